// Stands in for the app's backend (the real one can't be had): a small working replacement on the JDK's HTTP server.
// Routes /api?s=X&m=Y (case-insensitive "x/y") and plain paths (/web/..., /files/..., /img/...); data in memory (Store).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class Server {
    private final HttpServer http;
    private final Map<String, Endpoint> apis = new HashMap<>();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final Store store;

    public static void main(String[] a) throws IOException {
        Server s = start(Integer.getInteger("hongniang.port", 8765));
        System.out.println("Hongniang backend stand-in at " + s.url(""));
    }

    public static Server start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(h);
        h.start();
        return s;
    }

    private Server(HttpServer http) {
        this.http = http;
        store = new Store(this);
        http.createContext("/", this::serve);
        route("/files/", r -> files.get(r.path.substring(7)));
        route("/img/", r -> image(r.path));
        AccountApi.register(this);
        ProfileApi.register(this);
        MemberApi.register(this);
        FindApi.register(this);
        BottleApi.register(this);
        LuckyApi.register(this);
        ContentApi.register(this);
    }

    public int port() { return http.getAddress().getPort(); }

    /** Absolute URL of a path on this server, e.g. url("files/3.jpg"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    public void api(String s, String m, Endpoint e) { apis.put(s.toLowerCase() + "/" + m.toLowerCase(), e); }

    public void route(String pathPrefix, Endpoint e) { routes.put(pathPrefix, e); }

    /** Keeps bytes in memory and returns the absolute URL they are served at. */
    public String saveFile(byte[] b, String ext) {
        String name = (files.size() + 1) + "." + ext;
        files.put(name, b);
        return url("files/" + name);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(this, path);
        Object out;
        boolean api = path.startsWith("/api");
        try {
            parse(r.params, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("multipart/form-data")) multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else parse(r.params, new String(body, StandardCharsets.UTF_8));
            Endpoint e = null;
            if (api) e = apis.get(r.get("s", "").toLowerCase() + "/" + r.get("m", "").toLowerCase());
            else {
                String best = "";
                for (String k : routes.keySet()) if (path.startsWith(k) && k.length() > best.length()) best = k;
                e = routes.get(best);
            }
            out = e == null ? null : e.handle(r);
            if (out == null && api) out = Json.status("0", "msg", "unknown s/m");
        } catch (Exception e) {
            e.printStackTrace();
            out = api ? Json.status("0", "msg", e.toString()) : null;
        }
        String type = "application/json; charset=UTF-8";
        byte[] b;
        if (out == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        if (out instanceof byte[]) { b = (byte[]) out; type = mime(path); }
        else if (out instanceof String) { b = ((String) out).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=UTF-8"; }
        else b = Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static String mime(String path) {
        String x = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (x) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": return "image/" + x;
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** Form/query text: keys repeat → last wins. */
    private static void parse(Map<String, String> p, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i));
            p.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** multipart/form-data as loopj sends it: text parts become params, the part named "file" is kept as bytes. */
    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = find(body, sep, start);
            if (next < 0) break;
            int h = find(body, "\r\n\r\n".getBytes(), start);
            String head = new String(body, start, h - start, StandardCharsets.UTF_8);
            byte[] val = java.util.Arrays.copyOfRange(body, h + 4, next - 2);
            String name = attr(head, "name");
            if ("file".equals(name)) { r.file = val; r.fileName = attr(head, "filename"); }
            else if (name != null) r.params.put(name, new String(val, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int find(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Pictures named by operator data (/img/<name>.png|jpg|gif): drawn here, a colour from the name plus the name. */
    private static byte[] image(String path) throws IOException {
        String name = path.substring(5), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
        BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 320, 320);
        g.setColor(Color.DARK_GRAY);
        g.drawString(name, 10, 160);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, ext.equals("jpg") ? "jpeg" : ext, o);
        return o.toByteArray();
    }
}
