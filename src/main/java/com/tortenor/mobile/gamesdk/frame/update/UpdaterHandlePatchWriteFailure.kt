/*
 * Treats a failure to save the patch file as a non-HTTP crash report with message and stack trace,
 * and gives the listener the write-failure text instead.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R

import java.io.IOException

internal fun handlePatchWriteFailure(e: IOException, listener: Updater.DownloadListener, activity: Activity) {
    // 保存文件失败
    CrashReportManager.postOtherJavaException(
        "差分文件下载失败: ${e.message}",
        e.stackTraceToString()
    )
    listener.onFailed(activity.getString(R.string.slgamesdk_update_download_failed_by_write))
}
