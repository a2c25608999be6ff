// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded, and authorisation is answered as done.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private String content;
    private UMImage image;
    private BaseShareContent media;
    private String lastShare;

    public void setShareType(ShareType type) {
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    /** Used for the WeChat targets instead of the plain content. */
    public void setShareMedia(BaseShareContent media) {
        this.media = media;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postShare(context, platform, listener);
    }

    /** Takes the share as sent: records it. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        boolean weixin = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        UMImage picture = weixin && media != null ? media.getShareImage() : image;
        lastShare = platform + ": " + (weixin && media != null
                ? media.getTitle() + " | " + media.getShareContent() + " | " + media.getTargetUrl()
                : content) + (picture != null && picture.getBitmap() != null ? " [image]" : "");
    }

    /** Authorises at once and answers onStart, then onComplete. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        OauthHelper.setAuthenticated(platform);
        listener.onStart(platform);
        listener.onComplete(new Bundle(), platform);
    }

    /** What the last share sent, e.g. "QQ: some text [image]"; null before any share. */
    public String getLastShare() {
        return lastShare;
    }
}
