// Stand-in for the Weibo SDK (the served core AAR loads ARM-only native code when it registers, so
// it cannot run on a JVM host): the app's credentials.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
