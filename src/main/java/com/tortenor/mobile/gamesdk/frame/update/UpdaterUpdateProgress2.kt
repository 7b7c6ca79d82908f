package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateProgress2(activity: Activity, updater: Updater) {
    val patchFileMd5 = Ref.ObjectRef<String>()
    // downloadPatchFile must already be set, or this throws.
    patchFileMd5.element = MD5Utils.getFileMD5(updater.downloadPatchFile!!)
    TortenorLogger.d("补丁patch计算的MD5：${patchFileMd5.element}")
    // Only a patch matching the target MD5 is saved as "patch_MD5" and merged. A mismatch deletes
    // the patch, so that a retry downloads it anew, and reports failure on the main thread.
    if (patchFileMd5.element == updater.targetPatchMD5) {
        SharedPreferencesUtils.setString(
            activity,
            "updater",
            "patch_MD5",
            patchFileMd5.element
        )
        updater.mergeApk(
            activity,
            updater.downloadPatchFile!!.path,
            updater.mergeListener
        )
    } else {
        updater.downloadPatchFile!!.delete()
        withContext(Dispatchers.Main) {
            updateProgress2_1(updater, patchFileMd5)
        }
    }
}
