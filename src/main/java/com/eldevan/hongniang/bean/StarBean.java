package com.eldevan.hongniang.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

/**
 * A star sign's scores for the day: all, health, love and money as "85%" texts; resultcode "200" when
 * they are valid.
 */
public class StarBean {
	private String resultcode;
	private String all;
	private String health;
	private String love;
	private String money;

	public String getResultcode() {
		return resultcode;
	}

	public String getAll() {
		return all;
	}

	public String getHealth() {
		return health;
	}

	public String getLove() {
		return love;
	}

	public String getMoney() {
		return money;
	}

	/**
	 * Always one element: the scores at the reply's top level, or an empty bean with resultcode ""
	 * when the reply cannot be read.
	 */
	public static ArrayList<StarBean> getStarDatas(String json) {
		ArrayList<StarBean> list = new ArrayList<StarBean>();
		StarBean bean = null;
		try {
			bean = new Gson().fromJson(json, StarBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		if (bean == null) {
			bean = new StarBean();
		}
		if (bean.resultcode == null) {
			bean.resultcode = "";
		}
		list.add(bean);
		return list;
	}
}
