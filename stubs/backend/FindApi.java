// Stands in for the app's backend (the real one can't be had): home page (carousel, category modules), search,
// rankings, people near / online / met / shaken, and the matchmaker requests, all computed from the members held.
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FindApi {
    static final double NEAR_KM = 100;          // how far "near" reaches
    static final long SHAKE_MS = 2 * 60000L;    // two shakes within this time meet
    final Map<String, Long> shakes = new HashMap<>();                 // mid -> time of last shake
    final Map<String, Map<String, String>> orders = new HashMap<>();  // mid -> 代征婚 criteria (Personal myorder)
    final List<Map<String, String>> applies = new ArrayList<>();       // 红娘 applications (Contact doApply)

    static void register(Server s) {
        FindApi a = new FindApi();
        s.api("index", "getInfo", a::home);
        s.api("Index", "getListForMid", r -> {
            JsonObject mod = module(r.store, r.get("modid", ""));
            return status("1", "data", Store.page(mod == null ? new ArrayList<>() : a.category(r.store, mod), r.num("page", 1)));
        });
        s.api("Personal", "Condition", a::search);
        s.api("Personal", "Accurate", r -> {
            Member m = r.store.member(r.get("what"));
            List<Object> l = new ArrayList<>();
            if (m != null) l.add(searchRow(m));
            return status("1", "res", l);
        });
        s.api("MyPage", "sensation", a::rank);
        s.api("Near", "getNearByPoint", r -> a.near(r, null));
        s.api("Near", "setLocation", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m != null) { m.lat = dbl(r.get("latitude")); m.lng = dbl(r.get("longitude")); }
            return a.near(r, m);
        });
        s.api("Online", "getUsersByOnline", a::online);
        s.api("Meet", "myMeet", a::meet);
        s.api("Shake", "toShake", a::shake);
        s.api("Contact", "doApply", r -> {
            if (r.get("myname", "").trim().isEmpty() || r.get("mytel", "").trim().isEmpty()) return status("0");
            Map<String, String> ap = new HashMap<>(r.params);
            ap.remove("s"); ap.remove("m");
            ap.put("date", Store.now());
            a.applies.add(ap);
            return status("1", "id", "" + a.applies.size());
        });
        s.api("Personal", "myorder", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            Map<String, String> o = new HashMap<>();
            for (String k : new String[] {"sex", "age", "height", "marital", "address", "education", "income", "occupation"})
                o.put(k, r.get(k, ""));
            a.orders.put(m.mid, o);
            return status("1");
        });
        s.api("Personal", "myOrderList", a::orderList);
    }

    // ---- home ----

    Object home(Req r) {
        JsonObject home = r.store.data.getAsJsonObject("home");
        List<Object> carousel = new ArrayList<>(), modules = new ArrayList<>();
        for (JsonElement c : home.getAsJsonArray("carousel")) {
            JsonObject ev = ContentApi.find(r.store, "activities", ContentApi.str(c, "activity_id"));
            if (ev == null) continue;   // only entries that lead to an event
            String pic = ContentApi.str(c, "pic");
            carousel.add(obj("pic_path", pic.isEmpty() ? ContentApi.str(ev, "image") : pic, "activity_id", ContentApi.str(ev, "id"),
                    "title", ContentApi.str(ev, "title")));
        }
        for (JsonElement e : home.getAsJsonArray("modules")) {
            JsonObject mod = e.getAsJsonObject();
            List<Object> users = category(r.store, mod);
            String id = ContentApi.str(mod, "modid");
            modules.add(obj("id", id, "title", ContentApi.str(mod, "title"),
                    "imagepath", ContentApi.str(mod, "image"), "count", users.size(), "userlist", users.subList(0, Math.min(4, users.size()))));
        }
        return status("1", "data", obj("rotateimagelist", carousel, "modularlist", modules));
    }

    static JsonObject module(Store st, String modid) {
        for (JsonElement e : st.data.getAsJsonObject("home").getAsJsonArray("modules"))
            if (ContentApi.str(e, "modid").equals(modid)) return e.getAsJsonObject();
        return null;
    }

    /** Members meeting a module's rule, newest first: {"sex":"女","age":[18,28],"education":["本科","硕士"]}. */
    List<Object> category(Store st, JsonObject mod) {
        JsonObject rule = mod.getAsJsonObject("rule");
        List<Object> l = new ArrayList<>();
        for (Member m : newest(st)) {
            boolean ok = true;
            if (rule != null) for (Map.Entry<String, JsonElement> c : rule.entrySet()) {
                String k = c.getKey();
                JsonElement v = c.getValue();
                if (k.equals("age") || k.equals("height")) {
                    int x = k.equals("age") ? m.ageInt() : toInt(m.height);
                    ok &= inRange(x, v.getAsJsonArray().get(0).getAsInt(), v.getAsJsonArray().get(1).getAsInt());
                } else {
                    String have = field(m, k);
                    ok &= !have.isEmpty() && (v.isJsonArray() ? v.getAsJsonArray().contains(new JsonPrimitive(have)) : v.getAsString().equals(have));
                }
            }
            if (ok) l.add(obj("mid", m.mid, "nickname", m.name(), "age", m.ageInt(), "is_vip", m.vip() ? 1 : 0, "photo_s", m.photo));
        }
        return l;
    }

    // ---- search ----

    Object search(Req r) {
        List<Object> res = new ArrayList<>();
        int age1 = r.num("age1", 0), age2 = r.num("age2", 0), h1 = r.num("height1", 0), h2 = r.num("height2", 0);
        for (Member m : newest(r.store)) {
            if (res.size() >= 50) break;
            if (!is(r.get("sex"), m.sex) || !inRange(m.ageInt(), age1, age2) || !inRange(toInt(m.height), h1, h2)
                    || !is(r.get("marriage"), m.marriage) || !is(r.get("education"), m.education) || !is(r.get("income"), m.income)
                    || !place(r.get("city"), m.workcity) || !is(r.get("drink"), m.drink) || !is(r.get("smoke"), m.smoke)) continue;
            res.add(searchRow(m));   // "house" is not kept by any profile, so it cannot filter
        }
        return status("1", "res", res);
    }

    static Map<String, Object> searchRow(Member m) {
        return obj("mid", m.mid, "nickname", m.nickname, "sex", m.sex, "age", m.age, "marriage", m.marriage,
                "workcity", m.workcity, "intro", m.intro, "photo_s", m.photo);
    }

    // ---- rankings: type 0 red coins, 1 red points ----

    Object rank(Req r) {
        List<Member> l = new ArrayList<>(r.store.members.values());
        if (l.isEmpty()) return status("0");
        boolean points = r.num("type", 0) == 1;
        l.sort(Comparator.comparingInt((Member m) -> points ? m.rednub : m.redcoins).reversed());
        int page = r.num("page", 1);
        List<Member> p = Store.page(l, page);
        Member viewer = r.store.member(r.get("userid"));
        List<Object> rows = new ArrayList<>();
        for (Member m : p)
            rows.add(obj("mid", m.mid, "nickname", m.name(), "sex", m.sex, "age", m.age, "marriage", m.marriage,
                    "workcity", m.workcity, "photo_s", m.photo, "redcoins", m.redcoins, "rednub", m.rednub,
                    "attentionstatus", viewer != null && viewer.follows.containsKey(m.mid) ? 1 : 0));
        return status("1", "data", obj("rankinglist", rows));
    }

    // ---- near, online, meet, shake ----

    /** The member row of near, online and shake, then the caller's extra pairs. */
    static Map<String, Object> row(Store st, Member m, Object... extra) {
        Map<String, Object> o = obj("mid", m.mid, "nickname", m.nickname, "sex", m.sexInt(), "age", m.ageInt(), "marriage", marry(st, m),
                "address", m.workcity, "photo_s", m.photo);
        o.putAll(obj(extra));
        return o;
    }

    Object near(Req r, Member self) {
        double lat = dbl(r.get("latitude")), lng = dbl(r.get("longitude"));
        List<Object[]> found = new ArrayList<>();
        for (Member m : r.store.members.values()) {
            if (m == self || (m.lat == 0 && m.lng == 0)) continue;
            double km = km(lat, lng, m.lat, m.lng);
            if (km <= NEAR_KM) found.add(new Object[] {km, m});
        }
        if (found.isEmpty()) return status("0");
        found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Object> rows = new ArrayList<>();
        for (Object[] o : found.subList(0, Math.min(6, found.size()))) {
            Member m = (Member) o[1];
            rows.add(row(r.store, m, "geyan", m.geyan, "distance", Math.round((Double) o[0] * 10) / 10.0));
        }
        return status("1", "data", obj("nearpeoplelist", rows));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dn / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    Object online(Req r) {
        List<Member> l = new ArrayList<>();
        for (Member m : r.store.members.values()) if (m.online()) l.add(m);
        l.sort(Comparator.comparingLong((Member m) -> m.lastSeen).reversed());
        List<Object> rows = new ArrayList<>();
        for (Member m : Store.page(l, r.num("page", 1)))
            rows.add(row(r.store, m, "geyan", m.geyan, "is_vip", m.vip() ? 1 : 0, "messagestatus", m.voice.isEmpty() ? 0 : 1, "online", 1,
                    "settime", Store.time(m.lastSeen)));
        return status("1", "data", rows);
    }

    Object meet(Req r) {
        int sel = r.num("sexselect", 0);
        List<Member> l = new ArrayList<>();
        for (Member m : newest(r.store)) if (sel == 0 || (sel == 1 ? "男" : "女").equals(m.sex)) l.add(m);
        List<Object> rows = new ArrayList<>();
        for (Member m : Store.page(l, r.num("page", 1)))
            rows.add(obj("userid", m.mid, "vipmid", m.mid, "username", m.name(), "sex", m.sex, "age", m.age,
                    "address", m.workcity, "content", m.geyan.isEmpty() ? m.intro : m.geyan, "marriage", m.marriage,
                    "vipstatus", m.vip() ? 1 : 0, "onlinestatus", m.online() ? 1 : 0, "geyan", m.voice.isEmpty() ? 0 : 1,
                    "imagepath", m.photo));
        return status("1", "data", obj("userlist", rows));
    }

    /** Meets the member of the other sex (else anyone) who shook most recently within SHAKE_MS. */
    Object shake(Req r) {
        Member me = r.store.member(r.get("userid"));
        if (me == null) return status("0");
        long now = System.currentTimeMillis();
        shakes.put(me.mid, now);
        Member best = null;
        long bestAt = 0;
        for (Map.Entry<String, Long> e : shakes.entrySet()) {
            Member m = r.store.member(e.getKey());
            if (m == null || m == me || now - e.getValue() > SHAKE_MS) continue;
            boolean other = !m.sex.equals(me.sex), bestOther = best != null && !best.sex.equals(me.sex);
            if (best == null || (other && !bestOther) || (other == bestOther && e.getValue() > bestAt)) { best = m; bestAt = e.getValue(); }
        }
        if (best == null) return status("0");
        return status("1", "data", row(r.store, best));
    }

    // ---- matchmaker picks: members meeting the stored 代征婚 criteria (or else the member's own requirement) ----

    Object orderList(Req r) {
        Member me = r.store.member(r.get("userid"));
        List<Object[]> found = new ArrayList<>();
        if (me != null) {
            Map<String, String> o = orders.get(me.mid);
            if (o == null) {   // no criteria sent yet: the member's partner requirement, of the other sex
                Map<String, String> w = me.want;
                o = new HashMap<>();
                o.put("sex", me.sex.isEmpty() ? "" : me.sex.equals("女") ? "男" : "女");
                o.put("age", w.getOrDefault("age_ta1", "") + "-" + w.getOrDefault("age_ta2", ""));
                o.put("height", w.getOrDefault("stature_ta1", "") + "-" + w.getOrDefault("stature_ta2", ""));
                o.put("marital", w.get("marriage_ta"));
                o.put("address", w.get("workcity_ta"));
                o.put("education", w.get("education_ta"));
                o.put("income", w.get("income_ta"));
                o.put("occupation", w.get("profession_ta"));
            }
            for (Member m : newest(r.store)) {
                if (m == me || !is(o.get("sex"), m.sex)) continue;
                int total = 0, met = 0;
                String[][] c = {{o.get("marital"), m.marriage}, {o.get("education"), m.education}, {o.get("income"), m.income},
                        {o.get("occupation"), m.profession}};
                for (String[] x : c) if (!is(x[0], "")) { total++; if (is(x[0], x[1])) met++; }
                if (!is(o.get("address"), "")) { total++; if (place(o.get("address"), m.workcity)) met++; }
                for (String[] x : new String[][] {{o.get("age"), m.age}, {o.get("height"), m.height}}) {
                    int[] b = range(x[0]);
                    if (b[0] > 0 || b[1] > 0) { total++; if (inRange(toInt(x[1]), b[0], b[1])) met++; }
                }
                if (total > 0 && met == 0) continue;
                found.add(new Object[] {total == 0 ? 100 : met * 100 / total, m});
            }
        }
        found.sort(Comparator.comparingInt(x -> -(Integer) x[0]));
        List<Object> rows = new ArrayList<>();
        for (Object[] x : found.subList(0, Math.min(20, found.size()))) {
            Member m = (Member) x[1];
            rows.add(obj("mid", m.mid, "nickname", m.name(), "sex", m.sex, "age", m.age, "matching", x[0],
                    "photo", m.photo.isEmpty() ? null : m.photo, "attentionstatus", me.follows.containsKey(m.mid) ? 1 : 0));
        }
        return status("1", "data", obj("privatelist", rows));
    }

    // ---- helpers ----

    static List<Member> newest(Store st) {
        List<Member> l = new ArrayList<>(st.members.values());
        Collections.reverse(l);
        return l;
    }

    /** A wanted label matches when it is absent, empty, "不限" or equal. */
    static boolean is(String want, String have) {
        return want == null || want.isEmpty() || want.equals("不限") || want.equals(have);
    }

    /** An address "prov-city-dist" matches the same place or one inside it. */
    static boolean place(String want, String have) { return is(want, have) || have.startsWith(want + "-"); }

    static boolean inRange(int v, int lo, int hi) { return (lo <= 0 || v >= lo) && (hi <= 0 || v <= hi); }

    /** "20-25岁" / "165-175CM" / "28" -> {lo, hi}; {0, 0} when none. */
    static int[] range(String s) {
        Matcher mt = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        List<Integer> n = new ArrayList<>();
        while (mt.find()) n.add(Integer.parseInt(mt.group()));
        return n.isEmpty() ? new int[] {0, 0} : new int[] {n.get(0), n.get(n.size() - 1)};
    }

    static int toInt(String s) { int[] b = range(s); return b[0]; }

    static double dbl(String s) { try { return Double.parseDouble(s); } catch (RuntimeException e) { return 0; } }

    static int marry(Store st, Member m) { return Math.max(0, st.index("marrys", m.marriage)); }

    static String field(Member m, String name) {
        try { return String.valueOf(Member.class.getField(name).get(m)); } catch (ReflectiveOperationException e) { return ""; }
    }
}
