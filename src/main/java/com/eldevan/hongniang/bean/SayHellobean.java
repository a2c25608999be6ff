package com.eldevan.hongniang.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A greeting template; its id is sent as message_id.
 */
public class SayHellobean {
	private String id;
	private String message;

	public String getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The templates in "data.greetlist"; an empty list when the reply has none.
	 */
	public static ArrayList<SayHellobean> getSayHelloDatas(String json) {
		ArrayList<SayHellobean> list = new ArrayList<SayHellobean>();
		try {
			JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("greetlist");
			ArrayList<SayHellobean> parsed = new Gson().fromJson(array.toString(),
					new TypeToken<ArrayList<SayHellobean>>() {}.getType());
			list.addAll(parsed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
