/*
 * Describes one followed user (address, sex, small photo, nickname, age, mid, marriage and follow
 * status), and getMyAttentionDatas builds a list of them from the "attentionlist" array under
 * "data". Each element is converted back to text and parsed by Gson into a new instance.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**   
 * 关注
 */
public class MyAttention implements Serializable{

	private String address;//地址
	/**
	 * sex, age and marriage are ints here, unlike the String fields of the ranking and profile
	 * beans, so Gson must read an int for these keys, and a missing key leaves 0.
	 */
	private int sex;//性别
	private String photo_s;
	private String nickname;
	private int age;
	private String mid;
	private int marriage;
	private int attentionstatus;//1关注与2互相关注
	
	public void setAttentionstatus(int attentionstatus) {
		this.attentionstatus = attentionstatus;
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
	public int getAttentionstatus() {
		return attentionstatus;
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
	
	public static ArrayList<MyAttention> getMyAttentionDatas(String result){
		ArrayList<MyAttention> list=new ArrayList<MyAttention>();
		try {
			// JSON errors are printed and the list gathered up to that point is returned.
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			JSONArray jsonArray=data.getJSONArray("attentionlist");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				MyAttention attention=new Gson().fromJson(String.valueOf(item),MyAttention.class);
				list.add(attention);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
}
