/*
 * Plain holder for a gift's id, integer value, image path and name, with a getter and setter for
 * each field. It has no parser of its own.
 */
package com.eldevan.hongniang.bean;

public class Gift {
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

}
