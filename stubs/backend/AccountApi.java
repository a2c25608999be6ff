// Stands in for the app's backend (the real one can't be had): account endpoints (login, registration, passwords,
// mobile change, sign-in, feedback, version/update) and payment/VIP (services bought with red coins, ledger, pay page).
package backend;

import static backend.Json.obj;
import static backend.Json.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Random;

class AccountApi {
    static final Random RND = new Random();

    static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    /** Makes a code for mobile and "texts" it: there is no SMS gateway, so it is printed on the console, not replied. */
    static void code(Store st, String mobile, String purpose) {
        String c = String.valueOf(100000 + RND.nextInt(900000));
        st.codes.put(mobile, new String[] {purpose, c});
        System.out.println("SMS code for " + mobile + " (" + purpose + "): " + c);
    }

    static boolean codeOk(Store st, String mobile, String purpose, String code) {
        String[] c = st.codes.get(mobile);
        return c != null && c[0].equals(purpose) && c[1].equals(code);
    }

    static void register(Server s) {
        s.api("Login", "login", r -> {
            Member m = r.store.byMobile(r.get("username", ""));
            if (m == null) m = r.store.member(r.get("username"));
            if (m == null || !m.password.equals(r.get("password"))) return status("0");
            m.lastSeen = System.currentTimeMillis();
            m.loggedOut = false;
            return status("1", "data", obj("minfo", obj("username", m.mobile, "password", m.password, "mid", m.mid,
                    "mobile", m.mobile, "nickname", m.nickname, "sex", m.sexInt(), "age", m.ageInt(), "height", m.height,
                    "marriage", FindApi.marry(r.store, m), "education", idx(r.store, "graduates", m.education),
                    "income", idx(r.store, "in_come", m.income), "workcity", m.workcity, "photo_s", m.photo)));
        });
        s.api("Mobile", "sendCodeForReg", r -> {
            String mobile = r.get("mobile");
            if (!isMobile(mobile)) return status("-1");
            if (r.store.byMobile(mobile) != null) return status("-4");
            code(r.store, mobile, "reg");
            return status("1");
        });
        s.api("User", "register", r -> {
            String mobile = r.get("mobile"), pw = r.get("password", "");
            if (!codeOk(r.store, mobile, "reg", r.get("code")) || pw.isEmpty() || !pw.equals(r.get("repassword"))
                    || r.store.byMobile(mobile) != null) return status("0");
            r.store.codes.remove(mobile);
            Member m = r.store.add(mobile, pw);
            return status("1", "mid", m.mid, "moblie", m.mobile);
        });
        s.api("User", "setUserInfo", r -> {
            Member m = r.store.member(r.get("mid"));
            if (m == null || (r.get("mobile") != null && !m.mobile.equals(r.get("mobile")))) return status("0");
            m.height = r.get("height", m.height);
            m.birth = r.get("birth", m.birth);
            m.age = age(m.birth, m.age);
            m.hometown = r.get("address", m.hometown);
            m.marriage = r.get("marriage", m.marriage);
            m.sex = r.get("sex", m.sex);
            return status("1");
        });
        s.api("User", "firstReceive", r -> {
            Member m = r.store.member(r.get("mid"));
            if (m == null) return status("0");
            if (m.bonusTaken) return status("2");
            m.bonusTaken = true;
            m.log("注册奖励", 20, 20);
            return status("1");
        });
        s.api("Mobile", "sendCodeByFindPass", r -> {
            String mobile = r.get("new_mobile");
            if (r.store.byMobile(mobile) == null) return status("-1");
            code(r.store, mobile, "find");
            return status("1");
        });
        s.api("User", "setPassByFind", r -> {
            Member m = r.store.byMobile(r.get("mobile", ""));
            if (m == null) return status("-1");
            if (!codeOk(r.store, m.mobile, "find", r.get("code")) || r.get("password", "").isEmpty()) return status("0");
            r.store.codes.remove(m.mobile);
            m.password = r.get("password");
            return status("1");
        });
        // a sent code answers "2" (the app only logs this reply; changeMb's statuses are the ones it shows)
        s.api("Mobile", "sendCode", r -> {
            String mobile = r.get("new_mobile");
            if (!isMobile(mobile) || r.store.byMobile(mobile) != null) return status("-1");
            code(r.store, mobile, "change");
            return status("2");
        });
        s.api("Mobile", "changeMb", r -> {
            String pre = r.get("pre_mobile", ""), mobile = r.get("new_mobile");
            if (pre.isEmpty()) return status("-4");
            if (!isMobile(pre)) return status("-3");
            if (!isMobile(mobile) || r.store.byMobile(mobile) != null) return status("-1");
            Member m = r.store.member(r.get("userid"));
            if (m == null || !m.mobile.equals(pre) || !codeOk(r.store, mobile, "change", r.get("code"))) return status("-2");
            r.store.codes.remove(mobile);
            m.mobile = mobile;
            return status("1");
        });
        s.api("User", "outLogin", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m != null) m.loggedOut = true;
            return status("1");
        });
        s.api("User", "toSign", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            if (m.signDate.equals(Store.today())) return status("2");
            m.signDate = Store.today();
            m.log("每日签到", 0, 5);
            return status("1");
        });
        s.api("Feedback", "publish", r -> {
            if (r.get("content", "").trim().isEmpty()) return status("0");
            r.store.list("feedback").add(obj("userid", r.get("userid", ""), "content", r.get("content"), "date", Store.now()));
            return status("1");
        });
        s.api("Version", "getInfo", r -> {
            JsonObject v = r.store.data.getAsJsonObject("version");
            return status("1", "varName", v.get("varName").getAsString(), "varCode", v.get("varCode").getAsString(),
                    "down_url", s.url("download/" + v.get("apk").getAsString()));
        });
        s.route("/download/", r -> ("Stand-in update package " + r.path.substring(10)
                + " served by the replacement backend.\n").repeat(200).getBytes(StandardCharsets.UTF_8));

        // payment / VIP: everything is bought with red coins; topping up with money is not available
        s.api("Buy", "serviceStatus", r -> {
            Member m = r.store.member(r.get("userid"));
            if (m == null) return status("0");
            return status("1", "res", obj("vip", m.vip() ? 1 : 0, "redcoins", "" + m.redcoins,
                    "messenger", "" + m.messenger, "sensation", "" + m.sensation));
        });
        s.api("Buy", "myBuy", r -> {
            Member m = r.store.member(r.get("userid"));
            JsonArray t = r.store.data.getAsJsonObject("prices").getAsJsonArray(r.get("buytype", ""));
            int g = r.num("buygrade", -1);
            if (m == null || t == null || g < 0 || g >= t.size()) return status("0");
            JsonObject tier = t.get(g).getAsJsonObject();
            int price = tier.get("price").getAsInt(), n = tier.get("amount").getAsInt();
            if (m.redcoins < price) return status("2");
            String type = r.get("buytype");
            if (type.equals("0")) m.vipUntil = Math.max(m.vipUntil, System.currentTimeMillis()) + n * 86400000L;
            else if (type.equals("1")) m.messenger += n;
            else m.sensation += n;
            m.log("购买" + tier.get("name").getAsString(), -price, 0);
            return status("1");
        });
        s.api("MyPage", "infoLogs", r -> {
            Member m = r.store.member(r.get("userid"));
            java.util.List<Object> rows = new java.util.ArrayList<>();
            if (m != null) for (Member.Log l : m.logs)
                rows.add(obj("content", l.what, "redcoins", "" + l.coins, "rednub", "" + l.points, "adddate", l.date));
            return status("1", "data", obj("loglist", Store.page(rows, r.num("page", 1))));
        });
        s.route("/web/pay", r -> {
            Member m = r.store.member(r.get("userid"));
            return "<html><head><meta charset=\"UTF-8\"><title>充值</title></head><body><h3>充值 " + esc(r.get("price", ""))
                    + " 元</h3><p>在线支付暂不可用：本次未付款，也没有增加红币。</p>"
                    + (m == null ? "" : "<p>当前红币余额：" + m.redcoins + "</p>") + "</body></html>";
        });
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** Index (as text) of a label in a label list, "" if it is not one of them. */
    static String idx(Store st, String list, String label) {
        int i = st.index(list, label);
        return i < 0 ? "" : "" + i;
    }

    /** Whole years since a "YYYY-M-D" birthday; def when it cannot be read. */
    static String age(String birth, String def) {
        try {
            String[] p = birth.split("-");
            java.time.LocalDate b = java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return "" + java.time.Period.between(b, java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return def;
        }
    }
}
