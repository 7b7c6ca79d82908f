// Stand-in for the Xiaohongshu share SDK (not served by Maven Central): client checks by package.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xingin.xhssharesdk.model.other.VersionCheckResult;

public class XhsShareSdkTools {
    public static final String XHS_PACKAGE = "com.xingin.xhs";
    public static final int NOT_INSTALLED = -1;

    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Code 0 when the installed client can take a note. */
    public static VersionCheckResult isSupportShareNote(Context context) {
        if (context == null || !isXhsInstalled(context)) {
            return new VersionCheckResult(NOT_INSTALLED, "Xiaohongshu is not installed");
        }
        return new VersionCheckResult(0, null);
    }
}
