/*
 * Treats an I/O error in the patch request like the general exception case: an HTTP crash report
 * with message and stack trace, then the network-error failure.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R

import java.io.IOException

internal fun handlePatchHttpIOException(e: IOException, listener: Updater.DownloadListener, activity: Activity) {
    CrashReportManager.postHttpJavaException(
        "差分文件下载失败，${e.message}",
        e.stackTraceToString()
    )
    listener.onFailed(activity.getString(R.string.slgamesdk_update_download_failed_by_network))
}
