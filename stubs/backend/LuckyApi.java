// Stands in for the app's backend (the real one can't be had): lucky draws (抽奖) — the operator's draws from the
// data file ("luckdraws") plus those members start; list (hot and current), detail, take part, upload a picture, start one.
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class LuckyApi {
    static final int DAYS_OPEN = 30;   // a member's draw ends this many days after it starts

    static class Draw {
        String id, mid, title, content, name = "", tel = "", address = "", provincialcity = "", condition_value = "",
                item_count = "1", end_time, created;
        List<String> images = new ArrayList<>();
        List<Map<String, String>> participants = new ArrayList<>();

        boolean open() { return end_time.compareTo(Store.now()) > 0; }
    }

    final List<Draw> draws = new ArrayList<>();
    int next = 1;

    static void register(Server s) {
        LuckyApi a = new LuckyApi();
        for (JsonElement e : s.store.arr("luckdraws")) {
            Draw d = Json.GSON.fromJson(e, Draw.class);
            a.draws.add(d);
            a.next = Math.max(a.next, Integer.parseInt(d.id) + 1);
        }
        // current = open draws, newest first; hot = on page 1, the open draws with the most participants
        s.api("Price", "getList", r -> {
            List<Draw> open = new ArrayList<>();
            for (Draw d : a.draws) if (d.open()) open.add(d);
            open.sort(Comparator.comparing((Draw d) -> d.created).reversed());
            List<Draw> hot = new ArrayList<>();
            for (Draw d : open) if (!d.participants.isEmpty()) hot.add(d);
            hot.sort(Comparator.comparingInt((Draw d) -> d.participants.size()).reversed());
            List<Object> hotRows = new ArrayList<>(), rows = new ArrayList<>();
            int page = r.num("page", 1);
            if (page <= 1) for (Draw d : hot.subList(0, Math.min(4, hot.size()))) hotRows.add(row(d));
            for (Draw d : Store.page(open, page)) rows.add(row(d));
            return status("1", "data", obj("hotluckdrawlist", hotRows, "luckdrawlist", rows));
        });
        s.api("Price", "getDetail", r -> {
            Draw d = a.find(r.get("luckdrawid"));
            if (d == null) return status("0");
            Member m = r.store.member(d.mid);
            Map<String, Object> o = m == null
                    ? obj("mid", d.mid, "nickname", d.name, "sex", 0, "age", 0, "area", d.provincialcity, "is_vip", 0, "marriage", "0", "photo_s", "")
                    : obj("mid", m.mid, "nickname", m.nickname, "sex", m.sexInt(), "age", m.ageInt(), "area", m.workcity,
                            "is_vip", m.vip() ? 1 : 0, "marriage", "" + FindApi.marry(r.store, m), "photo_s", m.photo);
            return status("1", "data", obj("originator", o, "draw", row(d)));
        });
        // take part: open draw, not yet in it, and of the sex and age the draw asks for ("女,20-25 岁")
        s.api("Price", "toLucky", r -> {
            Draw d = a.find(r.get("pid"));
            Member m = r.store.member(r.get("userid"));
            if (d == null || m == null || !d.open() || r.get("realname", "").trim().isEmpty()) return status("0");
            for (Map<String, String> p : d.participants) if (p.get("userid").equals(m.mid)) return status("0", "msg", "already in");
            String[] cond = d.condition_value.split(",", 2);
            if ((cond[0].equals("男") || cond[0].equals("女")) && !m.sex.isEmpty() && !cond[0].equals(m.sex)) return status("0", "msg", "sex");
            int[] age = FindApi.range(cond.length > 1 ? cond[1] : "");
            if (m.ageInt() > 0 && !FindApi.inRange(m.ageInt(), age[0], age[1])) return status("0", "msg", "age");
            d.participants.add(Map.of("userid", m.mid, "realname", r.get("realname").trim(), "tel", r.get("tel", ""),
                    "address", r.get("address", ""), "date", Store.now()));
            return status("1", "attend_count", "" + d.participants.size());
        });
        s.api("Price", "addPricePhoto", r -> {
            if (r.file() == null || r.file().length == 0) return status("0");
            String n = r.fileName() == null ? "" : r.fileName().toLowerCase();
            return status("1", "imagepath", r.server.saveFile(r.file(), n.endsWith(".png") ? "png" : n.endsWith(".gif") ? "gif" : "jpg"));
        });
        s.api("Price", "toOriginate", r -> {
            Member m = r.store.member(r.get("userid"));
            List<String> images = r.list("image_list");
            images.removeIf(String::isEmpty);
            int count = r.num("item_count", 0);
            if (m == null || r.get("title", "").trim().isEmpty() || images.isEmpty() || count < 1 || count > 99) return status("0");
            Draw d = new Draw();
            d.id = "" + a.next++; d.mid = m.mid; d.title = r.get("title").trim(); d.content = r.get("content", "");
            d.name = r.get("name", ""); d.tel = r.get("tel", ""); d.address = r.get("address", "");
            d.provincialcity = r.get("provincialcity", ""); d.condition_value = r.get("condition_value", "");
            d.item_count = "" + count; d.images = images; d.created = Store.now();
            d.end_time = Store.time(System.currentTimeMillis() + DAYS_OPEN * 86400000L);
            a.draws.add(d);
            return status("1", "id", d.id);
        });
    }

    static Map<String, Object> row(Draw d) {
        return obj("id", d.id, "mid", d.mid, "title", d.title, "content", d.content, "end_time", d.end_time,
                "attend_count", "" + d.participants.size(), "item_count", d.item_count, "condition_value", d.condition_value,
                "provincialcity", d.provincialcity, "image_list", d.images);
    }

    Draw find(String id) {
        for (Draw d : draws) if (d.id.equals(id)) return d;
        return null;
    }
}
