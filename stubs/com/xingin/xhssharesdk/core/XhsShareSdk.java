// Stand-in for the Xiaohongshu share SDK (not served by Maven Central). Registration succeeds when
// an app key is given. A note is handed to the Xiaohongshu app by an activity; the share callback
// hears success once the app has taken it, or an error when the app is missing.
package com.xingin.xhssharesdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.ArrayList;
import java.util.UUID;

public class XhsShareSdk {
    private static String appKey;
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String key, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        if (key == null || key.isEmpty()) {
            callback.onError(XhsShareSdkTools.NOT_INSTALLED, "app key is empty", null);
            return;
        }
        appKey = key;
        callback.onSuccess();
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    /** Returns the session id that the share callback reports with. */
    public static String shareNote(Activity activity, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        ArrayList<String> paths = new ArrayList<>();
        if (note.imageInfo != null) {
            for (XhsImageResourceBean image : note.imageInfo.images) paths.add(image.url);
        }
        if (note.videoInfo != null) paths.add(note.videoInfo.video.url);
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage(XhsShareSdkTools.XHS_PACKAGE)
                .putExtra("app_key", appKey).putStringArrayListExtra("paths", paths);
        try {
            if (activity == null) throw new ActivityNotFoundException("no activity");
            activity.startActivity(intent);
            if (shareCallback != null) shareCallback.onSuccess(sessionId);
        } catch (ActivityNotFoundException e) {
            if (shareCallback != null) {
                shareCallback.onError2(sessionId, XhsShareSdkTools.NOT_INSTALLED, XhsShareSdkTools.NOT_INSTALLED, e.getMessage(), e);
            }
        }
        return sessionId;
    }
}
