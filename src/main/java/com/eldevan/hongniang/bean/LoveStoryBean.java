/*
 * Holds a header image path and a list of story entries and builds itself from a JSON response.
 * getLoveStoryData checks the "status" field first, then hands the "data" object to Gson, which
 * fills imagepath and storylist, creating one StorylistEntity per array element.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**    
 * 
 * 相爱故事列表数据
 * 
 */
public class LoveStoryBean implements Serializable {

	private String  imagepath;
	private List<StorylistEntity> storylist;
	
	
	
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public void setStorylist(List<StorylistEntity> storylist) {
		this.storylist = storylist;
	}
	public String getImagepath() {
		return imagepath;
	}
	public List<StorylistEntity> getStorylist() {
		return storylist;
	}

	public static LoveStoryBean getLoveStoryData(String jsonData) {
		LoveStoryBean bean = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// A status of "0" calls HongNiangApplication.showToastShort and yields null; getString
			// also reads a numeric 0 as "0". A missing status throws JSONException, which is
			// caught below and likewise leaves null.
			if( jsonObject.getString("status").equals("0") ){
				 HongNiangApplication.showToastShort("没有数据");
				bean=null;
			}else{
				// optJSONObject returns null when "data" is absent or not an object;
				// String.valueOf then gives "null", and Gson turns that into a null bean.
				JSONObject data = jsonObject.optJSONObject("data");
				bean = new Gson().fromJson(String.valueOf(data),LoveStoryBean.class);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;

	}
	public static class StorylistEntity implements Serializable {
		private String date;
		private String looknumber;
		private String title;
		private String storyimagepath;
		private String storyid;
		public void setTitle(String title) {
			this.title = title;
		}
		public void setLooknumber(String looknumber) {
			this.looknumber = looknumber;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setStoryimagepath(String storyimagepath) {
			this.storyimagepath = storyimagepath;
		}
		public void setStoryid(String storyid) {
			this.storyid = storyid;
		}
		public String getTitle() {
			return title;
		}
		public String getLooknumber() {
			return looknumber;
		}
		public String getDate() {
			return date;
		}
		public String getStoryimagepath() {
			return storyimagepath;
		}
		public String getStoryid() {
			return storyid;
		}

		
	}

}
