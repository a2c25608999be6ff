/*
 * Turns a server reply into one object holding summary values and a list of per-item entries,
 * through getMyHongbaoData. That method checks the top-level "status" with org.json, then hands
 * the text of the "data" object to Gson. Gson fills the private fields by matching JSON keys to
 * field names, including the nested RedbaglistEntity list. Callers get null when status is "0",
 * when org.json fails, or when "data" is absent.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHongbaoBean implements Serializable {

    private String age;
    /**
     * Declared int while the other top-level values are Strings; Gson reads a number or a numeric
     * string into it, and any other value makes Gson throw.
     */
    private int redbagnub;
    private String redcoinsallnub;
    private String sex;
    private String imagepath;
    private List<RedbaglistEntity> redbaglist;

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRedcoinsallnub(String redcoinsallnub) {
        this.redcoinsallnub = redcoinsallnub;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRedbaglist(List<RedbaglistEntity> redbaglist) {
        this.redbaglist = redbaglist;
    }

    public void setRedbagnub(int redbagnub) {
        this.redbagnub = redbagnub;
    }

    public String getSex() {
        return sex;
    }

    public String getRedcoinsallnub() {
        return redcoinsallnub;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getAge() {
        return age;
    }

    public List<RedbaglistEntity> getRedbaglist() {
        return redbaglist;
    }

    public int getRedbagnub() {
        return redbagnub;
    }

    /**
     * A missing "status" key makes getString throw a JSONException, which is caught, so the method
     * returns the still-null bean.
     */
    public static MyHongbaoBean getMyHongbaoData(String jsonData){


        MyHongbaoBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.getString("status").equals("0")){
                HongNiangApplication.showToastShort("没有数据");
                return null;
            }else{
                // optJSONObject gives null when "data" is missing or not an object; String.valueOf
                // then yields the text "null", which Gson turns into a null bean.
                JSONObject data = jsonObject.optJSONObject("data");
                // Gson's own exceptions, such as JsonSyntaxException, are not JSONException, so
                // they are not caught here and reach the caller.
                bean = new Gson().fromJson(String.valueOf(data), MyHongbaoBean.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * One element of "redbaglist"; every field is a String, so Gson stores numbers from the JSON
     * as their text.
     */
    public static class RedbaglistEntity implements Serializable{

        private String redbagstatus;
        private String redcoinsnub;
        private String datetime;
        private String redbagid;

        public void setRedbagstatus(String redbagstatus) {
            this.redbagstatus = redbagstatus;
        }

        public void setRedcoinsnub(String redcoinsnub) {
            this.redcoinsnub = redcoinsnub;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }


        public void setRedbagid(String redbagid) {
            this.redbagid = redbagid;
        }

        public String getRedbagstatus() {
            return redbagstatus;
        }

        public String getRedcoinsnub() {
            return redcoinsnub;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getRedbagid() {
            return redbagid;
        }
    }

}
