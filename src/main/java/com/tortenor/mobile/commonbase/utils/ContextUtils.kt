/*
 * Holds process-wide references to the application context and the last activity set, and finds
 * which process the code runs in. The single instance is created on first access through the
 * companion's getter. initApplication must run before getContext returns non-null, and
 * setCurrentActivity supplies what getActivity returns. The activity is held through a weak
 * reference, so once it is collected getActivity falls back to the application context when that
 * is an Activity, else null.
 */
package com.tortenor.mobile.commonbase.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import java.lang.ref.WeakReference

class ContextUtils private constructor() {
    private var activityWeakReference: WeakReference<Activity>? = null
    private var appContext: Context? = null

    /** Property forms of getContext() and getActivity(), which Kotlin callers use. */
    val context: Context?
        get() = getContext()
    /**
     * The JvmName annotations on getContext and getActivity keep their JVM names from clashing
     * with the getters these two properties generate.
     */
    val activity: Activity?
        get() = getActivity()

    companion object {
        // Its own getter creates the instance on first read, so get() never finds it null.
        private var instance: ContextUtils? = null
            get() {
                if (field == null) {
                    field = ContextUtils()
                }
                return field
            }

        // Synchronized so that two threads calling get() at once do not both create an instance.
        @Synchronized
        fun get(): ContextUtils {
            return instance!!
        }
    }

    //初始化手机环境
    fun initApplication(application: Application) {
        appContext = application
    }

    //获取application
    @JvmName("contextOrNull")
    fun getContext(): Context? {
        if (appContext != null) {
            return appContext
        }
        Log.e(Companion::class.java.name, "Context instance is null ! ")
        return null
    }

    //记录当前显示的activity
    fun setCurrentActivity(activity: Activity) {
        activityWeakReference = WeakReference(activity)
    }

    //获取当前显示的activity
    @JvmName("activityOrNull")
    fun getActivity(): Activity? {
        if (activityWeakReference != null && activityWeakReference!!.get() != null) {
            return activityWeakReference!!.get()
        }
        // Reached when no activity was set or the weak reference was cleared.
        if (getContext() is Activity) {
            return getContext() as Activity
        }
        Log.e("tortenor", "activity is null, are you sure that you right to init activity? ")
        return null
    }

    /**
     * 遍历全部进程名，如果跟包名相同，则为主进程。
     */
    fun isMainProcess(context: Context): Boolean {
        val currentProcessName = getCurProcessName(context)
        val packageName = context.packageName
        // Also false when no process name was found, since null never equals the package name.
        return packageName == currentProcessName
    }

    fun getCurProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches this process's pid against the processes the ActivityManager reports, returning
        // null when none matches.
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                Log.d(Companion::class.java.name, "current process: " + appProcess.pid)
                return appProcess.processName
            }
        }
        return null
    }
}
