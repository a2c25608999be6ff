/*
 * Holds the follow and followed counts that Gson reads from a flat JSON object.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionBean {
	private String followcount;
	private String befollowcount;
	
	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}

	public void setBefollowcount(String befollowcount) {
		this.befollowcount = befollowcount;
	}

	
	public String getFollowcount() {
		return followcount;
	}

	public String getBefollowcount() {
		return befollowcount;
	}

	
	/**
	 * Gson fills each field from the top-level key with the same name, so renaming a field stops
	 * it from loading. If the input is malformed, the JSONException is printed and null is
	 * returned.
	 */
	public static AttentionBean getAttentionDatas(String jsonData) {
		JSONObject jsonObject = null;
		AttentionBean bean = null;

		try {
			jsonObject = new JSONObject(jsonData);
				bean = new Gson().fromJson(String.valueOf(jsonObject),
						AttentionBean.class);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;

	}
}
