/*
 * Holds one person's profile as eighteen String fields and moves it two ways. getMyInfoDatas fills
 * it from a server reply through Gson, and the Parcelable methods flatten it into a Parcel and
 * rebuild it so it can pass between Android components. writeToParcel and the Parcel constructor
 * walk the same fields in the same order, and CREATOR is how Android reaches that constructor.
 * Gson matches JSON keys to field names, so the field names are also the wire names.
 */
package com.eldevan.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable rather than Serializable, unlike the neighbouring beans, so it is written field by
 * field through the methods below.
 */
public class MyInfoBean implements Parcelable {

    private String sex;
    private String stature;
    private String constellation;
    private String weight;
    private String soliloquy;
    private String profession;
    private String bloodtype;
    private String personalitysignature;
    private String marriage;
    private String education;
    private String workaddress;
    private String zodiac;
    private String smoking;
    private String income;
    private String drink;
    private String name;
    private String age;
    private String hometownprovince;


    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSoliloquy(String soliloquy) {
        this.soliloquy = soliloquy;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public void setPersonalitysignature(String personalitysignature) {
        this.personalitysignature = personalitysignature;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setWorkaddress(String workaddress) {
        this.workaddress = workaddress;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHometownprovince(String hometownprovince) {
        this.hometownprovince = hometownprovince;
    }

    public String getSex() {
        return sex;
    }

    public String getStature() {
        return stature;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getWeight() {
        return weight;
    }

    public String getSoliloquy() {
        return soliloquy;
    }

    public String getProfession() {
        return profession;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public String getPersonalitysignature() {
        return personalitysignature;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getEducation() {
        return education;
    }

    public String getWorkaddress() {
        return workaddress;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getIncome() {
        return income;
    }

    public String getDrink() {
        return drink;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getHometownprovince() {
        return hometownprovince;
    }



    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, which holds because only
        // Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with MyInfoBean(Parcel): Parcel values carry no keys, so
        // changing one side alone shifts every later value; swapping sex and stature here would
        // read the stature text into sex.
        dest.writeString(this.sex);
        dest.writeString(this.stature);
        dest.writeString(this.constellation);
        dest.writeString(this.weight);
        dest.writeString(this.soliloquy);
        dest.writeString(this.profession);
        dest.writeString(this.bloodtype);
        dest.writeString(this.personalitysignature);
        dest.writeString(this.marriage);
        dest.writeString(this.education);
        dest.writeString(this.workaddress);
        dest.writeString(this.zodiac);
        dest.writeString(this.smoking);
        dest.writeString(this.income);
        dest.writeString(this.drink);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.hometownprovince);
    }

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit no-argument one,
     * which plain new MyInfoBean() calls need.
     */
    public MyInfoBean() {
    }

    /**
     * Reads the eighteen strings back in exactly the order writeToParcel wrote them; readString
     * returns null for a value written as null, so null fields survive the round trip.
     */
    protected MyInfoBean(Parcel in) {
        this.sex = in.readString();
        this.stature = in.readString();
        this.constellation = in.readString();
        this.weight = in.readString();
        this.soliloquy = in.readString();
        this.profession = in.readString();
        this.bloodtype = in.readString();
        this.personalitysignature = in.readString();
        this.marriage = in.readString();
        this.education = in.readString();
        this.workaddress = in.readString();
        this.zodiac = in.readString();
        this.smoking = in.readString();
        this.income = in.readString();
        this.drink = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.hometownprovince = in.readString();
    }

    /**
     * Android reads this public static field by name to unmarshal the class; newArray supports
     * reading arrays of beans.
     */
    public static final Parcelable.Creator<MyInfoBean> CREATOR = new Parcelable.Creator<MyInfoBean>() {
        @Override
        public MyInfoBean createFromParcel(Parcel source) {
            return new MyInfoBean(source);
        }

        @Override
        public MyInfoBean[] newArray(int size) {
            return new MyInfoBean[size];
        }
    };
	
	
	/**
	 * Wraps at most one bean in a list. If "data" is missing, getString throws a JSONException,
	 * which is caught, and the empty list is returned; a successful parse gives a one-element
	 * list.
	 */
	public static ArrayList<MyInfoBean> getMyInfoDatas(String result){

        ArrayList<MyInfoBean> list = new ArrayList<MyInfoBean>();
        try {
            JSONObject json = new JSONObject(result);
            if(json==null){
                return null;
            }else {
				// getString returns a value's JSON text even when "data" is an object, and that
				// text is what Gson parses here.
				MyInfoBean bean = new Gson().fromJson(json.getString("data"), MyInfoBean.class);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }
}
