/*
 * Reports a patch MD5 mismatch, with expected and actual values, to the crash reporter and debug
 * log, then fails the merge listener.
 */
package com.tortenor.mobile.gamesdk.frame.update

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.crashreport.manager.CrashReportManager

internal suspend fun reportPatchMd5Mismatch(updater: Updater, patchFileMd5: String?) {
    // A null actual MD5 is written as the text null.
    CrashReportManager.postOtherJavaException(
        "差分更新失败",
        "patch的MD5校验失败，预期：" +
                "${updater.targetPatchMD5}, 实际：${patchFileMd5}"
    )
    TortenorLogger.d(
        "patch的MD5校验失败，预期：${updater.targetPatchMD5}," +
                " 实际：${patchFileMd5}"
    )
    updater.mergeListener.onFailed()
}
