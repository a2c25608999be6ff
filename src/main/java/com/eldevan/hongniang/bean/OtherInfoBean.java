/*
 * Holds one member's profile and builds it from a JSON reply. getOtherInfoDatas parses the reply
 * with org.json, takes its "data" object, and hands that object's text to Gson. Gson fills each
 * field whose name matches a JSON key. Keys with no matching field are ignored, and absent keys
 * leave fields null or 0. The single bean comes back inside a list. Every field is a String or an
 * int, so Java serialization can write the whole object.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoBean implements Serializable {
    private String age;//年龄
    private String annualincome;//收入
    private String bloodtype;//血型
    private String constellation;//星座
    private String drink;//喝酒情况
    private String education;//学历
    private String height;//身高
    private String hometownprovince;//对应省份
    private String imagepath;//用户头像URL
    private String loveid;//爱情ID号
    private String name;//姓名
    private String occupation;//职业状态
    private String personalitysignature;//个性签名
    private String sex;//性别
    private String smoking;//吸烟情况
    private String soliloquy;//交友宣言
    private String weight;//体重
    private String workaddress;//工作地点
    private String yuyin;//mp3地址
    private String zodiac;//生肖
    /**
     * These three status fields are ints, so Gson needs a number or a numeric string under each
     * key. A missing key leaves the value 0.
     */
    private int onlinestatus;//在线状态
    private int vipstatus;// VIP 状态位
    private int followstatus;// 关注状态位
    private String is_mp3;   //   是否有站内语音
    private String app_mp3_url;   //站内语音地址


    private String redbagid;   //红包ID
    private String redbagstatus;   //红包领取状态


    public String getRedbagid() {
        return redbagid;
    }

    public void setRedbagid(String redbagid) {
        this.redbagid = redbagid;
    }

    public String getIs_mp3() {
        return is_mp3;
    }

    public void setIs_mp3(String is_mp3) {
        this.is_mp3 = is_mp3;
    }

    public String getApp_mp3_url() {
        return app_mp3_url;
    }

    public void setApp_mp3_url(String app_mp3_url) {
        this.app_mp3_url = app_mp3_url;
    }

    public String getRedbagstatus() {
        return redbagstatus;
    }

    public void setRedbagstatus(String redbagstatus) {
        this.redbagstatus = redbagstatus;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFollowstatus(int followstatus) {
        this.followstatus = followstatus;
    }

    public void setSoliloquy(String soliloquy) {
        this.soliloquy = soliloquy;
    }

    public void setYuyin(String yuyin) {
        this.yuyin = yuyin;
    }

    public void setAnnualincome(String annualincome) {
        this.annualincome = annualincome;
    }

    public void setVipstatus(int vipstatus) {
        this.vipstatus = vipstatus;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public void setOnlinestatus(int onlinestatus) {
        this.onlinestatus = onlinestatus;
    }

    public void setLoveid(String loveid) {
        this.loveid = loveid;
    }

    public void setPersonalitysignature(String personalitysignature) {
        this.personalitysignature = personalitysignature;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setWorkaddress(String workaddress) {
        this.workaddress = workaddress;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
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

    public String getConstellation() {
        return constellation;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public int getFollowstatus() {
        return followstatus;
    }

    public String getSoliloquy() {
        return soliloquy;
    }

    public String getYuyin() {
        return yuyin;
    }

    public String getAnnualincome() {
        return annualincome;
    }

    public int getVipstatus() {
        return vipstatus;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public int getOnlinestatus() {
        return onlinestatus;
    }

    public String getLoveid() {
        return loveid;
    }

    public String getPersonalitysignature() {
        return personalitysignature;
    }

    public String getEducation() {
        return education;
    }

    public String getWorkaddress() {
        return workaddress;
    }

    public String getHeight() {
        return height;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getSmoking() {
        return smoking;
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

    /**
     * Returns a list holding at most one bean. Example: {"data":{"name":"A","vipstatus":1}} gives
     * one bean with name "A", vipstatus 1, the other ints 0 and every other String null.
     */
    public static ArrayList<OtherInfoBean> getOtherInfoDatas(String result) {
        ArrayList<OtherInfoBean> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {

                // getJSONObject throws JSONException when "data" is absent or is not an object.
                // The catch below then returns the list still empty.
                JSONObject data = json.getJSONObject("data");
                // Gson reads the JSON text of the data object. A type mismatch, such as a word
                // under an int key, raises Gson's unchecked exception, which the JSONException
                // catch does not handle.
                OtherInfoBean bean = new Gson().fromJson(String.valueOf(data),
                        OtherInfoBean.class);
                list.add(bean);

            }


        } catch (JSONException e) {
            // A JSON parse failure is only printed. The caller sees it as an empty list, while
            // success gives a one-element list.
            e.printStackTrace();
        }
        return list;

    }

}
