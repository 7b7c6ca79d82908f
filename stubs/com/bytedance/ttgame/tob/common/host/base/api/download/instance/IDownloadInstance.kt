// Stand-in for the partner SDK's download-task interface (not served by any registry).
package com.bytedance.ttgame.tob.common.host.base.api.download.instance

import android.content.Context
import osdk.com.ss.android.socialbase.appdownloader.AppTaskBuilder
import osdk.com.ss.android.socialbase.downloader.model.DownloadInfo

interface IDownloadInstance {
    val context: Context
    val downloadUrl: String
    val savePath: String
    val status: Int
    val downloadId: Int
    val downloadInfo: DownloadInfo?
    fun getBaseAppTaskBuilder(): AppTaskBuilder
    fun start(appTaskBuilder: AppTaskBuilder): Int
    fun nextStatus()
    fun pause(cancelNotification: Boolean)
    fun pause(cancelNotification: Boolean, immediate: Boolean)
    fun canResume(): Boolean
    fun resume()
    fun restart()
    fun cancel(deleteTargetFile: Boolean)
    fun clearDownloadData(deleteTargetFile: Boolean)
    fun startInstall(): Boolean
}
