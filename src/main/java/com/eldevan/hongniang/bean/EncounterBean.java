/*
 * Describes a user in a list: image path, id, name, sex, age, content, address, VIP and online
 * flags, marriage, vipmid and geyan. It builds a list of these from data.userlist in a JSON
 * response, with one Gson mapping per array element in array order.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncounterBean {
	private String imagepath;
	private String userid;
	private String username;
	private String sex;
	private String age;
	private String content;
	private String address;
	private int    vipstatus;
	private int    onlinestatus;
	private String marriage;
	private String vipmid;
	private int geyan;
	
	public int getGeyan() {
		return geyan;
	}
	public void setGeyan(int geyan) {
		this.geyan = geyan;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setVipmid(String vipmid) {
		this.vipmid = vipmid;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setVipstatus(int vipstatus) {
		this.vipstatus = vipstatus;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setOnlinestatus(int onlinestatus) {
		this.onlinestatus = onlinestatus;
	}
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	
	
	public String getContent() {
		return content;
	}
	public String getVipmid() {
		return vipmid;
	}
	
	public String getSex() {
		return sex;
	}
	public String getUsername() {
		return username;
	}
	public String getAddress() {
		return address;
	}
	public String getImagepath() {
		return imagepath;
	}
	public String getAge() {
		return age;
	}
	public int getVipstatus() {
		return vipstatus;
	}
	public String getUserid() {
		return userid;
	}
	public int getOnlinestatus() {
		return onlinestatus;
	}
	public String getMarriage() {
		return marriage;
	}
	
	
	
	/**
	 * Each call returns a new list. Every throwing lookup happens before the loop, so on
	 * JSONException the list is empty.
	 */
	public static ArrayList<EncounterBean> getEncounterBeanDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<EncounterBean> encounterList = new ArrayList<EncounterBean>();

		try {
		    jsonObject = new JSONObject(result);
             // This runs before the null check, so a missing "data" object throws here and the
             // method returns the empty list.
             JSONObject data = jsonObject.getJSONObject("data");		
				if (jsonObject == null) {
					encounterList = null;
				} else {
					// A missing or non-array "userlist" also throws JSONException and gives an
					// empty result.
					JSONArray jsonArray = data.getJSONArray("userlist");	
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element must be an object. Any other value throws
						// ClassCastException, which escapes this catch block.
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Keys map to fields of the same name. sex and age are held as strings,
						// while vipstatus, onlinestatus and geyan are ints. A non-numeric value
						// for an int field makes Gson throw JsonSyntaxException, which the
						// JSONException handler does not catch.
						EncounterBean encounterBean = new Gson().fromJson(String.valueOf(jt),
								EncounterBean.class);
						encounterList.add(encounterBean);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return encounterList;

	}

}
