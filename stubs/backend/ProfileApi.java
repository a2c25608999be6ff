// Stands in for the app's backend (the real one can't be had): profile endpoints (own page, profile edit, partner
// requirement, another member's page, report, voice) and photos (avatar, photo wall, uploads served back).
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProfileApi {
    static final List<String> WANT = Arrays.asList("age_ta1", "age_ta2", "stature_ta1", "stature_ta2", "marriage_ta",
            "workcity_ta", "workprovince_ta", "education_ta", "income_ta", "profession_ta", "intro_ta");
    static final List<String> UNSET = Arrays.asList("", "未填写", "快来编辑你的个性签名吧", "这人有点懒，什么都没有留下");

    static void register(Server s) {
        s.api("MyPage", "myDetail", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            String[] f = {m.nickname, m.sex, m.age, m.height, m.weight, m.marriage, m.education, m.income, m.profession,
                    m.workcity, m.hometown, m.zodiac, m.astro, m.blood, m.smoke, m.drink, m.geyan, m.intro, m.photo};
            int set = 0, wants = 0;
            for (String x : f) if (!x.isEmpty()) set++;
            for (String k : WANT) if (!m.want.getOrDefault(k, "").isEmpty()) wants++;
            List<Object> visitors = new ArrayList<>();
            for (Map.Entry<String, String> v : m.visitors.entrySet()) {
                Member o = r.store.member(v.getKey());
                if (o != null) visitors.add(0, obj("mid", o.mid, "nickname", o.name(), "photo_s", o.photo, "post_date", v.getValue()));
            }
            return status("1", "data", obj("userid", m.mid, "loveid", m.mid, "name", m.nickname, "sex", m.sex,
                    "imagepath", m.photo, "vipstatus", m.vip() ? 1 : 0, "vip_date", m.vipDays(),
                    "sign", m.signDate.equals(Store.today()) ? 1 : 0, "rednub", "" + m.rednub, "redcoinsnub", "" + m.redcoins,
                    "photonub", m.photos.size(), "datafinash", set * 100 / f.length, "lovefinash", wants * 100 / WANT.size(),
                    "answerfinash", "" + m.answers.size(), "getgiftlist", giftWall(r.store, m),
                    "recentvisitorslist", obj("visitorlist", visitors.subList(0, Math.min(20, visitors.size())))));
        });
        s.api("MyPage", "info", r -> {
            Member m = r.store.member(r.get("userid"));
            Member p = m == null ? new Member() : m;
            return status(m == null ? "0" : "1", "data", obj("name", p.nickname, "sex", p.sex, "age", p.age,
                    "stature", p.height, "weight", p.weight, "marriage", p.marriage, "education", p.education,
                    "income", AccountApi.idx(r.store, "in_come", p.income), "profession", p.profession, "workaddress", p.workcity,
                    "hometownprovince", p.hometown, "zodiac", p.zodiac, "constellation", p.astro, "bloodtype", p.blood,
                    "smoking", p.smoke, "drink", p.drink, "personalitysignature", p.geyan, "soliloquy", p.intro));
        });
        s.api("MyPage", "infoEdit", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            m.nickname = keep(r, "nickname", m.nickname);
            m.age = keep(r, "age", m.age);
            m.education = keep(r, "education", m.education);
            if ("男".equals(r.get("sex")) || "女".equals(r.get("sex"))) m.sex = r.get("sex");
            m.height = keep(r, "stature", m.height);
            m.marriage = keep(r, "marriage", m.marriage);
            m.profession = keep(r, "profession", m.profession);
            m.workcity = keep(r, "workcity", m.workcity);
            m.income = keep(r, "income", m.income);
            m.hometown = keep(r, "hometownprovince", m.hometown);
            m.zodiac = keep(r, "shengxiao", m.zodiac);
            m.astro = keep(r, "astro", m.astro);
            m.weight = keep(r, "weight", m.weight);
            m.blood = keep(r, "blood", m.blood);
            m.smoke = keep(r, "smoke", m.smoke);
            m.drink = keep(r, "drink", m.drink);
            m.geyan = keep(r, "geyan", m.geyan);
            m.intro = keep(r, "intro", m.intro);
            return status("1");
        });
        s.api("MyPage", "myLove", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            Map<String, Object> w = new LinkedHashMap<>();
            for (String k : WANT) w.put(k, m.want.getOrDefault(k, ""));
            return status("1", "data", obj("list", Collections.singletonList(w)));
        });
        s.api("MyPage", "loveEdit", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            for (String k : WANT) m.want.put(k, r.get(k, "").trim());
            m.want.put("workprovince_ta", m.want.get("workcity_ta").split("-")[0]);
            return status("1");
        });
        s.api("HisPage", "hisDetail", r -> {
            Member her = r.store.member(r.get("heruserid")), me = r.store.member(r.get("userid"));
            if (her == null) return status("0");
            if (me != null && me != her) { her.visitors.remove(me.mid); her.visitors.put(me.mid, Store.now()); }
            MemberApi.Bag bag = MemberApi.activeBag(r.store, her.mid);
            List<Object> photos = new ArrayList<>(), like = new ArrayList<>();
            for (int i = her.photos.size() - 1; i >= 0 && photos.size() < 10; i--) photos.add(obj("pic_name", her.photos.get(i).url));
            List<Member> others = new ArrayList<>();
            String sex = me == null || me.sex.isEmpty() ? her.sex : me.sex.equals("男") ? "女" : "男";
            for (Member o : r.store.members.values()) if (o != her && o != me && o.sex.equals(sex)) others.add(o);
            others.sort((a, b) -> match(me, b) - match(me, a));
            for (Member o : others.subList(0, Math.min(6, others.size())))
                like.add(obj("mid", o.mid, "nickname", o.name(), "sex", o.sex, "age", o.age, "matching", match(me, o), "photo", o.photo));
            return status("1", "data", obj("loveid", her.mid, "name", her.name(), "sex", her.sex, "age", her.age,
                    "height", her.height, "weight", her.weight, "education", AccountApi.idx(r.store, "graduates", her.education),
                    "annualincome", AccountApi.idx(r.store, "in_come", her.income), "workaddress", her.workcity,
                    "hometownprovince", her.hometown, "occupation", her.profession, "zodiac", her.zodiac,
                    "constellation", her.astro, "bloodtype", her.blood, "smoking", her.smoke, "drink", her.drink,
                    "personalitysignature", her.geyan, "soliloquy", her.intro, "imagepath", her.photo, "yuyin", her.voice,
                    "is_mp3", her.voice.isEmpty() ? "0" : "1", "app_mp3_url", her.voice, "onlinestatus", her.online() ? 1 : 0,
                    "vipstatus", her.vip() ? 1 : 0, "followstatus", me != null && me.follows.containsKey(her.mid) ? 1 : 0,
                    "redbagid", bag == null ? "" : bag.id, "redbagstatus", bag == null ? "0" : "1",
                    "photolist", photos, "maylikelist", like, "getgiftlist", giftWall(r.store, her)));
        });
        s.api("HisPage", "hisInfo", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            return status("1", "infoList", Collections.singletonList(obj("mid", m.mid, "nickname", m.name(), "photo_s", m.photo)));
        });
        s.api("HisPage", "reportHer", r -> {
            if (r.get("reason", "").isEmpty() || r.store.member(r.get("heruserid")) == null) return status("0");
            r.store.list("reports").add(obj("heruserid", r.get("heruserid"), "userid", r.get("userid", ""),
                    "reason", r.get("reason"), "reasoncontent", r.get("reasoncontent", ""), "date", Store.now()));
            return status("1");
        });
        s.api("File", "getByte", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null || r.file() == null) return status("0");
            String n = r.fileName() == null ? "" : r.fileName();
            m.voice = s.saveFile(r.file(), n.contains(".") ? n.substring(n.lastIndexOf('.') + 1).toLowerCase() : "amr");
            return status("1", "url", m.voice);
        });
        s.api("Avatar", "getByte", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null || r.file() == null) return status("0");
            m.photo = s.saveFile(r.file(), "jpg");
            return status("1", "imagepath", m.photo);
        });
        s.api("Photo", "getByte", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null || r.file() == null) return status("0");
            Member.Photo p = new Member.Photo();
            p.url = s.saveFile(r.file(), "jpg");
            p.date = Store.now();
            m.photos.add(p);
            return status("1", "imagepath", p.url);
        });
        s.api("HisPage", "photoWall", r -> {
            Member m = r.store.member(r.get("heruserid"));
            Map<String, List<Object>> days = new LinkedHashMap<>();
            if (m != null) for (int i = m.photos.size() - 1; i >= 0; i--) {
                Member.Photo p = m.photos.get(i);
                days.computeIfAbsent(p.date.substring(0, 10), k -> new ArrayList<>()).add(obj("pic_name0", p.url, "pic_name", p.url));
            }
            List<Object> albums = new ArrayList<>();
            days.forEach((d, l) -> albums.add(obj("post_date", d, "number", "" + l.size(), "photolist", l)));
            return status("1", "data", obj("albumlist", Store.page(albums, r.num("page", 1))));
        });
    }

    /** The sent value, or the old one when the app sent a placeholder or nothing. */
    static String keep(Req r, String key, String old) {
        String v = r.get(key, "").trim();
        return UNSET.contains(v) ? old : v;
    }

    /** Gifts a member received, one row per kind: title, number, giftimagepath. */
    static List<Object> giftWall(Store st, Member m) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (Member.Gift g : m.gifts) n.merge(g.giftid, 1, Integer::sum);
        List<Object> l = new ArrayList<>();
        n.forEach((id, c) -> {
            com.google.gson.JsonObject g = MemberApi.gift(st, id);
            if (g != null) l.add(obj("title", g.get("name").getAsString(), "number", "" + c, "giftimagepath", g.get("image").getAsString()));
        });
        return l;
    }

    /** How well o meets viewer's partner requirement, 0..100 (60 when there is nothing to compare). */
    static int match(Member viewer, Member o) {
        if (viewer == null) return 60;
        Map<String, String> w = viewer.want;
        int set = 0, met = 0;
        String[][] eq = {{"marriage_ta", o.marriage}, {"education_ta", o.education}, {"income_ta", o.income},
                {"profession_ta", o.profession}, {"workcity_ta", o.workcity}};
        for (String[] e : eq) {
            String v = w.getOrDefault(e[0], "");
            if (v.isEmpty() || v.equals("不限")) continue;
            set++;
            if (e[1].startsWith(v)) met++;
        }
        int[][] ranges = {{num(w.get("age_ta1")), num(w.get("age_ta2")), o.ageInt()}, {num(w.get("stature_ta1")), num(w.get("stature_ta2")), num(o.height)}};
        for (int[] g : ranges) {
            if (g[0] == 0 && g[1] == 0) continue;
            set++;
            if (g[2] >= g[0] && (g[1] == 0 || g[2] <= g[1])) met++;
        }
        return set == 0 ? 60 : met * 100 / set;
    }

    static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (RuntimeException e) { return 0; }
    }
}
