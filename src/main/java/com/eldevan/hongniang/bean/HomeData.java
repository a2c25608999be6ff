/*
 * Holds the home screen's carousel figures and categories and builds them from a JSON response.
 * parseHomeData reads the "data" object, maps each "rotateimagelist" element to a CarouselFigure
 * and each "modularlist" element to a Category through Gson, and sets both lists on a new instance
 * only after both arrays are read.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeData {
	ArrayList<Category> categories;
	ArrayList<CarouselFigure> carouselFigures;

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public ArrayList<CarouselFigure> getCarouselFigures() {
		return carouselFigures;
	}

	public void setCarouselFigures(ArrayList<CarouselFigure> carouselFigures) {
		this.carouselFigures = carouselFigures;
	}

	/**
	 * 解析HOMEJson
	 */
	public static HomeData parseHomeData(String jsonData) {
		HomeData homeData = new HomeData();
		ArrayList<CarouselFigure> carouselFigures = new ArrayList<CarouselFigure>();
		ArrayList<Category> categories = new ArrayList<Category>();
		// Null or empty input returns null before parsing, and the empty lists created above are
		// dropped.
		if (jsonData == null || jsonData.equals("")) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray rotateimagelist = data.getJSONArray("rotateimagelist");
			int picturelen = rotateimagelist.length();
			for (int i = 0; i < picturelen; i++) {
				// Each element is cast to JSONObject and turned back into text so Gson can map its
				// keys onto fields by name.
				JSONObject homeImage = (JSONObject) rotateimagelist.get(i);
				CarouselFigure carouselFigure = new Gson().fromJson(
						String.valueOf(homeImage), CarouselFigure.class);
				carouselFigures.add(carouselFigure);
			}
			JSONArray modularlist = data.getJSONArray("modularlist");
			int categorylen = modularlist.length();
			for (int i = 0; i < categorylen; i++) {
				JSONObject module = (JSONObject) modularlist.get(i);
				Category category = new Gson().fromJson(
						String.valueOf(module), Category.class);
				categories.add(category);
			}

			homeData.setCarouselFigures(carouselFigures);
			homeData.setCategories(categories);

		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException discards the partial result, so callers get either both lists or
			// null.
			homeData = null;
		}
		return homeData;
	}
}
