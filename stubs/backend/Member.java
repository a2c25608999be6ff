// Stands in for the app's backend (the real one can't be had): one member (mid = loveid) as the replacement server keeps it.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Member {
    public String mid = "", mobile = "", password = "";
    // profile (labels as the app sends them; "" = not set)
    public String nickname = "", sex = "", birth = "", age = "", height = "", weight = "", marriage = "",
            education = "", income = "", profession = "", workcity = "", hometown = "", zodiac = "", astro = "",
            blood = "", smoke = "", drink = "", geyan = "", intro = "", photo = "", voice = "";
    // partner requirement: age_ta1, age_ta2, stature_ta1, stature_ta2, marriage_ta, workcity_ta, workprovince_ta,
    // education_ta, income_ta, profession_ta, intro_ta
    public Map<String, String> want = new LinkedHashMap<>();
    public int redcoins, rednub, messenger, sensation;
    public long vipUntil, lastSeen;
    public String signDate = "";
    public boolean bonusTaken, loggedOut;
    public double lat, lng;
    public List<Photo> photos = new ArrayList<>();
    public Map<String, String> follows = new LinkedHashMap<>();   // mid I follow -> since
    public Map<String, String> visitors = new LinkedHashMap<>();  // visitor mid -> last visit
    public Map<String, String> answers = new LinkedHashMap<>();   // question id -> answer index "1".."3"
    public List<Gift> gifts = new ArrayList<>();                  // gifts received
    public List<Log> logs = new ArrayList<>();                    // what was spent and earned

    public static class Photo { public String url, date; }
    public static class Gift { public String from, giftid, date; }
    public static class Log { public String date, what; public int coins, points; }

    /** 1 = woman, 0 = man (the int sex of the app's beans). */
    public int sexInt() { return "女".equals(sex) ? 1 : 0; }

    public boolean vip() { return vipUntil > System.currentTimeMillis(); }

    public int vipDays() { return vip() ? (int) ((vipUntil - System.currentTimeMillis() + 86399999L) / 86400000L) : 0; }

    /** Seen in the last 30 minutes and not logged out. */
    public boolean online() { return !loggedOut && System.currentTimeMillis() - lastSeen < 30 * 60000L; }

    public int ageInt() { try { return Integer.parseInt(age); } catch (NumberFormatException e) { return 0; } }

    public String name() { return nickname.isEmpty() ? "会员" + mid : nickname; }

    public void log(String what, int coins, int points) {
        Log l = new Log();
        l.date = Store.now(); l.what = what; l.coins = coins; l.points = points;
        logs.add(0, l);
        redcoins += coins; rednub += points;
    }
}
