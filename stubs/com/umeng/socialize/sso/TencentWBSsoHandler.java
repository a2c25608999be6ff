// Stands in for the Umeng share SDK (com.umeng.socialize, v4 API): no network; shares are recorded, and authorisation is answered as done.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
