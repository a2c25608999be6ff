/*
 * Holds a red-packet detail reply: counts and coin totals, a name and image path, a status int,
 * and a nested list of received entries. getMyHongbaoReceiveData checks the reply's "status"
 * first. On "0" it shows a short toast and returns null. Otherwise Gson maps the "data" object,
 * turning the redbaglist array into RedbaglistEntity objects. Callers must be ready for a null
 * result.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveHongbaoDetail {
    private String peoplenub;
    private String herimagepath;
    /**
     * This is an int, unlike the counts, which stay Strings. Gson therefore needs a number or a
     * numeric string under "redbagstatus".
     */
    private int redbagstatus;
    private String redcoinsallnub;
    private String name;
    private String myredcoinsnub;
    /**
     * Gson fills this from the "redbaglist" array. With no such key it stays null.
     */
    private List<RedbaglistEntity> redbaglist;

    public void setPeoplenub(String peoplenub) {
        this.peoplenub = peoplenub;
    }

    public void setHerimagepath(String herimagepath) {
        this.herimagepath = herimagepath;
    }

    public void setRedbagstatus(int redbagstatus) {
        this.redbagstatus = redbagstatus;
    }

    public void setRedcoinsallnub(String redcoinsallnub) {
        this.redcoinsallnub = redcoinsallnub;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMyredcoinsnub(String myredcoinsnub) {
        this.myredcoinsnub = myredcoinsnub;
    }

    public void setRedbaglist(List<RedbaglistEntity> redbaglist) {
        this.redbaglist = redbaglist;
    }

    public String getPeoplenub() {
        return peoplenub;
    }

    public String getHerimagepath() {
        return herimagepath;
    }

    public int getRedbagstatus() {
        return redbagstatus;
    }

    public String getRedcoinsallnub() {
        return redcoinsallnub;
    }

    public String getName() {
        return name;
    }

    public String getMyredcoinsnub() {
        return myredcoinsnub;
    }

    public List<RedbaglistEntity> getRedbaglist() {
        return redbaglist;
    }

    /**
     * One row of redbaglist. All six values, including redcoins and date, are stored as text. Gson
     * converts JSON numbers to their string form for these fields.
     */
    public static class RedbaglistEntity {
        private String sex;
        private String photo_s;
        private String nickname;
        private String age;
        private String redcoins;
        private String date;

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setPhoto_s(String photo_s) {
            this.photo_s = photo_s;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setRedcoins(String redcoins) {
            this.redcoins = redcoins;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoto_s() {
            return photo_s;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getRedcoins() {
            return redcoins;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * Returns null in three cases: status "0"; a missing status, which raises JSONException; or a
     * data value that is absent or not an object.
     */
    public static ReceiveHongbaoDetail getMyHongbaoReceiveData(String jsonData) {
        ReceiveHongbaoDetail bean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString throws JSONException when "status" is missing. The method then jumps to
            // the catch and returns null without showing the toast. The check compares text, so
            // only a value reading exactly "0" takes this branch.
            if (jsonObject.getString("status").equals("0")) {
                HongNiangApplication.showToastShort("没有数据");
                bean = null;
            } else {
                // optJSONObject returns null instead of throwing. String.valueOf(null) gives the
                // text "null", and Gson turns that into a null bean.
                JSONObject data = jsonObject.optJSONObject("data");
                bean = new Gson().fromJson(String.valueOf(data),
                        ReceiveHongbaoDetail.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
