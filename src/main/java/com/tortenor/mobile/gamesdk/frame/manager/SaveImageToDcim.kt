/*
 * Copies an image file into a DCIM subfolder named after the app. The source is decoded to a
 * bitmap, re-encoded as PNG under a random UUID name, and announced to the media scanner by
 * broadcast. The user sees a toast on success and on failure; any exception is also posted to
 * crash reporting and the partly written file is deleted.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

@SuppressLint("NewApi")
internal suspend fun saveImageToDcim(imagePath: String) {
    var file: File? = null
    try {
        val appDir = File(
            ("${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_DCIM}/${
                AppUtils.getAppName(ContextUtils.get().context)
            }/")
        )
        // The mkdirs result is not checked; if the folder can't be made, the file creation below
        // throws and the catch block handles it.
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        //先识别图片
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = false }
        val bitmap = BitmapFactory.decodeFile(imagePath, options)
        // decodeFile sets outWidth to -1 when the file cannot be decoded, so non-images are
        // rejected before any output file exists.
        if (options.outWidth == -1) {
            ToastUtils.show("请确认保存的文件是图片")
            return
        }

        // A random name means repeated saves of the same source produce separate files instead of
        // overwriting.
        file = File("${appDir}/${UUID.randomUUID()}.png")
        file.createNewFile()

        // use closes the stream even if compress throws; the quality value 100 has no effect for
        // PNG, which is lossless.
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }

        // 通知图库更新
        val uri = Uri.fromFile(file)
        // With no context the broadcast is skipped and the gallery may not list the file until a
        // later scan.
        ContextUtils.get().context?.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                uri
            )
        )

        TortenorLogger.dInModule("gamesdk-frame", "saveImage:$imagePath")
        ToastUtils.show("保存成功")
    } catch (e: Exception) {
        CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
        e.printStackTrace()
        // file is still null if the failure came before a name was chosen, so only a created file
        // is removed.
        file?.delete()
        ToastUtils.show("保存失败")
    }
}
