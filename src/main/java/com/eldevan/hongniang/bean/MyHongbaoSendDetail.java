/*
 * Parses a server reply into a detail record with a status, a count, a total, a people count and a
 * list of per-person entries carrying nickname, photo_s, age, sex, redcoins and date.
 * getMyHongbaoSendData checks "status" first, then lets Gson bind the "data" object onto the
 * fields by key name, including the nested list. It yields null for status "0", for an org.json
 * error, or when "data" is missing.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHongbaoSendDetail implements Serializable {

    private String redbagstatus;
    /**
     * Bound by Gson from the "num" key; its accessors sit apart from the other members but follow
     * the same plain get and set pattern.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String redcoinsallnub;
    private List<RedbaglistEntity> redbaglist;
    private String peoplenub;

    public void setPeoplenub(String peoplenub) {
        this.peoplenub = peoplenub;
    }

    public void setRedbagstatus(String redbagstatus) {
        this.redbagstatus = redbagstatus;
    }

    public void setRedcoinsallnub(String redcoinsallnub) {
        this.redcoinsallnub = redcoinsallnub;
    }

    public void setRedbaglist(List<RedbaglistEntity> redbaglist) {
        this.redbaglist = redbaglist;
    }

    public String getPeoplenub() {
        return peoplenub;
    }

    public String getRedbagstatus() {
        return redbagstatus;
    }

    public String getRedcoinsallnub() {
        return redcoinsallnub;
    }

    public List<RedbaglistEntity> getRedbaglist() {
        return redbaglist;
    }

    /**
     * Shows a short toast and returns null only when status is exactly "0"; any other value, such
     * as "1" or "00", goes on to the Gson step.
     */
    public static MyHongbaoSendDetail getMyHongbaoSendData(String jsonData){


        MyHongbaoSendDetail bean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.getString("status").equals("0")){
                HongNiangApplication.showToastShort("没有数据");
                return null;
            }else{
                // A missing or non-object "data" becomes the text "null", which Gson maps to a
                // null result rather than an empty object.
                JSONObject data = jsonObject.optJSONObject("data");
                // A value Gson cannot convert throws a Gson exception, which is not a
                // JSONException and so passes through the catch below.
                bean = new Gson().fromJson(String.valueOf(data), MyHongbaoSendDetail.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Shares its simple name with the nested type in MyHongbaoBean but has different fields, so
     * code must write MyHongbaoSendDetail.RedbaglistEntity to reach these per-person values.
     */
    public static class RedbaglistEntity implements Serializable {

        private String sex;
        private String photo_s;
        private String nickname;
        private String redcoins;
        private String age;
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
}
