/*
 * Reports a non-success HTTP response as an HTTP crash report that carries the response code, then
 * fails the download listener with the network-error message text.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R

import java.net.HttpURLConnection

internal fun handlePatchHttpFailure(conn: HttpURLConnection, listener: Updater.DownloadListener, activity: Activity) {
    CrashReportManager.postHttpJavaException(
        "差分文件下载失败",
        "网络错误码：${conn.responseCode}"
    )
    listener.onFailed(activity.getString(R.string.slgamesdk_update_download_failed_by_network))
}
