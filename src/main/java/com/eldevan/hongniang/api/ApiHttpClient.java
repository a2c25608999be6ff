/*
 * Static helpers that send GET and POST requests through one shared AsyncHttpClient, after
 * prefixing each relative path with Contants.API_URL. Results come back through the caller's
 * handler. The overloads that take RequestParams also log the full URL.
 */
package com.eldevan.hongniang.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiHttpClient {
	/**
	 * Every helper uses this single client, so any setting changed on it applies to all requests.
	 */
	private static AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * Plain concatenation with no separator added, so the relative path must fit the base exactly
	 * as written.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return Contants.API_URL + relativeUrl;
	}

	public static void post(String url,AsyncHttpResponseHandler responseHandler) {
		httpClient.post(getAbsoluteUrl(url), responseHandler);
	}
	
	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		httpClient.post(getAbsoluteUrl(url), params, responseHandler);
		Log.i("@@@@@@@@@@@@@",getAbsoluteUrl(url));
	}

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		httpClient.get(getAbsoluteUrl(url), params, responseHandler);
		Log.i("MMMMMMMMMMMMMMMMMMMMMM",getAbsoluteUrl(url));
	}

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		httpClient.get(getAbsoluteUrl(url), responseHandler);
	}
}
