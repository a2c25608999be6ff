/*
 * Carries one entry of a ranking list (city, follow status, sex, small photo, nickname, age, mid
 * and marriage) and turns the "rankinglist" array under "data" into a list of these. Each element
 * is re-serialized and parsed by Gson, which fills fields by name, so renaming a field breaks the
 * mapping unless the JSON key changes too.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜红娘的返回数据
 */
public class HongniangRackBean {

	private String workcity;
	/**
	 * attentionstatus is the only int field here, so Gson must read an int from that key, and a
	 * missing key leaves it at 0.
	 */
	private int attentionstatus;
	private String sex;
	private String photo_s;
	private String nickname;
	private String age;
	private String mid;
	private String marriage;
	public void setWorkcity(String workcity) {
		this.workcity = workcity;
	}
	public void setAttentionstatus(int attentionstatus) {
		this.attentionstatus = attentionstatus;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setPhoto_s(String photo_s) {
		this.photo_s = photo_s;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	public String getWorkcity() {
		return workcity;
	}
	public int getAttentionstatus() {
		return attentionstatus;
	}
	public String getSex() {
		return sex;
	}
	public String getPhoto_s() {
		return photo_s;
	}
	public String getNickname() {
		return nickname;
	}
	public String getAge() {
		return age;
	}
	public String getMid() {
		return mid;
	}
	public String getMarriage() {
		return marriage;
	}
	
	public static ArrayList<HongniangRackBean> getHongniangRanckDatas(String result){
		ArrayList<HongniangRackBean> list=new ArrayList<HongniangRackBean>();
		try {
			// A JSONException ends parsing early; entries read before it stay in the returned
			// list, and an empty list means nothing was parsed.
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			JSONArray jsonArray=data.getJSONArray("rankinglist");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				HongniangRackBean ranck=new Gson().fromJson(String.valueOf(item),HongniangRackBean.class);
				list.add(ranck);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
