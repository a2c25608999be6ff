// Stands in for the app's backend (the real one can't be had): events and sign-ups, love stories, constellation
// stories and the day's horoscope scores, and the HTML pages of an event (/web/activity?id=) and a story (/web/story?id=).
// Events ("activities"), love stories ("lovestories") and constellation stories ("starstories") come from the data file.
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

class ContentApi {
    final Map<String, Set<String>> joined = new HashMap<>();   // event id -> mids signed up
    final Map<String, Integer> looks = new HashMap<>(), praises = new HashMap<>();  // story id -> count

    static void register(Server s) {
        ContentApi a = new ContentApi();
        Store st = s.store;
        for (String k : new String[] {"lovestories", "starstories"})
            for (JsonElement e : st.arr(k)) {
                a.looks.put(str(e, "id"), e.getAsJsonObject().get("looknumber").getAsInt());
                if (k.equals("starstories")) a.praises.put(str(e, "id"), e.getAsJsonObject().get("praise").getAsInt());
            }

        s.api("Activity", "activityList", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject e : Store.page(sorted(st, "activities", "endtime"), r.num("page", 1)))
                rows.add(obj("activityid", str(e, "id"), "activitytitle", str(e, "title"), "activityimagepath", str(e, "image"),
                        "endtime", str(e, "endtime"), "joincount", a.joined(str(e, "id")).size()));
            return status("1", "data", obj("activitylist", rows));
        });
        s.api("Activity", "activityJoin", r -> {
            JsonObject e = find(st, "activities", r.get("aid"));
            Member m = st.member(r.get("userid"));
            if (e == null || m == null || str(e, "endtime").compareTo(Store.today()) < 0) return status("0");
            a.joined(str(e, "id")).add(m.mid);
            return status("1", "joincount", a.joined(str(e, "id")).size());
        });
        s.api("Activity", "activityCancel", r -> {
            JsonObject e = find(st, "activities", r.get("aid"));
            if (e == null) return status("0");
            a.joined(str(e, "id")).remove(r.get("userid", ""));
            return status("1", "joincount", a.joined(str(e, "id")).size());
        });

        s.api("LoveStory", "loveStoryList", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject e : Store.page(sorted(st, "lovestories", "date"), r.num("page", 1)))
                rows.add(obj("storyid", str(e, "id"), "title", str(e, "title"), "date", str(e, "date"),
                        "looknumber", "" + a.looks.get(str(e, "id")), "storyimagepath", str(e, "image")));
            return status("1", "data", obj("imagepath", str(st.data, "lovestorybanner"), "storylist", rows));
        });
        s.api("LoveStory", "number", r -> a.count(a.looks, find(st, "lovestories", r.get("id")), "looknumber"));

        s.api("Constellation", "getList", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject e : Store.page(sorted(st, "starstories", "post_date"), r.num("page", 1))) {
                String id = str(e, "id");
                rows.add(obj("id", id, "title", str(e, "title"), "imagepath", str(e, "image"), "post_date", str(e, "post_date"),
                        "looknumber", "" + a.looks.get(id), "praise", "" + a.praises.get(id)));
            }
            return status("1", "data", obj("constellationlist", rows));
        });
        s.api("Constellation", "setLook", r -> a.count(a.looks, find(st, "starstories", r.get("id")), "looknumber"));
        s.api("Constellation", "setPraise", r -> a.count(a.praises, find(st, "starstories", r.get("id")), "praise"));
        s.api("Constellation", "getInfoByStar", ContentApi::horoscope);

        s.route("/web/activity", r -> {
            JsonObject e = find(st, "activities", r.get("id"));
            return e == null ? null : page(str(e, "title"), "截止日期：" + str(e, "endtime") + "　已报名 " + a.joined(str(e, "id")).size() + " 人",
                    str(e, "image"), str(e, "body"));
        });
        s.route("/web/story", r -> {
            JsonObject e = find(st, "lovestories", r.get("id"));
            if (e == null) e = find(st, "starstories", r.get("id"));
            if (e == null) return null;
            String date = e.has("date") ? str(e, "date") : str(e, "post_date");
            return page(str(e, "title"), date + "　" + a.looks.get(str(e, "id")) + " 人看过", str(e, "image"), str(e, "body"));
        });
    }

    Set<String> joined(String id) { return joined.computeIfAbsent(id, k -> new LinkedHashSet<>()); }

    Object count(Map<String, Integer> counts, JsonObject e, String key) {
        if (e == null) return status("0");
        int n = counts.merge(str(e, "id"), 1, Integer::sum);
        return status("1", key, "" + n);
    }

    /** The day's scores of a sign (star = index into the starnames labels): a fixed function of sign, date and kind. */
    static Object horoscope(Req r) {
        String[] names = r.store.labels("starnames");
        int star = r.num("star", -1);
        if (star < 0 || star >= names.length) return status("0", "resultcode", "202");
        LocalDate day = LocalDate.now().plusDays("tomorrow".equals(r.get("type")) ? 1 : 0);
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = 55 + new Random(Objects.hash(names[star], day.toString(), i)).nextInt(46);
        return status("1", "resultcode", "200", "name", names[star], "datetime", day.toString(),
                "all", (v[0] + v[1] + v[2]) / 3 + "%", "health", v[0] + "%", "love", v[1] + "%", "money", v[2] + "%");
    }

    /** An HTML page with absolute image links (the app shows it with a null base URL). */
    static String page(String title, String sub, String image, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + AccountApi.esc(title) + "</title></head><body><h2>"
                + AccountApi.esc(title) + "</h2><p>" + AccountApi.esc(sub) + "</p>"
                + (image.isEmpty() ? "" : "<p><img src=\"" + image + "\"></p>") + body + "</body></html>";
    }

    /** Entries of a data-file array, newest first by a date key. */
    static List<JsonObject> sorted(Store st, String key, String dateKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.arr(key)) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject e) -> str(e, dateKey)).reversed());
        return l;
    }

    static JsonObject find(Store st, String key, String id) {
        for (JsonElement e : st.arr(key)) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A text member of a data-file object, "" when absent. */
    static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
