package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An album as the server sends it; Gson fills the fields by matching their names to the JSON keys.
 */
public class Album {

	private String number;
	private String post_date;
	private ArrayList<Photo> photolist;



	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public ArrayList<Photo> getPhotos() {
		return photolist;
	}
	public void setPhotos(ArrayList<Photo> photolist) {
		this.photolist = photolist;
	}
	public String getPost_date() {
		return post_date;
	}
	public void setPost_date(String post_date) {
		this.post_date = post_date;
	}



	/**
	 * Inner, non-static class, so each Photo belongs to an enclosing Album.
	 */
	public class Photo implements Serializable {
		private String pic_name0;
		private String pic_name;

		public String getPic_name0() {
			return pic_name0;
		}
		public void setPic_name0(String pic_name0) {
			this.pic_name0 = pic_name0;
		}
		public String getPic_name() {
			return pic_name;
		}
		public void setPic_name(String pic_name) {
			this.pic_name = pic_name;
		}
	}

	/**
	 * Reads data.albumlist and maps each element to an Album with Gson.
	 */
	public  static ArrayList<Album>  parsePhotoWall(String jsonData)
	{

		JSONObject jsonObject = null;
		ArrayList<Album> albumlist = new ArrayList<Album>();  
		try {
			jsonObject = new JSONObject(jsonData);
			// The value is unused; getString throws if "status" is missing, as getJSONObject does
			// when "data" is, which makes the method return an empty list.
			jsonObject.getString("status");
			JSONArray  jsonArray = jsonObject.getJSONObject("data").getJSONArray("albumlist");
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject item = (JSONObject) jsonArray.get(i);  
				Album  album = new Gson().fromJson(String.valueOf(item),
						Album.class);
				albumlist.add(album);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On any JSON error the caller gets an empty list, not the albums parsed so far.
			albumlist.clear();
		}
		return albumlist;

	}


}
