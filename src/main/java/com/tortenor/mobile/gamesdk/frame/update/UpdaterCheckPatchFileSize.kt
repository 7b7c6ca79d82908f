/*
 * Checks a downloaded patch file against the updater's expected size and hands the result to the
 * download listener as either success or failure.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R

import java.io.File

internal fun checkPatchFileSize(file: File, updater: Updater, listener: Updater.DownloadListener, activity: Activity) {
     // Any difference, shorter or longer, counts as a faulty write; the listener is told first,
     // then the crash report is sent.
     if (file.length() != updater.targetPatchSize) {
        // 保存文件不完整，文件大小异常
        TortenorLogger.d("patch文件大小异常，预期: ${updater.targetPatchSize}, 实际: ${file.length()}")
        listener.onFailed(activity.getString(R.string.slgamesdk_update_download_failed_by_write))
        CrashReportManager.postOtherJavaException(
            "差分文件下载失败",
            "patch文件大小异常，预期: ${updater.targetPatchSize}, 实际: ${file.length()}"
        )
    } else {
        listener.onSuccess(file)
    }
}
