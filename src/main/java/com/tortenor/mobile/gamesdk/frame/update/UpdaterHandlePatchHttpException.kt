/*
 * Reports a general exception from the patch download as an HTTP crash report with its message and
 * stack trace, then fails the listener with the network-error text.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R

internal fun handlePatchHttpException(e: Exception, listener: Updater.DownloadListener, activity: Activity) {
    CrashReportManager.postHttpJavaException(
        "差分文件下载失败，${e.message}",
        e.stackTraceToString()
    )
    listener.onFailed(activity.getString(R.string.slgamesdk_update_download_failed_by_network))
}
