/*
 * Describes one profile visitor (photo, nickname, mid, visit time) and turns the server's visitor
 * reply into a list of them. getVisitorData walks data, then recentvisitorslist, then visitorlist,
 * and has Gson map each array item to a VisitorBean by matching key names to the fields.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此bean是用户的访客的实体类
 */
public class VisitorBean implements Serializable {
    private String photo_s;
    private String nickname;
    private String mid;
    private String post_date;

    public void setPhoto_s(String photo_s) {
        this.photo_s = photo_s;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPhoto_s() {
        return photo_s;
    }


    public String getNickname() {
        return nickname;
    }


    public String getMid() {
        return mid;
    }

    public String getPost_date() {
        return post_date;
    }

    /**
     * Returns null when status is "0" (after a toast), when the text is not JSON, or when any
     * nested key is missing, since each getX call throws JSONException; an empty visitorlist gives
     * an empty list.
     */
    public static ArrayList<VisitorBean> getVisitorData(String result){
        VisitorBean bean = null;
        ArrayList<VisitorBean> veList = new ArrayList<VisitorBean>();
        try {
            JSONObject json = new JSONObject(result);

            String status = json.getString("status");
            if (status.equals("0")) {
                HongNiangApplication.showToastShort("没有数据");
                return null;
            } else {
                JSONObject data = json.getJSONObject("data");
                JSONObject visitorslist = data.getJSONObject("recentvisitorslist");
                JSONArray jsonArray = visitorslist.getJSONArray("visitorlist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be a JSON object, because the cast is not guarded.
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    bean = new Gson().fromJson(String.valueOf(item), VisitorBean.class);
                    veList.add(bean);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A list already partly filled is dropped, so the caller sees either every item or
            // null.
            veList = null;
        }

        return veList;
    }
}
