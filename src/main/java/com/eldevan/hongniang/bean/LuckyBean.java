/*
 * Models one entry of the draw list with the same fields as HotLucky, and getLuckBeanDatas builds
 * a list of them from the "luckdrawlist" array under "data". Each element is re-serialized and
 * handed to Gson, which matches keys to the private field names, so keys such as end_time and
 * attend_count must keep their exact spelling.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyBean implements Serializable{

	private String content ;
	private String id;
	private String title;
	private String end_time;
	private String attend_count;
	private String item_count;
	private String condition_value;
	/**
	 * Stays null if the element has no image_list key, while an empty JSON array gives a
	 * zero-length array instead.
	 */
	private String[] image_list;
	private String mid;
	
	
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	/**
	 * Returns the stored array itself, so edits by the caller change this object.
	 */
	public String[] getImage_list() {
		return image_list;
	}
	public void setImage_list(String[] image_list) {
		this.image_list = image_list;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setAttend_count(String attend_count) {
		this.attend_count = attend_count;
	}
	public void setItem_count(String item_count) {
		this.item_count = item_count;
	}
	public void setCondition_value(String condition_value) {
		this.condition_value = condition_value;
	}
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getAttend_count() {
		return attend_count;
	}
	public String getItem_count() {
		return item_count;
	}
	public String getCondition_value() {
		return condition_value;
	}

/**
 * 幸运活动中list解析
 */
	public static ArrayList<LuckyBean> getLuckBeanDatas(String result){
		ArrayList<LuckyBean> list=new ArrayList<LuckyBean>();
		try {
			// Parse errors are printed, not thrown, and the caller receives the entries read
			// before the error, possibly none.
			JSONObject json=new JSONObject(result);
			if(json==null){
				return null;
			}
			JSONObject data=json.getJSONObject("data");
			JSONArray jsonArray=data.getJSONArray("luckdrawlist");
			int len=jsonArray.length();
			JSONObject item=null;
			for(int i=0;i<len;i++){
				item=(JSONObject) jsonArray.get(i);
				LuckyBean lucky=new Gson().fromJson(String.valueOf(item),LuckyBean.class);
				list.add(lucky);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
}
