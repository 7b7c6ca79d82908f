/*
 * Application class that sets up logging, ARouter, shared context, local settings, toasts, HTTP
 * and host URLs once at process start, then tracks activities. The order matters because later
 * setup and StarSdkManager rely on ARouter and ContextUtils being ready. An activity-lifecycle
 * callback logs each activity's creation and start, and hands each resumed activity to
 * ContextUtils as the current one.
 */
package com.tortenor.mobile.star

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.tortenor.mobile.common.http.StarHttpManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonbase.widget.toast.style.ToastBlackStyle
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.star.common.HostManager

class StarApplicationDemo : Application() {
    val TAG = StarApplication::class.java.name
    override fun onCreate() {
        super.onCreate()
        TortenorLogger.initLogger(true, null, true)
        // ARouter logging and debug mode are turned on only when the logger is in debug mode, and
        // they must come before ARouter.init to take effect.
        if (TortenorLogger.isDebugLog()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        ContextUtils.get().initApplication(this@StarApplicationDemo)

        BaseSdkLocalConfig.get().initLocalSetting(this@StarApplicationDemo)
        ToastUtils.init(this, ToastBlackStyle(this))
        StarHttpManager.get().init()
        HostManager.get().initUrls(this)

        // The callbacks property is initialized when the object is constructed, so it is already
        // set when it is registered here.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
    }

    /*********************************************动态注册生命周期区域*********************************************************/
    private val mActivityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            Log.d(TAG, "onStart: " + activity.componentName.className)
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Log.d(TAG, "onCreated: " + activity.componentName.className)
        }

        override fun onActivityResumed(activity: Activity) {
            ContextUtils.get().setCurrentActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
