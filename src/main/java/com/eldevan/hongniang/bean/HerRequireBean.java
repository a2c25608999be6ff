/*
 * Holds eleven string fields: intro, education, income, profession, marriage, work province and
 * city, two age values and two stature values. It builds a list of these from the objects in
 * data.list of a JSON response, one Gson mapping per element in array order.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HerRequireBean {
	private String intro_ta;
	private String education_ta;
	private String income_ta;
	/**
	 * age_ta1 and age_ta2 are separate JSON keys. Gson fills each by exact name, so renaming or
	 * swapping them changes which value lands where. The same applies to stature_ta1 and
	 * stature_ta2.
	 */
	private String age_ta1;
	private String workcity_ta;
	private String age_ta2;
	private String profession_ta;
	private String workprovince_ta;
	private String marriage_ta;
	private String stature_ta1;
	private String stature_ta2;
	
	public void setIntro_ta(String intro_ta) {
		this.intro_ta = intro_ta;
	}
	public void setEducation_ta(String education_ta) {
		this.education_ta = education_ta;
	}
	public void setIncome_ta(String income_ta) {
		this.income_ta = income_ta;
	}
	public void setAge_ta1(String age_ta1) {
		this.age_ta1 = age_ta1;
	}
	public void setWorkcity_ta(String workcity_ta) {
		this.workcity_ta = workcity_ta;
	}
	public void setAge_ta2(String age_ta2) {
		this.age_ta2 = age_ta2;
	}
	public void setProfession_ta(String profession_ta) {
		this.profession_ta = profession_ta;
	}
	public void setWorkprovince_ta(String workprovince_ta) {
		this.workprovince_ta = workprovince_ta;
	}
	public void setMarriage_ta(String marriage_ta) {
		this.marriage_ta = marriage_ta;
	}
	public void setStature_ta1(String stature_ta1) {
		this.stature_ta1 = stature_ta1;
	}
	public void setStature_ta2(String stature_ta2) {
		this.stature_ta2 = stature_ta2;
	}
	
	public String getIntro_ta() {
		return intro_ta;
	}
	public String getEducation_ta() {
		return education_ta;
	}
	public String getIncome_ta() {
		return income_ta;
	}
	public String getAge_ta1() {
		return age_ta1;
	}
	public String getWorkcity_ta() {
		return workcity_ta;
	}
	public String getAge_ta2() {
		return age_ta2;
	}
	public String getProfession_ta() {
		return profession_ta;
	}
	public String getWorkprovince_ta() {
		return workprovince_ta;
	}
	public String getMarriage_ta() {
		return marriage_ta;
	}
	public String getStature_ta1() {
		return stature_ta1;
	}
	public String getStature_ta2() {
		return stature_ta2;
	}
	
	
	/**
	 * The caller receives a new list each time, and an empty one when parsing fails, because the
	 * JSONException is printed but not rethrown.
	 */
	public static ArrayList<HerRequireBean> getHerRequireDatas(String result) {
		JSONObject jsonObject = null;
		ArrayList<HerRequireBean> herRequireList = new ArrayList<HerRequireBean>();

		try {
		    jsonObject = new JSONObject(result);
				
				if (jsonObject == null) {
					herRequireList = null;
				} else {
					// getJSONObject throws if "data" is missing or is not an object, so the method
					// stops here and returns the empty list.
					JSONObject data = jsonObject.getJSONObject("data");	
					  // The array is read from the key "list" inside "data". If that key is
					  // missing or is not an array, the method also ends with an empty list.
					  JSONArray jsonArray = data.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element must be a JSON object. Any other value throws
						// ClassCastException, which escapes this method.
						JSONObject jt = (JSONObject) jsonArray.get(i);
						// Because every field is a String, Gson keeps numeric JSON values as their
						// text, and keys absent from the object leave the matching fields null.
						HerRequireBean herRequireBean = new Gson().fromJson(String.valueOf(jt),
								HerRequireBean.class);
						herRequireList.add(herRequireBean);
					}				
				}					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return herRequireList;

	}

}
