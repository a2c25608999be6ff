/*
 * Wraps one photo name from the "photolist" array inside "data". getPhotoListDatas converts each
 * element with Gson, and "pic_name" is the only key mapped.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListBean implements Serializable {
    private String pic_name;

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    /**
     * Returns one bean per array element, in order. A reply without data or photolist gives an
     * empty list. An element without a pic_name key gives a bean whose name is null.
     */
    public static ArrayList<PhotoListBean> getPhotoListDatas(String result) {
        ArrayList<PhotoListBean> list = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {

                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("photolist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jt = (JSONObject) jsonArray.get(i);
                    PhotoListBean bean = new Gson().fromJson(
                            String.valueOf(jt), PhotoListBean.class);
                    list.add(bean);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }
}
