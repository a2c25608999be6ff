/*
 * Represents a story entry: id, title, view and like counts, image path and post date.
 * getStarStoryDatas turns the "constellationlist" array inside "data" into a list, one Gson-mapped
 * bean per element. Counts stay Strings, so code that needs numbers has to parse them.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarStoryBean implements Serializable {
    private String id;//故事ID
    private String title;//故事标题
    private String looknumber;//浏览数
    private String imagepath;//主图地址
    private String praise;//点赞数
    private String post_date;

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLooknumber(String looknumber) {
        this.looknumber = looknumber;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLooknumber() {
        return looknumber;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getPraise() {
        return praise;
    }

    public static ArrayList<StarStoryBean> getStarStoryDatas(String result) {
        ArrayList<StarStoryBean> list = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(result);
            // data is read before anything else. A reply without a "data" object throws here, and
            // the method returns an empty list.
            JSONObject data = json.getJSONObject("data");
            if (json == null) {
                list = null;
            } else {
                // A missing "constellationlist" also throws JSONException. Either way the empty
                // list is what reaches the caller.
                JSONArray jsonArray = data.getJSONArray("constellationlist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jt = (JSONObject) jsonArray.get(i);
                    StarStoryBean bean = new Gson().fromJson(
                            String.valueOf(jt), StarStoryBean.class);
                    list.add(bean);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }
}
