/*
 * Parses a chat user's photo, nickname and mid from a JSON response. When "status" is "0" it shows
 * a short toast and returns null.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserInfoBean implements Serializable {
	private String photo_s;
	private String nickname;
	private String mid;
	public void setPhoto_s(String photo_s) {
		this.photo_s = photo_s;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setMid(String mid) {
		this.mid = mid;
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
	
	public static ChatUserInfoBean getUserInfoData(String jsonData) {
		JSONObject jsonObject = null;
		ChatUserInfoBean userInfoBean = null;

		try {
		    jsonObject = new JSONObject(jsonData);
		    // A missing "status" or malformed input throws JSONException. The exception is caught
		    // below and the method returns null.
		    String status = jsonObject.getString("status");
				
				if (status.equals("0")) {			
					HongNiangApplication.showToastShort("没有数据");
					userInfoBean = null;
				} else {
					// Any status other than "0" reads "infoList". If that array is missing,
					// JSONException is thrown and null is returned.
					JSONArray jsonArray = jsonObject.getJSONArray("infoList");	
					// Each pass overwrites userInfoBean, so only the last element survives; an
					// empty or missing array leaves null.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Gson fills the fields by key name, so photo_s, nickname and mid must
						// match the JSON keys exactly.
						userInfoBean = new Gson().fromJson(String.valueOf(jt),
								ChatUserInfoBean.class);
					}					
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfoBean;

	}

}
