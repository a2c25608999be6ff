// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded, and authorisation is answered as done.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
