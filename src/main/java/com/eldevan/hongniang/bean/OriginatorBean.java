/*
 * Extracts the single "originator" object nested under "data" in a reply and wraps it, parsed by
 * Gson, in a one-element list. The @SerializedName annotations tie each field to its JSON key, so
 * renaming a field does not change which key it is read from.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginatorBean implements Serializable {

	@SerializedName("sex")
	private int sex;
	@SerializedName("photo_s")
	private String photo_s;
	@SerializedName("area")
	private String area;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("is_vip")
	private int is_vip;
	@SerializedName("age")
	private int age;
	@SerializedName("mid")
	private String mid;
	/**
	 * A String here, while NearBean and OnlineBean read marriage as an int; Gson stores a numeric
	 * JSON value as its text.
	 */
	@SerializedName("marriage")
	private String marriage;

	/**
	 * A missing "data" or "originator" level throws a JSONException, which is caught and leaves
	 * the list empty, so callers see either zero or one element.
	 */
	public static ArrayList<OriginatorBean> getOriginatorDatas(String result){

		ArrayList<OriginatorBean> list = new ArrayList<OriginatorBean>();
		try {
			JSONObject json = new JSONObject(result);
			if(json==null){
				return null;
			}else {
				JSONObject originator = json.getJSONObject("data").getJSONObject("originator");
				OriginatorBean bean = new Gson().fromJson(String.valueOf(originator), OriginatorBean.class);
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;

	}


	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setArea(String area) {
		this.area = area;
	}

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

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public int getSex() {
		return sex;
	}

	public String getArea() {
		return area;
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

	public String getMarriage() {
		return marriage;
	}
}
