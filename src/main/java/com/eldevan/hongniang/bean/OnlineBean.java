/*
 * Builds a list of online-user records from a reply whose "data" key is itself an array, turning
 * each element into an OnlineBean with Gson by matching keys to field names. Beyond NearBean's
 * fields it also carries is_vip, settime, messagestatus and online.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBean implements Serializable {

	private String photo_s;
	private String address;
	private String nickname;
	private int sex;
	private int age;
	private int marriage;
	private String mid;

	private String geyan;
	private String settime;
	private int is_vip;


	private int messagestatus;
	private int online;

	/**
	 * Reads "data" straight as an array; if it is an object or missing, getJSONArray throws, the
	 * exception is caught and the empty list is returned. Elements keep array order, so an array
	 * of two yields a list of two.
	 */
	public static ArrayList<OnlineBean> getOnlineBeanDatas(String result){

		ArrayList<OnlineBean> list = new ArrayList<OnlineBean>();
		try {
			JSONObject json = new JSONObject(result);
			if(json!=null) {
				JSONArray jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jt = (JSONObject) jsonArray.get(i);
					// Each element is turned back into text and parsed again; int fields such as
					// is_vip or online accept numbers or numeric strings, and any other value
					// makes Gson throw an exception that is not caught here.
					OnlineBean bean = new Gson().fromJson(String.valueOf(jt), OnlineBean.class);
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

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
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

	public void setSettime(String settime) {
		this.settime = settime;
	}

	public void setMessagestatus(int messagestatus) {
		this.messagestatus = messagestatus;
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

	public void setOnline(int online) {
		this.online = online;
	}

	public int getSex() {
		return sex;
	}

	public String getPhoto_s() {
		return photo_s;
	}

	public int getIs_vip() {
		return is_vip;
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

	public String getSettime() {
		return settime;
	}

	public int getMessagestatus() {
		return messagestatus;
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

	public int getOnline() {
		return online;
	}
}
