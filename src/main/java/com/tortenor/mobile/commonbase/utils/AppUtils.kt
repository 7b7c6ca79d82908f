package com.tortenor.mobile.commonbase.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Process
import java.io.File

/**
 * Application and process information.
 */
object AppUtils {

    /**
     * Rounds to the nearest pixel. A null context uses the system display metrics.
     */
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * The application label, or null when there is no context or the label cannot be read.
     */
    fun getAppName(context: Context?): String? {
        context ?: return null
        return try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The name of the current process. Below Android P it is looked up among the running app
     * processes, then read from /proc/self/cmdline. Null if all of these fail.
     */
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' }.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True unless the current process is at foreground importance, that is unless one of its
     * activities is visible to the user.
     */
    fun isBackground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return false
        val pid = Process.myPid()
        val processes = activityManager.runningAppProcesses ?: return true
        for (process in processes) {
            if (process.pid == pid) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return true
    }

    /**
     * The main process is the one named after the package.
     */
    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getProcessName(context)
    }
}
