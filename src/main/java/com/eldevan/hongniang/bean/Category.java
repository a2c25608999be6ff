package com.eldevan.hongniang.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of the home screen (an element of data.modularlist): the member category with its id
 * (sent as modid), title, image and a few of its members.
 */
public class Category implements Serializable {
	private String id;
	private String title;
	private String imagepath;
	private ArrayList<CategoryItem> userlist;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImagepath() {
		return imagepath;
	}
}
