/*
 * Describes one search hit and parses a search reply into a list of them. getSearchBeanDatas reads
 * its array from the top-level "res" key, not from inside "data". It then maps each element
 * through Gson by field name. All fields are Strings, so numeric values such as age are stored as
 * text.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBean implements Serializable {
    private String workcity;//工作居住城市
    private String sex;//性别
    private String photo_s;//用户头像URL（小）
    private String nickname;//昵称
    private String age;//年龄
    private String mid;//用户MID
    private String marriage;//婚姻状况
    private String intro;//用户简介

    public void setWorkcity(String workcity) {
        this.workcity = workcity;
    }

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

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getWorkcity() {
        return workcity;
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

    public String getMid() {
        return mid;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Example: {"res":[{"nickname":"A","age":"25"},{"nickname":"B"}]} gives two beans, the second
     * with age null. A reply without "res" raises JSONException, which is printed, and the list
     * stays empty.
     */
    public static ArrayList<SearchBean> getSearchBeanDatas(String result) {
        ArrayList<SearchBean> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {
                JSONArray jsonArray = json.getJSONArray("res");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jt = (JSONObject) jsonArray.get(i);
                    SearchBean bean = new Gson().fromJson(String.valueOf(jt),
                            SearchBean.class);
                    list.add(bean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }
}
