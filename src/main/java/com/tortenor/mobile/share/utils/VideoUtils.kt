/*
 * Validates a video before sharing in the same way as the image check: each gate reports a code
 * through the listener and returns false on the first failure. The order is different, though:
 * existence and video-type checks come first, then the read-storage permission gate, and only then
 * the per-platform limits, so no platform limit is evaluated while permission is missing. The
 * permission gate shows a dialog and returns false at once, and a later grant only shows a toast,
 * leaving the user to share again.
 */
package com.tortenor.mobile.share.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.media.MediaMetadataRetriever
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.FileUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.RegexUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

object VideoUtils {

    @SuppressLint("CheckResult")
    fun checkVideoMedia(
        videoMedia: SlShareMedia,
        platform: SlSharePlatform?,
        listener: SlShareListener?
    ): Boolean {

        // A null videoPath fails silently: false is returned without calling the listener.
        val videoPath = videoMedia.videoPath ?: return false

        if (!FileUtils.isFileExists(videoPath)) {
            listener?.onError(platform, 20001, "视频不存在")
            return false
        }
        if (!RegexUtils.assertVideo(videoPath)) {
            listener?.onError(platform, 20002, "暂不支持分享该类型的视频")
            return false
        }

        // With no current activity there is no permission check, and the flow goes on to the
        // platform limits.
        val currentActivity: Activity? = ContextUtils.get().getActivity()
        if (null != currentActivity) {
            val isGranted = PermissionUtils.checkPermission(
                currentActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!isGranted) {
                PermissionUtils.showCheckReadFilePermissionDialog {
                    val activity: Activity? = ContextUtils.get().getActivity()
                    if (null != activity) {
                        RxPermissions(activity)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe {
                                if (it == true) {
                                    ToastUtils.show("权限申请成功，可重新分享")
                                } else {
                                    listener?.onError(
                                        platform, 20006,
                                        "请先确定拥有视频文件读写权限,再进行分享。"
                                    )
                                }
                            }
                    } else {
                        listener?.onError(
                            platform, 20006,
                            "请先确定拥有视频文件读写权限,再进行分享。"
                        )
                    }
                }
                return false
            }
        }

        when (platform) {
            SlSharePlatform.QQZone -> {
                // 1024 * 1024 * 1024 = 1073741824 bytes; a file of exactly that size is rejected
                // because the comparison is >=.
                if (File(videoPath).length() >= 1024 * 1024 * 1024) {
                    listener?.onError(platform, 21001, "QQ空间仅支持大小不超过1G的视频分享")
                    return false
                }
            }

            SlSharePlatform.DouYin -> {
                try {
                    val retriever = MediaMetadataRetriever()
                    // Duration metadata is in milliseconds, and the retriever is released in
                    // finally even when setDataSource throws; missing metadata becomes 0 and
                    // therefore passes.
                    val duration = try {
                        retriever.setDataSource(videoPath)
                        retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                        )?.toLong() ?: 0L
                    } finally {
                        retriever.release()
                    }

                    // 3600000 ms = 60 minutes, so a video of exactly 60:00.000 still passes.
                    if (duration > 3600000) {
                        listener?.onError(platform, 24002, "抖音仅支持时长不超过60分钟的视频分享")
                        return false
                    }
                } catch (e: Exception) {
                    // Any failure while reading metadata, including a non-numeric duration
                    // rejected by toLong, is logged and reported but does not block sharing:
                    // execution falls through to return true.
                    e.printStackTrace()
                    CrashReportManager.postOtherJavaException(
                        e.message,
                        e.stackTraceToString()
                    )
                }
            }

            else -> {

            }
        }

        return true
    }
}
