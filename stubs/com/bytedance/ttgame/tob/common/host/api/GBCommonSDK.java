// Stand-in for the partner SDK's public entry point (not served by any registry): onCreate keeps
// the app context and follows its activities, init marks the SDK ready and puts the ticket guard
// into the network stack once, and getService hands out the services through ServiceManager.
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.android.sdk.bdticketguard.TicketGuardInjectManager;

import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;

import java.lang.ref.WeakReference;

public final class GBCommonSDK {
    private static volatile boolean inited;
    private static WeakReference<Activity> gameActivity;

    private GBCommonSDK() {
    }

    public static void onCreate(Context context) {
        CommonCoreData.init(context);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ActivityLifecycleManager.getInstance().register((Application) app);
        }
    }

    /** Fails with -1 when neither onCreate nor {@code activity} gave the SDK a context. */
    public static void init(Activity activity, InitCallback callback) {
        if (CommonCoreData.getInstance() == null && activity != null) {
            onCreate(activity);
        }
        if (CommonCoreData.getInstance() == null) {
            callback.onFailed(-1, "context is null, call onCreate first");
            return;
        }
        if (activity != null) {
            setGameActivity(activity);
        }
        if (!inited) {
            inited = true;
            TicketGuardInjectManager.tryInit();
        }
        callback.onSuccess();
    }

    public static boolean isInited() {
        return inited;
    }

    public static void setGameActivity(Activity activity) {
        gameActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ServiceManager.getService(serviceClass);
    }
}
