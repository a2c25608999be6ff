package com.eldevan.hongniang.bean;

/**
 * One slide of an image slider: its image url and a tag passed along as the slide's extra.
 */
public class PageBean {
	private String data;
	private String url;

	public PageBean(String data, String url) {
		this.data = data;
		this.url = url;
	}

	public String getData() {
		return data;
	}

	public String getUrl() {
		return url;
	}
}
