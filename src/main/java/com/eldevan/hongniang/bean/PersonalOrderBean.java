/*
 * Represents one entry of the "privatelist" array inside "data": a person with nickname, photo,
 * age, sex, a matching value and a follow flag. getPersonDatas walks that array and converts each
 * element with Gson by field name. The bean is Parcelable. writeToParcel and the Parcel
 * constructor move the seven fields in one fixed order, and CREATOR lets Android rebuild instances
 * from a Parcel.
 */
package com.eldevan.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalOrderBean implements Parcelable {
    private String sex;
    private int matching;
    private String nickname;
    private String age;
    private String mid;
    private String photo;
    private int attentionstatus;


    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMatching(int matching) {
        this.matching = matching;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setAttentionstatus(int attentionstatus) {
        this.attentionstatus = attentionstatus;
    }

    /** 1 when the signed-in member already follows this person. */
    public int getAttentionstatus() {
        return attentionstatus;
    }

    public String getSex() {
        return sex;
    }

    public int getMatching() {
        return matching;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getMid() {
        return mid;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Builds one bean per array element, in array order. If "data" or "privatelist" is missing,
     * JSONException is caught and the list comes back empty. Each element must be a JSON object:
     * the cast below raises ClassCastException otherwise, and the catch does not cover it.
     */
    public static ArrayList<PersonalOrderBean> getPersonDatas(String result) {
        ArrayList<PersonalOrderBean> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {
                JSONArray jsonArray = json.getJSONObject("data")
                        .getJSONArray("privatelist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jt = (JSONObject) jsonArray.get(i);
                    PersonalOrderBean bean = new Gson().fromJson(
                            String.valueOf(jt), PersonalOrderBean.class);
                    list.add(bean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this write order must match the read order in the
        // Parcel constructor exactly. A new field has to go in at the same position in both
        // places.
        dest.writeString(this.sex);
        dest.writeInt(this.matching);
        dest.writeString(this.nickname);
        dest.writeString(this.age);
        dest.writeString(this.mid);
        dest.writeString(this.photo);
        dest.writeInt(this.attentionstatus);
    }

    /**
     * Gson builds beans through this empty constructor. Fields start null or 0 until a key or
     * setter fills them.
     */
    public PersonalOrderBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: sex, matching,
     * nickname, age, mid, photo, attentionstatus.
     */
    protected PersonalOrderBean(Parcel in) {
        this.sex = in.readString();
        this.matching = in.readInt();
        this.nickname = in.readString();
        this.age = in.readString();
        this.mid = in.readString();
        this.photo = in.readString();
        this.attentionstatus = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild single beans and typed arrays when reading them from a
     * Parcel.
     */
    public static final Parcelable.Creator<PersonalOrderBean> CREATOR = new Parcelable.Creator<PersonalOrderBean>() {
        @Override
        public PersonalOrderBean createFromParcel(Parcel source) {
            return new PersonalOrderBean(source);
        }

        @Override
        public PersonalOrderBean[] newArray(int size) {
            return new PersonalOrderBean[size];
        }
    };
}
