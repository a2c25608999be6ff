/*
 * Holds one member profile taken from the "data" value of a reply. getShakeDatas passes that
 * value's text to Gson and returns a list holding the single bean. Here age, marriage and sex are
 * ints, unlike the String versions in the other beans. The reply must therefore carry numbers or
 * numeric strings under those keys.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShakeBean implements Serializable {
    private int age;
    private String address;
    private String nickname;
    private String mid;
    private int marriage;
    private String photo_s;
    private int sex;

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhoto_s(String photo_s) {
        this.photo_s = photo_s;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto_s() {
        return photo_s;
    }

    public String getAddress() {
        return address;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getMid() {
        return mid;
    }

    public int getMarriage() {
        return marriage;
    }

    public static ArrayList<ShakeBean> getShakeDatas(String result) {
        ArrayList<ShakeBean> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {
                // getString throws JSONException when "data" is absent, leaving the list empty.
                // Otherwise Gson parses the text form of the value, which must be a JSON object
                // for any field to fill.
                ShakeBean bean = new Gson().fromJson(json.getString("data"), ShakeBean.class);
                list.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }
}
