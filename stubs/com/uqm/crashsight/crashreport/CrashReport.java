// Stand-in for the CrashSight crash-report SDK (not served by any registry). It keeps what it is
// given in memory and sends nothing: no crash server is reached from here. Its init catches uncaught
// exceptions: each is recorded with the user id and data kept so far, then handed on to the handler
// that was there before.
package com.uqm.crashsight.crashreport;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {
    static String serverUrl;
    static String appId;
    static String appChannel;
    static String appVersion;
    static String userId;
    static final Map<String, String> userData = new HashMap<>();
    /** Each posted exception: category, type, message, stack. */
    static final List<String[]> posted = new ArrayList<>();
    /** Each uncaught exception: thread, type, message, stack, user id, user data. */
    public static final List<String[]> crashes = new CopyOnWriteArrayList<>();

    public static void setServerUrl(String url) { serverUrl = url; }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        if (before instanceof CrashHandler) return;
        Thread.setDefaultUncaughtExceptionHandler((CrashHandler) (thread, e) -> {
            crashes.add(new String[]{thread.getName(), e.getClass().getName(), e.getMessage(),
                    Log.getStackTraceString(e), userId, userData.toString()});
            if (before != null) before.uncaughtException(thread, e);
        });
    }

    private interface CrashHandler extends Thread.UncaughtExceptionHandler {
    }

    public static void setAppChannel(Context context, String channel) { appChannel = channel; }

    public static void setAppVersion(String version) { appVersion = version; }

    public static void putUserData(Context context, String key, String value) { userData.put(key, value); }

    public static void setUserId(String id) { userId = id; }

    public static boolean setJavascriptMonitor(WebView webView, boolean autoInject) { return appId != null; }

    public static void postException(int category, String type, String msg, String stack, Map<String, String> extra) {
        if (appId == null) throw new IllegalStateException("CrashSight is not initialised");
        posted.add(new String[]{String.valueOf(category), type, msg, stack});
    }
}
