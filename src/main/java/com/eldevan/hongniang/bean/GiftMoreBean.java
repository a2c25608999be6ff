/*
 * Holds a gift record with title, number and image path, plus a user's photo, nickname and integer
 * mid. It parses the data.giftlist array of a JSON response into a list, keeping array order.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftMoreBean implements Serializable {
	private String title;
	private String photo_s;
	private String nickname;
	private String number;
	private String giftimagepath;
	/**
	 * Unlike the String mid in the other beans, this one is an int. A non-numeric value for that
	 * key makes Gson throw JsonSyntaxException, which the JSONException handler below does not
	 * catch.
	 */
	private int    mid;
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPhoto_s(String photo_s) {
		this.photo_s = photo_s;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setGiftimagepath(String giftimagepath) {
		this.giftimagepath = giftimagepath;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public String getTitle() {
		return title;
	}
	public String getPhoto_s() {
		return photo_s;
	}
	public String getNickname() {
		return nickname;
	}
	public String getNumber() {
		return number;
	}
	public String getGiftimagepath() {
		return giftimagepath;
	}
	public int getMid() {
		return mid;
	}
	
	
	/**
	 * Invalid JSON, or a missing "data" object or "giftlist" array, throws JSONException. It is
	 * printed, and the caller receives an empty list, never null.
	 */
	public static ArrayList<GiftMoreBean> getGiftMoreDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<GiftMoreBean> giftMoreList = new ArrayList<GiftMoreBean>();

		try {
		    jsonObject = new JSONObject(result);	
				if (jsonObject == null) {
					giftMoreList = null;
				} else {
					JSONObject data = jsonObject.getJSONObject("data");	
					JSONArray jsonArray=data.getJSONArray("giftlist");
					for (int i = 0; i < jsonArray.length(); i++) {
						// The cast expects an object. A string or number element throws
						// ClassCastException out of the method.
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Fields fill by exact key name, so a renamed field silently stays null or
						// 0.
						GiftMoreBean giftMoreBean = new Gson().fromJson(String.valueOf(jt),
								GiftMoreBean.class);
						giftMoreList.add(giftMoreBean);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftMoreList;

	}

}
