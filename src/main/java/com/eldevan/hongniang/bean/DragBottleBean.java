/*
 * Holds one bottle entry (content, id, sex, photo, address, nickname, mid) parsed from the "data"
 * object of a response. The entry is returned inside a one-element list.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DragBottleBean implements Serializable {
	private String content;
	private String id;
	private int sex;
	private String photo_s;
	private String address;
	private String nickname;
	private String mid;
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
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
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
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
	public String getMid() {
		return mid;
	}
	
	/**
	 * Malformed JSON or a missing "data" object is caught and printed, and the list comes back
	 * empty rather than null.
	 */
	public static ArrayList<DragBottleBean> getDragBottleDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<DragBottleBean> bottleBeanList = new ArrayList<DragBottleBean>();

		try {
		    jsonObject = new JSONObject(result);
				
				if (jsonObject == null) {
					bottleBeanList = null;
				} else {
					// getJSONObject needs "data" to be an object. An array or a string under that
					// key also throws JSONException.
					JSONObject data = jsonObject.getJSONObject("data");	
						// Gson fills fields by key name, so absent keys leave sex at 0 and the
						// strings null. A non-numeric sex value throws JsonSyntaxException, which
						// this catch block does not handle.
						DragBottleBean bottleBean = new Gson().fromJson(String.valueOf(data),
								DragBottleBean.class);
						bottleBeanList.add(bottleBean);
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bottleBeanList;

	}
}
