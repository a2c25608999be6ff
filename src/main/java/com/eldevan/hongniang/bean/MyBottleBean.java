/*
 * Describes one bottle record with its id, owner mid, mood text, the scooper's id, city, name and
 * time, plus sex, small photo and an int belong. getMyBottleDatas parses the "bottlelidt" array
 * under "data" into a list of these, with Gson filling each instance.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBottleBean  implements Serializable{

	private String scooper_id;//捞瓶子人id
	private String content;//心情
	private String id;//(瓶子id)
	private String sex;
	private String photo_s;
	/**
	 * belong is the only int field, and Gson leaves it at 0 when the key is absent.
	 */
	private int belong;
	private String address;//捞瓶子人城市
	private String nickname;//捞瓶子人名称
	private String adddate;//捞瓶子时间
	private String mid;//主人
	
	public void setScooper_id(String scooper_id) {
		this.scooper_id = scooper_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setPhoto_s(String photo_s) {
		this.photo_s = photo_s;
	}
	public void setBelong(int belong) {
		this.belong = belong;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getScooper_id() {
		return scooper_id;
	}
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public String getSex() {
		return sex;
	}
	public String getPhoto_s() {
		return photo_s;
	}
	public int getBelong() {
		return belong;
	}
	public String getAddress() {
		return address;
	}
	public String getNickname() {
		return nickname;
	}
	public String getAdddate() {
		return adddate;
	}
	public String getMid() {
		return mid;
	}
	
	public static ArrayList<MyBottleBean> getMyBottleDatas(String result){
		ArrayList<MyBottleBean> list=new ArrayList<MyBottleBean>();
		try {
			// Any JSONException is printed and the list built so far is returned instead of being
			// rethrown.
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			// The array key is read exactly as "bottlelidt", so a response using another key
			// raises JSONException and the list comes back empty.
			JSONArray jsonArray=data.getJSONArray("bottlelidt");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				MyBottleBean bottle=new Gson().fromJson(String.valueOf(item),MyBottleBean.class);
				list.add(bottle);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
