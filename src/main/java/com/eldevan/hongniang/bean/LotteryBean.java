/*
 * Bundles the details entered for a lottery entry (city, sex, address, name, luckyname, age, the
 * full text, the chosen option and a mobile number) into one serializable value. It has no parsing
 * code; callers fill it through the nine-argument constructor or the setters.
 */
package com.eldevan.hongniang.bean;

import java.io.Serializable;

public class LotteryBean implements Serializable {

	private String workcity;
	private String sex;
	private String address;
	private String name;
	private String luckyname;
	private String age;
	private String all;// 所有内容
	private String content;// 选项
	private String mobile;

	public String getWorkcity() {
		return workcity;
	}

	public void setWorkcity(String workcity) {
		this.workcity = workcity;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLuckyname() {
		return luckyname;
	}

	public void setLuckyname(String luckyname) {
		this.luckyname = luckyname;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	/**
	 * The only constructor takes all nine values in field order, so there is no no-argument form,
	 * and each argument is stored as given without checks for null.
	 */
	public LotteryBean(String workcity, String sex, String address,
			String name, String luckyname, String age, String all,
			String content, String mobile) {
		super();
		this.workcity = workcity;
		this.sex = sex;
		this.address = address;
		this.name = name;
		this.luckyname = luckyname;
		this.age = age;
		this.all = all;
		this.content = content;
		this.mobile = mobile;
	}

}
