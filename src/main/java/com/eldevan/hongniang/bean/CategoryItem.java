/*
 * Describes a user entry with age, VIP flag, mid, nickname and a small photo. It builds a list of
 * these from the "data" array of a JSON response, mapping each element with Gson.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem implements Serializable{
	private int age;
	private int is_vip;
	private String mid;
	private String nickname;
	private String photo_s;
	
	public void setPhoto_s(String photo_s) {
		this.photo_s = photo_s;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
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

	public String getPhoto_s() {
		return photo_s;
	}

	public int getIs_vip() {
		return is_vip;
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

	/**
	 * Returns an empty list when the string is not valid JSON or has no "data" array. The
	 * JSONException is caught and only printed.
	 */
	public static ArrayList<CategoryItem> getCategoryDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<CategoryItem> categoryList = new ArrayList<CategoryItem>();

		try {
		    jsonObject = new JSONObject(result);
				
				if (jsonObject == null) {
					categoryList = null;
				} else {
					JSONArray jsonArray = jsonObject.getJSONArray("data");	
					for (int i = 0; i < jsonArray.length(); i++) {
						// The cast expects each element to be an object. Any other value throws
						// ClassCastException, which this catch block does not handle.
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Keys must match field names. Missing keys leave the strings null and the
						// ints at 0.
						CategoryItem categoryItem = new Gson().fromJson(String.valueOf(jt),
								CategoryItem.class);
						categoryList.add(categoryItem);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categoryList;

	}

}
