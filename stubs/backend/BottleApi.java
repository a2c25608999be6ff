// Stands in for the app's backend (the real one can't be had): drift bottles — throw, scoop another member's
// bottle, reply, list the thrower's scooped bottles, read one with its replies.
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import java.util.ArrayList;
import java.util.List;

class BottleApi {
    static class Bottle {
        String id, owner, content, date, scooper = "", scooped = "";
        final List<Object> replies = new ArrayList<>();
    }

    final List<Bottle> bottles = new ArrayList<>();

    static void register(Server s) {
        BottleApi a = new BottleApi();
        s.api("Bottle", "toThrow", r -> {
            Member m = r.store.member(r.get("userid"));
            String text = r.get("content", "").trim();
            if (m == null || text.isEmpty()) return status("0");
            Bottle b = new Bottle();
            b.id = r.store.id(); b.owner = m.mid; b.content = text; b.date = Store.now();
            a.bottles.add(b);
            return status("1", "id", b.id);
        });
        // a random bottle of another member that nobody has scooped yet
        s.api("Bottle", "toScoop", r -> {
            Member me = r.store.member(r.get("userid"));
            List<Bottle> free = new ArrayList<>();
            if (me != null) for (Bottle b : a.bottles) if (!b.owner.equals(me.mid) && b.scooper.isEmpty()) free.add(b);
            if (free.isEmpty()) return status("0");
            Bottle b = free.get(AccountApi.RND.nextInt(free.size()));
            b.scooper = me.mid; b.scooped = Store.now();
            Member o = r.store.member(b.owner);
            return status("1", "data", obj("id", b.id, "content", b.content, "mid", b.owner, "nickname", o.nickname,
                    "sex", o.sexInt(), "address", o.workcity, "photo_s", o.photo));
        });
        s.api("Bottle", "toReply", r -> {
            Bottle b = a.find(r.get("bottleid"));
            String text = r.get("content", "").trim();
            if (b == null || text.isEmpty()) return status("0");
            Member m = r.store.member(r.get("userid"));
            b.replies.add(obj("userid", r.get("userid", ""), "nickname", m == null ? "" : m.nickname, "content", text, "adddate", Store.now()));
            return status("1");
        });
        // bottles the member threw that someone scooped, newest first, with the scooper's details
        s.api("Bottle", "getList", r -> {
            List<Object> rows = new ArrayList<>();
            String me = r.get("userid", "");
            for (int i = a.bottles.size() - 1; i >= 0; i--) {
                Bottle b = a.bottles.get(i);
                Member sc = r.store.member(b.scooper);
                if (!b.owner.equals(me) || sc == null) continue;
                rows.add(obj("id", b.id, "content", b.content, "mid", b.owner, "scooper_id", sc.mid, "nickname", sc.nickname,
                        "sex", sc.sex, "address", sc.workcity, "photo_s", sc.photo, "adddate", b.scooped, "belong", 1,
                        "replycount", b.replies.size()));
            }
            return status("1", "data", obj("bottlelidt", rows));
        });
        s.api("Bottle", "getDetail", r -> {
            Bottle b = a.find(r.get("bottleid"));
            if (b == null) return status("0");
            return status("1", "data", obj("id", b.id, "content", b.content, "mid", b.owner, "adddate", b.date,
                    "scooper_id", b.scooper, "scoopdate", b.scooped, "replylist", b.replies));
        });
    }

    Bottle find(String id) {
        for (Bottle b : bottles) if (b.id.equals(id)) return b;
        return null;
    }
}
