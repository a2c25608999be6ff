/*
 * Carries a picture path and an activity id, and writes both strings to a Parcel so the object can
 * be passed between Android components.
 */
package com.eldevan.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselFigure implements Parcelable {
	private  String pic_path;
	private String activity_id;
	public String getPic_path() {
		return pic_path;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public String getActivity_id() {
		return activity_id;
	}
	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.pic_path);
		dest.writeString(this.activity_id);
	}

	public CarouselFigure() {
	}

	protected CarouselFigure(Parcel in) {
		this.pic_path = in.readString();
		this.activity_id = in.readString();
	}

	/**
	 * Required by Parcelable. Android uses it to rebuild single instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<CarouselFigure> CREATOR = new Parcelable.Creator<CarouselFigure>() {
		@Override
		public CarouselFigure createFromParcel(Parcel source) {
			return new CarouselFigure(source);
		}

		@Override
		public CarouselFigure[] newArray(int size) {
			return new CarouselFigure[size];
		}
	};
}
