// Stand-in for Tencent push (TPNS), which no registry serves: its settings, kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static final String PREFS = "tpns_stand_in";
    static final String KEY_TOKEN = "token";
    static final String KEY_DEBUG = "debug";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean(KEY_DEBUG, debug).apply();
    }

    /** The device token of the current registration, or null while not registered. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }
}
