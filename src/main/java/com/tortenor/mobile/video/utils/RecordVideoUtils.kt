/*
 * Drives in-game screen recording through the screen-record service from GBCommonSDK, and reports
 * every outcome to the contract as a code and message pair. init stores the contract and sets the
 * capture type, high quality and auto-record strategy on the main thread. A draggable floating
 * bubble starts or stops recording on click. Once a recording result arrives it is saved, copied
 * into DCIM under the app name, and given a first-frame PNG cover; if both checks pass, the
 * service's copy is deleted and a RecordVideo row is stored. Exceptions are sent to
 * CrashReportManager instead of being thrown.
 */
package com.tortenor.mobile.video.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.provider.MediaStore

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.video.contract.RecordVideoContract
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.floatwindow.FloatView
import com.tortenor.mobile.video.floatwindow.MovingDraggable
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecordVideoUtils {
    /**
     * 11dp converted to pixels, falling back to 32 when no context is available; used as the
     * bubble's x position on first show.
     */
    val FLOAT_VIEW_PADDING = ContextUtils.get().context?.resources?.dp2px(11) ?: 32
    internal var contract: RecordVideoContract? = null
    /**
     * Created on first access and needs a non-null context there, since the `!!` throws otherwise.
     * A click asks the service whether it is recording and toggles between stopRecord and
     * startRecord.
     */
    internal val bubbleView: FloatView by lazy {
        FloatView(ContextUtils.get().context!!.applicationContext).apply {
            SingleClickUtils.onClick(this) {
                if (isRecording()) {
                    stopRecord()
                } else {
                    startRecord()
                }
            }
        }
    }
    /**
     * Read by init and setCaptureType whenever they build RecordParam, so a value set before init
     * is the one init sends.
     */
    private var captureType = CaptureType.GAME_ENGINE
    /**
     * Makes the float window's content, draggable and position get configured once; later calls
     * only show it again.
     */
    private var floatWindowInit = false

    //记录录屏时长的task
    private var recordDurationJob: Job? = null

    /**
     * Null until init's main-thread block has run, or when the contract returns no id.
     */
    fun getCurrentUserId(): String? = contract?.getUserId()


    /**
     * The body is posted to the main thread, so contract stays null for any call that runs before
     * that block executes.
     */
    fun init(recordVideoContract: RecordVideoContract) {
        ThreadProxy.getInstance().runOnMainThread {
            contract = recordVideoContract
            try {
                //设置录屏配置
                val param = RecordParam.Builder()
                        .setRecordCaptureType(captureType.value)
                        .setRecordQuality(RecordQuality.HIGH)
                        .build()
                // Both calls pass callbackWithLog() with no inner callback, so their results are
                // only logged.
                GBCommonSDK.getService(IScreenRecordService::class.java)?.setRecordParams(param, callbackWithLog())
                //设置自动录屏
                GBCommonSDK.getService(IScreenRecordService::class.java)
                        ?.setRecordStrategyType(RecordStrategyType.AutoRecord, callbackWithLog())
            } catch (e: Exception) {
                CrashReportManager.postOtherJavaException("RecordVideoUtils.init: ${e.message}", e.stackTraceToString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Any exception, including one from a missing service, is reported and turned into false.
     */
    fun isRecording(): Boolean {
        return try {
            GBCommonSDK.getService(IScreenRecordService::class.java).isRecording
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException("RecordVideoUtils.isRecord: ${e.message}", e.stackTraceToString())
            e.printStackTrace()
            false
        }
    }

    fun isSupportRecord(): Boolean {
        return try {
            GBCommonSDK.getService(IScreenRecordService::class.java).isSupportRecord
        } catch (e: Exception) {
            // On an emulator, as reported by the contract, the failure is not sent to crash
            // reporting; with no contract it is reported.
            if (contract?.isEmulator() != true) {
                CrashReportManager.postOtherJavaException("RecordVideoUtils.isSupportRecord: ${e.message}", e.stackTraceToString())
            }
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("CheckResult")
    fun showRecordBubble() {
        // Returns silently with no current activity, so the bubble is neither configured nor
        // shown.
        val currentActivity = ContextUtils.get().activity ?: return
        if (!floatWindowInit) {
            floatWindowInit = true
            // Centers a 42dp-tall bubble vertically; e.g. a 2400 px screen at density 3 gives
            // (2400 - 126) / 2 = 1137.
            val randomTopY = (DisplayUtils.getRealScreenSize().y - currentActivity.resources.dp2px(42)) / 2
            FloatWindowUtils.init()
                    .setContentView(bubbleView)
                    .setDraggable(MovingDraggable())
                    .setAbsoluteXY(FLOAT_VIEW_PADDING, randomTopY)
        }
        FloatWindowUtils.show(currentActivity)
    }

    fun hideRecordBubble() {
        FloatWindowUtils.hide()
    }

    private fun startRecordInternal() {
        try {
            // The polling job and the bubble's recording state start before the service is asked
            // to record, so the timer shows from the click onward.
            recordDurationJob = generateRecordDurationJob()
            recordDurationJob?.start()
            bubbleView.startRecording()
            // The callback gets the recording result or an error; a result is handed to
            // saveRecord, an error goes straight to the contract.
            GBCommonSDK.getService(IScreenRecordService::class.java)
                    ?.startRecord(callbackWithLog { result, e ->
                        if (result != null) {
                            GBCommonSDK.getService(IScreenRecordService::class.java)
                                    ?.saveRecord(result, callbackWithLog { video, e2 ->
                                        if (video != null) {
                                            // Copying the video and extracting the cover run as
                                            // two async IO tasks at once, and both are awaited
                                            // before checking.
                                            CalrorioScope.launch {
                                                try {
                                                    val videoJob = moveVideoJob(video.videoPath)
                                                    val coverJob = generateCoverImageJob(video.videoPath)
                                                    val resultFile = videoJob.await()
                                                    val coverImagePath = coverJob.await()
                                                    // The copy counts only if its length equals the
                                                    // service's reported videoSize and a cover path
                                                    // exists; a null file fails the comparison, and
                                                    // either failure reports code 12.
                                                    if (resultFile?.length() != video.videoSize || coverImagePath.isNullOrEmpty()) {
                                                        contract?.recordStateCallBack(12, "文件保存失败")
                                                        return@launch
                                                    }
                                                    // The service's own copy is removed only after the
                                                    // copied file passed the size check.
                                                    GBCommonSDK.getService(IScreenRecordService::class.java).deleteVideo(video, callbackWithLog())
                                                    // The user id falls back to an empty string without
                                                    // a contract, and the record time is stored both raw
                                                    // and formatted as a date.
                                                    val recordVideo = RecordVideo(
                                                            resultFile.absolutePath,
                                                            video.recordTime,
                                                            true,
                                                            video.videoDuration,
                                                            coverImagePath,
                                                            video.videoSize,
                                                            contract?.getUserId() ?: "",
                                                            TimeUtils.formatDate(video.recordTime)
                                                    )
                                                    VideoListManager.updateRecordVideoToDb(recordVideo)
                                                    contract?.recordStateCallBack(0, "游戏录屏已保存")
                                                } catch (e: Exception) {
                                                    CrashReportManager.postOtherJavaException("RecordVideoUtils.startRecord.callback: ${e.message}", e.stackTraceToString())
                                                    e.printStackTrace()
                                                    contract?.recordStateCallBack(12, "文件保存失败")
                                                }
                                            }
                                        } else {
                                            contract?.recordStateCallBack(e2.code, e2.formatMessage())
                                        }
                                    })
                        } else {
                            contract?.recordStateCallBack(e.code, e.formatMessage())
                        }
                        // Runs right after the save is requested, so the timer stops and the
                        // bubble leaves recording state without waiting for the copy coroutine.
                        recordDurationJob?.cancel()
                        recordDurationJob = null
                        bubbleView.stopRecording()
                    })
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException("RecordVideoUtils.startRecord: ${e.message}", e.stackTraceToString())
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    fun startRecord() {
        // Needs a current activity; both read and write storage permissions must already be
        // granted to start without a prompt.
        val context = ContextUtils.get().activity ?: return
        if (PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtils.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startRecordInternal()
        } else {
            try {
                // After the dialog only WRITE_EXTERNAL_STORAGE is requested. A denial, a missing
                // activity or an exception all report code 1001 to the contract.
                PermissionUtils.showCheckReadFilePermissionDialog {
                    ContextUtils.get().activity?.let {
                        RxPermissions(it).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                            if (it == true) {
                                startRecordInternal()
                            } else {
                                contract?.recordStateCallBack(1001, "用户拒绝录屏权限")
                            }
                        }
                    } ?: contract?.recordStateCallBack(1001, "用户拒绝录屏权限")
                }
            } catch (e: Exception) {
                contract?.recordStateCallBack(1001, "用户拒绝录屏权限")
                CrashReportManager.postOtherJavaException("RecordVideoUtils.requestPermission: ${e.message}", e.stackTraceToString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Only asks the service to stop; resetting the timer job and bubble is left to the startRecord
     * callback.
     */
    fun stopRecord() {
        try {
            GBCommonSDK.getService(IScreenRecordService::class.java)?.stopRecord(callbackWithLog())
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException("RecordVideoUtils.stopRecord: ${e.message}", e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * Polls the service every 500 ms and pushes the formatted duration to the bubble on the main
     * thread.
     */
    private fun generateRecordDurationJob() = CalrorioScope.launch {
        while (isActive) {
            try {
                val duration = GBCommonSDK.getService(IScreenRecordService::class.java)?.recordDuration ?: 0L
                //录制长度到了一个小时,自动关闭录屏
                if (duration >= 1000 * 60 * 60) {
                    stopRecord()
                    return@launch
                }
                withContext(Dispatchers.Main) { bubbleView.updateTime(TimeUtils.formatDuration(duration)) }
            } catch (e: Exception) {
                // Rethrows when the job was cancelled, e.g. during withContext, so cancellation
                // ends the loop instead of being logged as a crash.
                ensureActive()
                CrashReportManager.postOtherJavaException("RecordVideoUtils.updateDuration: ${e.message}", e.stackTraceToString())
                e.printStackTrace()
            }
            delay(500)
        }
    }

    /**
     * 1.将录屏的临时视频文件复制到公共目录(DCIM/应用名)下
     * 2.因为这个方法可能会抛异常走到catch，所以需要返回空，方便调用者判空处理
     */
    private fun moveVideoJob(videoPath: String): Deferred<File?> {
        // The caller compares the returned file's length with videoSize, which decides whether the
        // copy is accepted.
        return CalrorioScope.async(Dispatchers.IO) {
            var newFile: File? = null
            try {
                val oldFile = File(videoPath)
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                }
                // Without a context or content resolver nothing is copied and the task returns
                // null.
                ContextUtils.get().context?.contentResolver?.let { contentResolver ->
                    val dstFileDir = File(
                            "${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_DCIM}/${AppUtils.getAppName(ContextUtils.get().context)}/"
                    )
                    if (!dstFileDir.exists()) {
                        dstFileDir.mkdirs()
                    }
                    // The copy keeps the temporary file's name inside the DCIM/app-name folder.
                    newFile = File(dstFileDir, oldFile.name)
                    oldFile.copyTo(newFile!!)
                    // The gallery row names the copy that stays, not the recorder's temporary file.
                    values.put(MediaStore.MediaColumns.DATA, newFile!!.path)
                    // Registers the copy in MediaStore as video/mp4 so galleries can list it; the
                    // returned Uri is not used.
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                }
            } catch (e: Exception) {
                CrashReportManager.postOtherJavaException("RecordVideoUtils.moveVideoJob: ${e.message}", e.stackTraceToString())
                e.printStackTrace()
                TortenorLogger.d("move record video failed")
            }
            return@async newFile
        }
    }

    /**
     * 截取视频首帧生成封面图，返回封面文件路径。
     */
    private fun generateCoverImageJob(videoPath: String): Deferred<String?> {
        return CalrorioScope.async(Dispatchers.IO) {
            var coverImageFile: File? = null
            try {
                // Released in finally, so the retriever is freed even when setDataSource throws.
                val mr = MediaMetadataRetriever()
                val bitmap = try {
                    mr.setDataSource(videoPath)
                    // Asks for the frame at time 0, the video's start, as the cover.
                    mr.getFrameAtTime(0)
                } finally {
                    mr.release()
                }
                // Covers live under the app's internal files directory rather than next to the
                // public video copy.
                var filePath = "${ContextUtils.get().context?.applicationContext?.filesDir}/recordVideoCoverImage/"

                val file = File(filePath)
                if (!file.exists()) {
                    file.mkdir()
                }
                //文件名使用UUID随机生成
                filePath = "$file/${UUID.randomUUID()}.png"
                coverImageFile = File(filePath)
                coverImageFile.createNewFile()
                val fos = FileOutputStream(coverImageFile)
                try {
                    // Quality 100 is passed, which PNG, being lossless, does not use to change the
                    // output.
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
                TortenorLogger.d("record video cover image create success, path: ${coverImageFile.absoluteFile}")
            } catch (e: Exception) {
                CrashReportManager.postOtherJavaException("RecordVideoUtils.generateCover: ${e.message}", e.stackTraceToString())
                e.printStackTrace()
                // Removes any partly written cover file after a failure.
                coverImageFile?.delete()
                TortenorLogger.d("record video cover image create failed")
            }
            return@async coverImageFile?.absolutePath
        }
    }

    /**
     * Wraps an optional callback: the inner callback runs first with the same result and error,
     * then both are logged.
     */
    private fun <T> callbackWithLog(callback: RecordCallback<T>? = null) = RecordCallback<T> { result, error ->
        callback?.onResult(result, error)
        TortenorLogger.d("RecordVideo result: $result, error: $error")
    }

    /**
     * 设置录屏模式
     * ANDROID_SCREEN 安卓屏幕录制模式
     * GAME_ENGINE 游戏引擎模式
     */
    fun setCaptureType(type: CaptureType) {
        // Stored before the SDK check so a later init uses it; it is applied to the service
        // immediately only when GBCommonSDK is already initialised.
        captureType = type
        try {
            //设置录屏配置
            if (!GBCommonSDK.isInited()) return
            val param = RecordParam.Builder()
                    .setRecordCaptureType(captureType.value)
                    .setRecordQuality(RecordQuality.HIGH)
                    .build()
            GBCommonSDK.getService(IScreenRecordService::class.java)?.setRecordParams(param, callbackWithLog())
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException("RecordVideoUtils.setCaptureType: ${e.message}", e.stackTraceToString())
            e.printStackTrace()
        }
    }


    //对齐api enum
    enum class CaptureType(val value: RecordCaptureType) {
        /**
         * Each constant holds the service's RecordCaptureType that gets passed to
         * setRecordCaptureType.
         */
        ANDROID_SCREEN(RecordCaptureType.AndroidScreenCapture),
        GAME_ENGINE(RecordCaptureType.GameEngineCapture),
    }

}
