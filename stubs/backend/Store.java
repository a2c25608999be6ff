// Stands in for the app's backend (the real one can't be had): the replacement server's in-memory state.
// Operator content comes from one data file (system property hongniang.data, default stubs/backend/data.json);
// the text "{base}" in it is replaced by this server's base URL ("http://127.0.0.1:<port>/"), so pictures can be
// "{base}img/rose.gif" (drawn by the server) and HTML bodies can hold absolute URLs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public final JsonObject data;
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** mobile -> {purpose, code}; purposes "reg", "find", "change". */
    public final Map<String, String[]> codes = new HashMap<>();
    /** Anything else an area keeps (reports, feedback, red packets, ...), by name. */
    public final Map<String, List<Object>> lists = new HashMap<>();
    private final Map<String, String[]> labels;
    private int nextMid = 100001, seq = 1;

    Store(Server server) {
        String file = System.getProperty("hongniang.data", "stubs/backend/data.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("{base}", server.url(""))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data file " + file, e);
        }
        labels = Json.GSON.fromJson(data.get("labels"), new TypeToken<Map<String, String[]>>() {}.getType());
        for (JsonElement e : arr("members")) {
            Member m = Json.GSON.fromJson(e, Member.class);
            members.put(m.mid, m);
            nextMid = Math.max(nextMid, Integer.parseInt(m.mid) + 1);
        }
    }

    public Member member(String mid) { return mid == null ? null : members.get(mid.trim()); }

    public Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    public Member add(String mobile, String password) {
        Member m = new Member();
        m.mid = String.valueOf(nextMid++);
        m.mobile = mobile; m.password = password;
        members.put(m.mid, m);
        return m;
    }

    /** A fresh id for anything that is not a member. */
    public String id() { return String.valueOf(seq++); }

    @SuppressWarnings("unchecked")
    public <T> List<T> list(String name) { return (List<T>) lists.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** An array of the data file (empty if absent). */
    public JsonArray arr(String key) { JsonArray a = data.getAsJsonArray(key); return a == null ? new JsonArray() : a; }

    /** A label list of the data file ("labels": {"marrys": [...], ...}); the same lists, in the same order, as the app's Const. */
    public String[] labels(String name) { return labels.get(name); }

    /** Index of a label in a label list, or -1. */
    public int index(String list, String label) { return java.util.Arrays.asList(labels(list)).indexOf(label); }

    public static String now() { return time(System.currentTimeMillis()); }

    /** A time as "yyyy-MM-dd HH:mm:ss". */
    public static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    public static String today() { return now().substring(0, 10); }

    /** Page (1-based) of 10. */
    public static <T> List<T> page(List<T> l, int page) {
        int from = Math.max(0, (page - 1) * 10);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }
}
