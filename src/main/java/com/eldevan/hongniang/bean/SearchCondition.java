/*
 * Holds one search's filters as mutable fields; because it is Serializable, every field, set or
 * not, travels with it in an Intent.
 */
package com.eldevan.hongniang.bean;

import java.io.Serializable;

/**
 * What the search screens ask for; passed to SearchResultActivity as the extra "bean".
 */
public class SearchCondition implements Serializable {
	/**
	 * Each String filter stays null until its setter runs.
	 */
	private String userid;
	private String sex;
	private String marriage;
	private String education;
	private String income;
	private String city;
	private String house;
	private String drink;
	private String smoke;
	/**
	 * An int field that was never set is 0, so an unset bound can't be told apart from a bound of
	 * 0. No setter checks age1 against age2, height1 against height2, or any range.
	 */
	private int age1;
	private int age2;
	private int height1;
	private int height2;

	public String getUserid() {
		return userid;
	}

	/**
	 * Every setter here only stores the value, without checking or trimming it.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public String getDrink() {
		return drink;
	}

	public void setDrink(String drink) {
		this.drink = drink;
	}

	public String getSmoke() {
		return smoke;
	}

	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}

	public int getAge1() {
		return age1;
	}

	public void setAge1(int age1) {
		this.age1 = age1;
	}

	public int getAge2() {
		return age2;
	}

	public void setAge2(int age2) {
		this.age2 = age2;
	}

	public int getHeight1() {
		return height1;
	}

	public void setHeight1(int height1) {
		this.height1 = height1;
	}

	public int getHeight2() {
		return height2;
	}

	public void setHeight2(int height2) {
		this.height2 = height2;
	}
}
