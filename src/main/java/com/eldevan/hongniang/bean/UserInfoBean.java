/*
 * Holds one user's profile as the server sends it and builds it from a JSON reply. getUserInfoData
 * parses the reply text and checks its "status" field. For any status other than "0" it hands the
 * "data" object to Gson, which fills the private fields by matching JSON keys to field names,
 * including the gift array as MineGift objects. The getters and setters only read and write those
 * fields. The class and its inner MineGift are both Serializable, so a whole profile with its
 * gifts can be written with Java serialization.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此bean是用户的个人信息的实体类
 */
public class UserInfoBean implements Serializable {
    private int vipstatus; //vip状态
    private int vip_date;
    private String userid;
    private String name;
    private String imagepath;
    private String rednub;
    private String redcoinsnub; //红包币
    private String sex;
    private int photonub;  //相册中照片数量
    private String loveid;
    private int sign;
    private String answerfinash;
    private int datafinash;
    private int lovefinash;
    /**
     * Gson fills this from a JSON array under the same key; if the key is absent the field stays
     * null.
     */
    private ArrayList<MineGift> getgiftlist; //礼物列表

    public String getRedcoinsnub() {
        return redcoinsnub;
    }

    public void setRedcoinsnub(String redcoinsnub) {
        this.redcoinsnub = redcoinsnub;
    }

    public int getVip_date() {
        return vip_date;
    }

    public void setVip_date(int vip_date) {
        this.vip_date = vip_date;
    }

    public ArrayList<MineGift> getGetgiftlist() {
        return getgiftlist;
    }

    public void setGetgiftlist(ArrayList<MineGift> getgiftlist) {
        this.getgiftlist = getgiftlist;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAnswerfinash(String answerfinash) {

        this.answerfinash = answerfinash;
    }

    public void setLovefinash(int lovefinash) {
        this.lovefinash = lovefinash;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVipstatus(int vipstatus) {

        this.vipstatus = vipstatus;
    }

    public void setLoveid(String loveid) {

        this.loveid = loveid;
    }

    public void setSign(int sign) {

        this.sign = sign;
    }

    public void setPhotonub(int photonub) {

        this.photonub = photonub;
    }

    public void setRednub(String rednub) {

        this.rednub = rednub;
    }

    public void setImagepath(String imagepath) {

        this.imagepath = imagepath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDatafinash(int datafinash) {
        this.datafinash = datafinash;
    }

    public String getSex() {

        return sex;
    }

    public String getAnswerfinash() {
        return answerfinash;
    }

    public int getLovefinash() {
        return lovefinash;
    }

    public String getUserid() {
        return userid;
    }

    public int getVipstatus() {
        return vipstatus;
    }

    public String getLoveid() {
        return loveid;
    }

    public int getSign() {
        return sign;
    }

    public int getPhotonub() {
        return photonub;
    }

    public String getRednub() {
        return rednub;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getName() {
        return name;
    }

    public int getDatafinash() {
        return datafinash;
    }


    /**
     * Returns null in three cases: status is "0" (after a toast), the text is not JSON or has no
     * "status" key (the JSONException is only logged), or "data" is missing.
     */
    public static UserInfoBean getUserInfoData(String result) {

        UserInfoBean info = null;

        try {
            JSONObject json = new JSONObject(result);
            String status = json.getString("status");
            // The status is compared as text, and getString also turns a numeric 0 into "0", so
            // both forms mean no data.
            if (status.equals("0")) {
                HongNiangApplication.showToastShort("没有数据");
            } else {
                JSONObject data = json.optJSONObject("data");
                // String.valueOf turns the data object back into JSON text for Gson; when "data"
                // is missing optJSONObject gives null, the text becomes "null" and Gson returns
                // null.
                info = new Gson().fromJson(String.valueOf(data), UserInfoBean.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     *  礼物的实体类
     */
    public class MineGift implements Serializable {
        /**
         * MineGift is a non-static inner class, so serializing one with Java serialization also
         * writes the UserInfoBean that encloses it.
         */
        private String title;
        private String number;  //礼物数量
        private String giftimagepath;//礼物图片路径

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setGiftimagepath(String giftimagepath) {
            this.giftimagepath = giftimagepath;
        }

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getGiftimagepath() {
            return giftimagepath;
        }

    }
}
