// Stands in for the app's backend (the real one can't be had): what members do to each other — questions and
// answers, red packets, gifts, greetings, follows.
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MemberApi {
    /** A red packet: portions fixed when sent, claimed in order. */
    static class Bag {
        String id, owner, content, date;
        int type, coins;
        List<Integer> portions = new ArrayList<>();
        List<String[]> claims = new ArrayList<>(); // {mid, coins, date}
    }

    static List<Bag> bags(Store st) { return st.list("redbags"); }

    /** The newest packet of a member that still has portions left, or null. */
    static Bag activeBag(Store st, String mid) {
        Bag found = null;
        for (Bag b : bags(st)) if (b.owner.equals(mid) && b.claims.size() < b.portions.size()) found = b;
        return found;
    }

    static Bag bag(Store st, String id) {
        for (Bag b : bags(st)) if (b.id.equals(id)) return b;
        return null;
    }

    static JsonObject gift(Store st, String id) {
        for (JsonElement e : st.arr("gifts")) if (e.getAsJsonObject().get("giftid").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static List<Object> claimRows(Store st, List<String[]> claims) {
        List<Object> l = new ArrayList<>();
        for (String[] c : claims) {
            Member o = st.member(c[0]);
            l.add(obj("nickname", o.name(), "sex", o.sex, "age", o.age, "photo_s", o.photo, "redcoins", c[1], "date", c[2]));
        }
        return l;
    }

    static void register(Server s) {
        // questions and answers (question bank in the data file; answers are 1-based option numbers)
        s.api("Question", "getList", r -> {
            Member m = r.store.member(r.get("userid"));
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.store.arr("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (m == null || !m.answers.containsKey(q.get("id").getAsString()))
                    l.add(obj("id", q.get("id"), "question", q.get("question"), "answer", q.get("answers")));
            }
            return status("1", "data", obj("questionlist", Store.page(l, r.num("page", 1))));
        });
        s.api("Question", "toAnswer", r -> {
            Member m = r.store.member(r.get("userid"));
            JsonObject q = ContentApi.find(r.store, "questions", r.get("quest_id", ""));
            int a = r.num("answer_id", 0);
            if (m == null || q == null || a < 1 || a > q.getAsJsonArray("answers").size()) return status("0");
            m.answers.remove(r.get("quest_id"));
            m.answers.put(r.get("quest_id"), "" + a);
            return status("1");
        });
        s.api("Question", "getMyAnswer", r -> {
            Member m = r.store.member(r.get("userid"));
            List<Object> l = new ArrayList<>();
            if (m != null) for (Map.Entry<String, String> e : m.answers.entrySet()) {
                JsonObject q = ContentApi.find(r.store, "questions", e.getKey());
                if (q != null) l.add(0, obj("question_id", e.getKey(), "question", q.get("question"), "answer", q.get("answers"), "answer_id", e.getValue()));
            }
            return status("1", "data", obj("problemnub", "" + l.size(), "questionlist", Store.page(l, r.num("page", 1))));
        });
        s.api("Question", "getHisAnswers", r -> {
            Member me = r.store.member(r.get("my_id")), him = r.store.member(r.get("his_id"));
            List<Object> both = new ArrayList<>(), open = new ArrayList<>();
            int same = 0;
            if (me != null && him != null) for (Map.Entry<String, String> e : him.answers.entrySet()) {
                JsonObject q = ContentApi.find(r.store, "questions", e.getKey());
                if (q == null) continue;
                String mine = me.answers.get(e.getKey());
                Map<String, Object> row = obj("question_id", e.getKey(), "question", q.get("question"), "answer", q.get("answers"),
                        "heranswer", e.getValue(), "myanswer", mine == null ? "" : mine, "myanswerstatus", mine == null ? 0 : 1);
                if (mine == null) open.add(row);
                else { both.add(row); if (mine.equals(e.getValue())) same++; }
            }
            return status("1", "data", obj("samesubjectes", both.size(), "matchingdegree", both.isEmpty() ? 0 : same * 100f / both.size(),
                    "questionlist", Store.page(r.num("qstatus", 1) == 2 ? open : both, r.num("page", 1))));
        });

        // red packets
        s.api("MyPage", "redBag", r -> {
            Member m = r.store.member(r.get("userid"));
            int coins = r.num("redcosionnub", 0), n = r.num("redbagnub", 0);
            if (m == null || n < 1 || coins < n) return status("0");
            long since = System.currentTimeMillis() - 3 * 86400000L;
            for (Bag b : bags(r.store))
                if (b.owner.equals(m.mid) && java.sql.Timestamp.valueOf(b.date).getTime() > since) return status("3");
            if (m.redcoins < coins) return status("2");
            Bag b = new Bag();
            b.id = r.store.id(); b.owner = m.mid; b.type = r.num("redbagstatus", 0) == 1 ? 1 : 0; b.coins = coins;
            b.content = r.get("content", ""); b.date = Store.now();
            int left = coins;
            for (int i = n; i > 0; i--) {
                int p = i == 1 ? left : b.type == 0 ? coins / n : 1 + AccountApi.RND.nextInt(left - i + 1);
                b.portions.add(p);
                left -= p;
            }
            bags(r.store).add(b);
            m.log("发红包", -coins, 0);
            return status("1");
        });
        s.api("HisPage", "redBag", r -> {
            Bag b = bag(r.store, r.get("id", ""));
            if (b == null || !b.owner.equals(r.get("heruserid"))) return status("2");
            Member g = r.store.member(r.get("userid"));
            if (g == null) return status("0");
            if (g.mid.equals(b.owner)) return status("3");
            for (String[] c : b.claims) if (c[0].equals(g.mid)) return status("3");
            if (b.claims.size() >= b.portions.size()) return status("2");
            int c = b.portions.get(b.claims.size());
            b.claims.add(new String[] {g.mid, "" + c, Store.now()});
            g.log("抢红包", c, 0);
            return status("1", "redcoin", c);
        });
        s.api("MyPage", "redBagList", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) m = new Member();
            boolean in = r.num("redtype", 0) == 1;
            List<Object> rows = new ArrayList<>();
            int total = 0;
            for (Bag b : bags(r.store)) {
                String[] got = null;
                for (String[] c : b.claims) if (c[0].equals(m.mid)) got = c;
                if (in ? got == null : !b.owner.equals(m.mid)) continue;
                int c = in ? Integer.parseInt(got[1]) : b.coins;
                total += c;
                rows.add(0, obj("redbagid", b.id, "redbagstatus", "" + b.type, "redcoinsnub", "" + c, "datetime", in ? got[2] : b.date));
            }
            return status("1", "data", obj("imagepath", m.photo, "age", m.age, "sex", m.sex, "redbagnub", rows.size(),
                    "redcoinsallnub", "" + total, "redbaglist", Store.page(rows, r.num("page", 1))));
        });
        s.api("MyPage", "sendBagDetail", r -> {
            Bag b = bag(r.store, r.get("redbagid", ""));
            if (b == null) return status("0");
            return status("1", "data", obj("redbagstatus", "" + b.type, "num", "" + b.portions.size(), "redcoinsallnub", "" + b.coins,
                    "peoplenub", "" + b.claims.size(), "redbaglist", Store.page(claimRows(r.store, b.claims), r.num("page", 1))));
        });
        s.api("MyPage", "getBagDetail", r -> {
            Bag b = bag(r.store, r.get("redbagid", ""));
            if (b == null) return status("0");
            Member owner = r.store.member(b.owner);
            String mine = "0";
            for (String[] c : b.claims) if (c[0].equals(r.get("userid"))) mine = c[1];
            return status("1", "data", obj("herimagepath", owner.photo, "name", owner.name(), "redbagstatus", b.type,
                    "redcoinsallnub", "" + b.coins, "peoplenub", "" + b.claims.size(), "myredcoinsnub", mine,
                    "redbaglist", Store.page(claimRows(r.store, b.claims), r.num("page", 1))));
        });

        // gifts (catalog in the data file; prices in red coins; the receiver earns as many red points)
        s.api("HisPage", "allGift", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : r.store.arr("gifts")) {
                JsonObject g = e.getAsJsonObject();
                l.add(obj("giftid", g.get("giftid"), "name", g.get("name"), "giftvalue", g.get("giftvalue"), "imagepath", g.get("image")));
            }
            return status("1", "data", obj("giftslist", l));
        });
        s.api("HisPage", "sendGift", r -> {
            Member from = r.store.member(r.get("userid")), to = r.store.member(r.get("heruserid"));
            JsonObject g = gift(r.store, r.get("giftid", ""));
            if (from == null || to == null || from == to || g == null) return status("0");
            int v = g.get("giftvalue").getAsInt();
            if (from.redcoins < v) return status("2");
            Member.Gift x = new Member.Gift();
            x.from = from.mid; x.giftid = r.get("giftid"); x.date = Store.now();
            to.gifts.add(x);
            from.log("送礼物：" + g.get("name").getAsString(), -v, 0);
            to.log("收到礼物：" + g.get("name").getAsString(), 0, v);
            return status("1");
        });
        s.api("MyPage", "myGift", r -> {
            Member m = r.store.member(r.get("userid"));
            List<Object> l = new ArrayList<>();
            if (m != null) for (Member.Gift x : m.gifts) {
                JsonObject g = gift(r.store, x.giftid);
                Member o = r.store.member(x.from);
                l.add(0, obj("title", g.get("name"), "number", "1", "giftimagepath", g.get("image"), "mid", Integer.parseInt(o.mid),
                        "nickname", o.name(), "photo_s", o.photo, "date", x.date));
            }
            return status(m == null ? "0" : "1", "data", obj("giftlist", l));
        });

        // greetings (templates in the data file)
        s.api("Greet", "getGreets", r -> {
            return status("1", "data", obj("greetlist", r.store.arr("greetings")));
        });
        s.api("Greet", "sendMess", r -> {
            Member from = r.store.member(r.get("poster_id")), to = r.store.member(r.get("acceptor_id"));
            if (from == null || to == null || ContentApi.find(r.store, "greetings", r.get("message_id")) == null) return status("0");
            r.store.list("greets").add(obj("poster_id", from.mid, "acceptor_id", to.mid, "message_id", r.get("message_id"), "date", Store.now()));
            return status("1");
        });

        // follows
        s.api("Follow", "toFollow", r -> {
            Member from = r.store.member(r.get("poster_id")), to = r.store.member(r.get("acceptor_id"));
            if (from == null || to == null || from == to) return status("0");
            from.follows.putIfAbsent(to.mid, Store.now());
            return status("1");
        });
        s.api("Follow", "cancelFollow", r -> {
            Member from = r.store.member(r.get("poster_id"));
            if (from == null) return status("0");
            from.follows.remove(r.get("acceptor_id", ""));
            return status("1");
        });
        s.api("Follow", "getFollows", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) m = new Member();
            List<String[]> followers = new ArrayList<>(), pairs = new ArrayList<>(); // {other mid, since}
            for (Member o : r.store.members.values()) if (o.follows.containsKey(m.mid)) followers.add(new String[] {o.mid, o.follows.get(m.mid)});
            if (r.num("attention", 0) == 0) m.follows.forEach((k, v) -> pairs.add(new String[] {k, v}));
            else pairs.addAll(followers);
            pairs.sort((a, b) -> b[1].compareTo(a[1]));
            List<Object> rows = new ArrayList<>();
            for (String[] p : Store.page(pairs, r.num("page", 1))) {
                Member o = r.store.member(p[0]);
                boolean mutual = o.follows.containsKey(m.mid) && m.follows.containsKey(o.mid);
                rows.add(obj("mid", o.mid, "nickname", o.name(), "sex", o.sexInt(), "age", o.ageInt(),
                        "marriage", FindApi.marry(r.store, o), "address", o.workcity, "photo_s", o.photo,
                        "attentionstatus", mutual ? 2 : 1));
            }
            return status("1", "followcount", "" + m.follows.size(), "befollowcount", "" + followers.size(), "data", obj("attentionlist", rows));
        });
    }
}
