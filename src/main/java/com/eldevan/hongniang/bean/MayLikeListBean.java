/*
 * Describes one suggested profile (sex, an int matching value, nickname, age, mid and photo), and
 * getMayLikeDatas parses the "maylikelist" array under "data" into a list of them, with Gson
 * building each element.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MayLikeListBean implements Serializable {
	private String sex;
	/**
	 * matching is the only int field; when the key is missing Gson leaves it at 0, which cannot be
	 * told apart from a real zero.
	 */
	private int matching;
	private String nickname;
	private String age;
	private String mid;
	private String photo;
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setMatching(int matching) {
		this.matching = matching;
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
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSex() {
		return sex;
	}
	public int getMatching() {
		return matching;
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
	public String getPhoto() {
		return photo;
	}
	
	
	public static ArrayList<MayLikeListBean> getMayLikeDatas(String result){
		ArrayList<MayLikeListBean> list=new ArrayList<MayLikeListBean>();
		try {
			// A JSONException is printed and the partly filled list is returned, so a missing key
			// yields an empty list rather than null.
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			JSONArray jsonArray=data.getJSONArray("maylikelist");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				MayLikeListBean mayLike=new Gson().fromJson(String.valueOf(item),MayLikeListBean.class);
				list.add(mayLike);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
