/*
 * Tracks the foreground activity by passing each created or resumed activity to ContextUtils as
 * the current one. All other lifecycle events do nothing.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tortenor.mobile.commonbase.utils.ContextUtils

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ContextUtils.get().setCurrentActivity(activity)
    }
    override fun onActivityResumed(activity: Activity) {
        // Setting it on resume as well makes an earlier activity current again when the user
        // returns to it.
        ContextUtils.get().setCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
}
