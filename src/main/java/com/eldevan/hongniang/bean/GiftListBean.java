/*
 * Holds a gift entry's title, number and image path, and parses the data.getgiftlist array of a
 * JSON response into a list, with one Gson mapping per element.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListBean implements Serializable {
	private String title;
	private String number;
	private String giftimagepath;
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
	
	/**
	 * Invalid JSON, or a missing "data" object or "getgiftlist" array, throws JSONException. The
	 * exception is printed and the method returns an empty list.
	 */
	public static ArrayList<GiftListBean> getGiftDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<GiftListBean> giftList = new ArrayList<GiftListBean>();

		try {
		    jsonObject = new JSONObject(result);	
				if (jsonObject == null) {
					giftList = null;
				} else {
					JSONObject data = jsonObject.getJSONObject("data");	
					JSONArray jsonArray=data.getJSONArray("getgiftlist");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element must be a JSON object, otherwise ClassCastException escapes
						// the catch.
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Gson matches the keys title, number and giftimagepath to fields. Because
						// every field is a String, a numeric number value is kept as text.
						GiftListBean giftBean = new Gson().fromJson(String.valueOf(jt),
								GiftListBean.class);
						giftList.add(giftBean);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftList;

	}

}
