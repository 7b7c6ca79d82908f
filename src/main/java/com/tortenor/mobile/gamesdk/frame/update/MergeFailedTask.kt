/*
 * Reports a failed patch merge to the crash reporter with the rename result and file-validity
 * flags, then calls the listener's onFailed.
 */
package com.tortenor.mobile.gamesdk.frame.update

import com.tortenor.mobile.crashreport.manager.CrashReportManager

internal class MergeFailedTask(
    private val renameResult: Boolean,
    private val validFile: Boolean,
    private val listener: Updater.MergeListener
) : suspend () -> Unit {
    override suspend fun invoke() {
        CrashReportManager.postOtherJavaException(
            "差分文件合并失败",
            "重命名结果：$renameResult, 文件是否有效：$validFile"
        )
        listener.onFailed()
    }
}
