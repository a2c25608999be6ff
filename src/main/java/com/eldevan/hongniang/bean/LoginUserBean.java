package com.eldevan.hongniang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the login reply; its "minfo" object is the user.
 */
public class LoginUserBean {
	@SerializedName("minfo")
	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
