/*
 * Holds the user's own account and profile data together with a remember-me flag. Through
 * @SerializedName, Gson maps the "username" and "password" keys onto userName and password. The
 * other fields use their own names as keys. Because the class is Serializable, Java serialization
 * writes every field, the password included.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:用戶實體类
 */
public class User implements Serializable {

    /**
     * Without this annotation Gson would read and write the key "userName". The JSON key here is
     * all lower case.
     */
    @SerializedName("username")
    private String userName;
    @SerializedName("password")
    private String password;
    private int marriage;            //婚姻状况
    private String mobile;           //手机号码
    private String education;        //学历
    private String workcity;         //居住城市
    private String mid;              //用户id
    /**
     * sex, marriage and age are ints, so JSON must carry numbers or numeric strings for them.
     * Absent keys leave 0.
     */
    private int sex;                 //性别
    private String height;           //身高
    private String nickname;         //昵称
    private String income;           //收入
    private int age;                 //年龄
    /**
     * No annotation, so Gson reads and writes this under the key "isRememberMe".
     */
    private boolean isRememberMe;  //记住我的状态
    private String photo_s;        //自己的头像
    public String getPhoto_s() {
        return photo_s;
    }

    public void setPhoto_s(String photo_s) {
        this.photo_s = photo_s;
    }


    /**
     * Sets the same field as setRememberMe, so either setter gives the same result.
     */
    public void setIsRememberMe(boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    public boolean isRememberMe() {
        return isRememberMe;
    }

    public void setRememberMe(boolean isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkcity(String workcity) {
        this.workcity = workcity;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkcity() {
        return workcity;
    }

    public int getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIncome() {
        return income;
    }

    public int getAge() {
        return age;
    }

    public String getMid() {
        return mid;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getEducation() {
        return education;
    }

    public String getMobile() {
        return mobile;
    }
}
