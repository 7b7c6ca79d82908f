// Stand-in for the QQ Connect SDK's entry point (not served by Maven Central). A share is handed to
// the QQ app by an activity started for a result; without QQ on the device the listener hears an
// error at once. The result the QQ app returns is read by onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** Result extras the QQ app answers with. */
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_RESULT_MESSAGE = "result_message";
    public static final int ERROR_NOT_INSTALLED = -6;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final String authority;

    private Tencent(String appId, String authority) {
        this.appId = appId;
        this.authority = authority;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        if (appId == null || appId.isEmpty() || context == null) return null;
        return new Tencent(appId, authority);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void send(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        if (activity == null || !isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("app_id", appId).putExtra("file_provider", authority);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, e.getMessage(), null));
        }
    }

    /** Hands a QQ share result to the listener; false when the result is not a QQ share's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) return false;
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
            return true;
        }
        int code = data.getIntExtra(EXTRA_RESULT_CODE, 0);
        if (code == 0) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onError(new UiError(code, data.getStringExtra(EXTRA_RESULT_MESSAGE), null));
        }
        return true;
    }
}
