/*
 * Builds a list of nearby-person records from a reply whose "data" object holds a "nearpeoplelist"
 * array, parsing each element with Gson into a NearBean whose fields mirror that element's keys.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearBean implements Serializable {

	private String photo_s;
	private String address;
	private String nickname;
	private int sex;
	private int age;
	private String mid;

	private int marriage;
	private String geyan;

	/**
	 * Returns an empty list when "data" or "nearpeoplelist" is missing, because the JSONException
	 * is caught; an array of three objects yields three beans in array order.
	 */
	public static ArrayList<NearBean> getNearBeanDatas(String result){

		ArrayList<NearBean> list = new ArrayList<NearBean>();
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = json.getJSONObject("data");
			if(json!=null) {
				JSONArray jsonArray = data.getJSONArray("nearpeoplelist");
				for (int i = 0; i < jsonArray.length(); i++) {
					// The cast needs every array element to be an object; a string or number
					// element raises ClassCastException, which is not caught here.
					JSONObject jt = (JSONObject) jsonArray.get(i);
					NearBean bean = new Gson().fromJson(String.valueOf(jt), NearBean.class);
					list.add(bean);
				}
			}else{
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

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

	public void setAge(int age) {
		this.age = age;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}

	public void setGeyan(String geyan) {
		this.geyan = geyan;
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

	public int getAge() {
		return age;
	}

	public String getMid() {
		return mid;
	}

	public int getMarriage() {
		return marriage;
	}

	public String getGeyan() {
		return geyan;
	}
}
