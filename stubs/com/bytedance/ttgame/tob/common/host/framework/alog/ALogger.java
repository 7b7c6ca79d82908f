// Stand-in for the partner SDK's ALog logger (not served by any registry): writes to logcat.
package com.bytedance.ttgame.tob.common.host.framework.alog;

import android.util.Log;

public final class ALogger {
    private ALogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
