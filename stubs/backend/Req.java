// Stands in for the app's backend (the real one can't be had): one request's parameters (query + body merged).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final Server server;
    public final Store store;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    byte[] file;
    String fileName;

    Req(Server server, String path) { this.server = server; this.store = server.store; this.path = path; }

    public String get(String key) { return params.get(key); }

    public String get(String key, String def) { String v = params.get(key); return v == null ? def : v; }

    public int num(String key, int def) {
        try { return Integer.parseInt(get(key, "").trim()); } catch (NumberFormatException e) { return def; }
    }

    /** Values of prefix[0], prefix[1], ... in order. */
    public List<String> list(String prefix) {
        List<String> l = new ArrayList<>();
        for (int i = 0; params.containsKey(prefix + "[" + i + "]"); i++) l.add(params.get(prefix + "[" + i + "]"));
        return l;
    }

    /** The multipart part named "file" (null if none). */
    public byte[] file() { return file; }

    public String fileName() { return fileName; }
}
