/*
 * Reads the "res" object of a response into one BuyBean holding vip, sensation, redcoins and
 * messenger, and returns it as a one-element list.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBean {
	private int vip;
	private String sensation;
	private String redcoins;
	private String messenger;
	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setSensation(String sensation) {
		this.sensation = sensation;
	}

	public void setRedcoins(String redcoins) {
		this.redcoins = redcoins;
	}

	public void setMessenger(String messenger) {
		this.messenger = messenger;
	}

	
	public int getVip() {
		return vip;
	}

	public String getSensation() {
		return sensation;
	}

	public String getRedcoins() {
		return redcoins;
	}

	public String getMessenger() {
		return messenger;
	}

	
	/**
	 * Returns an empty list when the string is not valid JSON or has no object under "res". The
	 * JSONException is only printed, not rethrown.
	 */
	public static ArrayList<BuyBean> getBuyDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<BuyBean> buyList = new ArrayList<BuyBean>();

		try {
		    jsonObject = new JSONObject(result);
				
				if (jsonObject == null) {
					buyList = null;
				} else {
					JSONObject res = jsonObject.getJSONObject("res");	
						// Gson fills fields by matching key names. Absent keys leave the strings
						// null and vip at 0.
						BuyBean buyBean = new Gson().fromJson(String.valueOf(res),
								BuyBean.class);
						buyList.add(buyBean);
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buyList;

	}

}
