/*
 * Computes the MD5 of the installed APK file and only logs it, so nothing is returned; any
 * exception during lookup or hashing is caught and logged.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.app.Activity

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.MD5Utils

import java.io.File

class ApkMd5Task(private val activity: Activity) {

    fun run() {
        try {
            TortenorLogger.d("开始计算apk的MD5")
            // sourceDir is the path of the installed base APK file.
            val packageResourcePath = activity.applicationContext.applicationInfo.sourceDir
            val file = File(packageResourcePath)
            val md5 = MD5Utils.getFileMD5(file)
            TortenorLogger.d("apk的MD5 = $md5")
        } catch (e: Exception) {
            TortenorLogger.d("计算包体apk的MD5失败")
        }
    }

}
