/*
 * Holds the same fields as Gift (id, integer value, image path, name) and adds a parser that turns
 * data.giftslist of a JSON response into a list, keeping array order.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSendBean {
	private String giftid;
	private int giftvalue;
	private String imagepath;
    private String name;
	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}
	public void setGiftvalue(int giftvalue) {
		this.giftvalue = giftvalue;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGiftid() {
		return giftid;
	}
	public int getGiftvalue() {
		return giftvalue;
	}
	public String getImagepath() {
		return imagepath;
	}
	public String getName() {
		return name;
	}
	
	/**
	 * Invalid JSON, or a missing "data" or "giftslist", throws JSONException. It is printed, and
	 * the method returns an empty list.
	 */
	public static ArrayList<GiftSendBean> getGiftSendDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<GiftSendBean> giftSendList = new ArrayList<GiftSendBean>();

		try {
		    jsonObject = new JSONObject(result);	
				if (jsonObject == null) {
					giftSendList = null;
				} else {
					JSONObject data = jsonObject.getJSONObject("data");	
					// The key is "giftslist", which differs from the "getgiftlist" and "giftlist"
					// keys read by the other gift parsers.
					JSONArray jsonArray=data.getJSONArray("giftslist");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Gson maps the keys to fields by name. A non-numeric giftvalue throws
						// JsonSyntaxException, which the catch below does not handle.
						GiftSendBean giftSendBean = new Gson().fromJson(String.valueOf(jt),
								GiftSendBean.class);
						giftSendList.add(giftSendBean);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftSendList;

	}

}
