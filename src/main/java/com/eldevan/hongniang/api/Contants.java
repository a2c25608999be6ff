package com.eldevan.hongniang.api;

/**
 * Server addresses. The server is the one on this machine; its port comes from the system property
 * "hongniang.port" (default 8765), read once when this class loads.
 */
public class Contants {
	private static final String BASE = "http://127.0.0.1:" + System.getProperty("hongniang.port", "8765") + "/";

	/** Prefix of every API call; ApiHttpClient appends "s=...&m=...". */
	public static final String API_URL = BASE + "api?";
	/** Event page, + activity id. */
	public static final String WEB_URL = BASE + "web/activity?id=";
	/** Love story page, + story id. */
	public static final String star_url = BASE + "web/story?id=";
	/** Payment page, + price + "&userid=" + mid. */
	public static final String BUY_URL = BASE + "web/pay?price=";
}
