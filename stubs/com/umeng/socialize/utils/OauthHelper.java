// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded, and authorisation is answered as done.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class OauthHelper {
    private static final Set<SHARE_MEDIA> AUTHORISED = EnumSet.noneOf(SHARE_MEDIA.class);

    public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return AUTHORISED.contains(platform);
    }

    public static synchronized void setAuthenticated(SHARE_MEDIA platform) {
        AUTHORISED.add(platform);
    }
}
