// Stand-in for the Weibo SDK (ARM-only native code in the served AAR). Registration succeeds when
// an app key is given; a share (its image or video) is handed to the Weibo app by an activity
// started for a result, and that result is read back by doResultIntent.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    /** Request code of the share activity and the extras the Weibo app answers with. */
    public static final int REQUEST_SHARE = 10001;
    public static final String EXTRA_RESULT_CODE = "weibo_result_code";
    public static final String EXTRA_RESULT_MESSAGE = "weibo_result_message";
    /** The shared image's bytes, as handed to the Weibo app. */
    public static final String EXTRA_IMAGE = "weibo_image_data";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWBAPI createWBAPI(final Context context) {
        return new IWBAPI() {
            private boolean log;
            private AuthInfo authInfo;

            @Override
            public void setLoggerEnable(boolean enable) {
                log = enable;
            }

            @Override
            public void registerApp(Context ctx, AuthInfo info, SdkListener listener) {
                if (info == null || info.getAppKey() == null || info.getAppKey().isEmpty()) {
                    listener.onInitFailure(new IllegalArgumentException("app key is empty"));
                    return;
                }
                authInfo = info;
                listener.onInitSuccess();
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                if (authInfo == null || activity == null || (clientOnly && !isWBAppInstalled())) {
                    if (log) Log.w("WBAPI", "share refused: not registered or no Weibo client");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                        .putExtra("app_key", authInfo.getAppKey());
                if (message.imageObject != null) intent.putExtra(EXTRA_IMAGE, message.imageObject.imageData);
                if (message.videoSourceObject != null) intent.putExtra(Intent.EXTRA_STREAM, message.videoSourceObject.videoPath);
                // With clientOnly false and no Weibo client installed, this stub still sends the
                // share only to the Weibo app, so it is dropped here and logged only when logging
                // is on. The Weibo SDK instead falls back to sharing through its web page in that
                // case.
                try {
                    activity.startActivityForResult(intent, REQUEST_SHARE);
                } catch (ActivityNotFoundException e) {
                    if (log) Log.w("WBAPI", "no Weibo share activity", e);
                }
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data == null || callback == null) return;
                int code = data.getIntExtra(EXTRA_RESULT_CODE, -1);
                if (code == RESULT_OK) {
                    callback.onComplete();
                } else if (code == RESULT_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, data.getStringExtra(EXTRA_RESULT_MESSAGE), null));
                }
            }
        };
    }
}
