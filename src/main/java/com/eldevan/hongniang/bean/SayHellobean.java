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
	 * The templates in "data.greetlist" (or a top-level "greetlist"); an empty list when the reply has
	 * neither.
	 */
	public static ArrayList<SayHellobean> getSayHelloDatas(String json) {
		ArrayList<SayHellobean> list = new ArrayList<SayHellobean>();
		try {
			JSONObject object = new JSONObject(json);
			JSONObject data = object.optJSONObject("data");
			JSONArray array = data != null && data.has("greetlist") ? data.optJSONArray("greetlist")
					: object.optJSONArray("greetlist");
			if (array != null) {
				ArrayList<SayHellobean> parsed = new Gson().fromJson(array.toString(),
						new TypeToken<ArrayList<SayHellobean>>() {}.getType());
				list.addAll(parsed);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
