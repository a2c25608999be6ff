/*
 * Describes one activity entry with its end time, image path, id and title, and parses a list of
 * them from a JSON response. getHomeEventDatas reads the "activitylist" array under "data" and
 * maps each element with Gson, whose default naming means the private field names must match the
 * JSON keys exactly.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeEventBean implements Serializable{

	private String endtime;
	private String activityimagepath;
	private String activityid;
	private String activitytitle;
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setActivityimagepath(String activityimagepath) {
		this.activityimagepath = activityimagepath;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	public void setActivitytitle(String activitytitle) {
		this.activitytitle = activitytitle;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getActivityimagepath() {
		return activityimagepath;
	}
	public String getActivityid() {
		return activityid;
	}
	public String getActivitytitle() {
		return activitytitle;
	}
	
	public static ArrayList<HomeEventBean> getHomeEventDatas(String result){
		ArrayList<HomeEventBean> list=new ArrayList<HomeEventBean>();
		// A JSONException, such as a missing "data" or "activitylist" key, is printed and the list
		// built so far is returned, so callers get an empty or partial list rather than null.
		try {
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			JSONArray jsonArray=data.getJSONArray("activitylist");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				HomeEventBean event=new Gson().fromJson(String.valueOf(item),HomeEventBean.class);
				list.add(event);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
}
