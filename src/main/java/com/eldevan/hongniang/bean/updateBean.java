/*
 * Holds an app version name, version code and download URL, filled by Gson from a JSON reply.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class updateBean {

    private String varName;  //版本name

    private String varCode; //版本号

    private String down_url;//升级的URL

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setVarName(String varName) {

        this.varName = varName;
    }

    public void setVarCode(String varCode) {
        this.varCode = varCode;
    }

    public String getVarName() {

        return varName;
    }

    public String getVarCode() {
        return varCode;
    }

    /**
     * Parsing into a JSONObject first makes text that is not JSON return null. Gson then matches
     * the top-level keys varName, varCode and down_url; there is no status check.
     */
    public static updateBean getUpdateData(String result) {

        updateBean bean = null;
        try {
            JSONObject json = new JSONObject(result);
            bean = new Gson().fromJson(String.valueOf(json), updateBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
