// Stand-in for the partner SDK's app-info helper (not served by any registry): the app runs against
// the partner's test environment when its manifest sets the meta-data "jaldalix_local_test" true.
package com.bytedance.ttgame.tob.common.host.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static boolean isLocalTest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("jaldalix_local_test", false);
        } catch (Exception e) {
            return false;
        }
    }
}
