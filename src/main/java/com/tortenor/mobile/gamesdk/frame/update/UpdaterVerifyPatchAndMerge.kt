package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun verifyPatchAndMerge(activity: Activity, updater: Updater) {
    // downloadPatchFile must already be set, or this throws.
    val patchFileMd5 = MD5Utils.getFileMD5(updater.downloadPatchFile!!)
    TortenorLogger.d("补丁patch计算的MD5：$patchFileMd5")
    // Only a patch matching the target MD5 is saved as "patch_MD5" and merged. A mismatch deletes
    // the patch, so that a retry downloads it anew, and reports failure on the main thread.
    if (patchFileMd5 == updater.targetPatchMD5) {
        SharedPreferencesUtils.setString(
            activity,
            "updater",
            "patch_MD5",
            patchFileMd5
        )
        updater.mergeApk(
            activity,
            updater.downloadPatchFile!!.path,
            updater.mergeListener
        )
    } else {
        updater.downloadPatchFile!!.delete()
        withContext(Dispatchers.Main) {
            reportPatchMd5Mismatch(updater, patchFileMd5)
        }
    }
}
