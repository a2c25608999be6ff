// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded and answered as done.
package com.umeng.socialize.sso;

public class UMSsoHandler {
    private String targetUrl;
    private String title;

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    /** The real SDK registers the platform here; the stand-in has nothing to register. */
    public void addToSocialSDK() {
    }
}
