// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded, and authorisation is answered as done.
package com.umeng.socialize.sso;

public class UMSsoHandler {
    public void setTargetUrl(String url) {
    }

    public void setTitle(String title) {
    }

    /** The real SDK registers the platform here; the stand-in has nothing to register. */
    public void addToSocialSDK() {
    }
}
