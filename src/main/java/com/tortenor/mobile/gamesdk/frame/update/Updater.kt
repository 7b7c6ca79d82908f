/*
 * Updates the installed app by downloading a binary patch against the currently installed APK,
 * checking its MD5, merging it with HPatch into a new APK and opening the system installer through
 * a FileProvider URI. Below Android 7.0 it only opens the full APK link in a browser.
 * updateApkWithPatch records the target URL, MD5, size and force flag, then updateProgress resumes
 * from the furthest finished step: install an already merged APK, merge an already downloaded
 * patch, or start or resume the download. Download and merge run as coroutines in one MainScope
 * and switch to Main for dialog and listener callbacks. The progress bar is split in half between
 * download and merge, and the merge half is estimated from a stored write time and the full APK
 * size.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import com.github.zenrono.HPatch
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.unity.GameSdkTool
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.FileUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.util.ClipUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.statics.EmulatorStatus
import com.tortenor.mobile.gamesdk.frame.utils.AceUtil
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 接受针对旧包的差分版本更新
 */
class Updater private constructor() {

    companion object {
        /**
         * Downloads and merged APKs live in this folder under the app's internal cache, or its
         * external cache when debug logging is on.
         */
        private const val DOWNLOAD_DIR = "release_apk"
        private const val PREFERENCE_FILE_UPDATER = "updater"
        /**
         * Read in updateProgress as nanoseconds and divided by 1,000,000 to get milliseconds for
         * the merge-time estimate.
         */
        private const val PREFERENCE_KEY_TOTAL_WRITE_PATCH_TIME = "total_write_patch_time"
        private const val PREFERENCE_KEY_PATCH_MD5 = "patch_MD5"
        /**
         * Written after a fresh download starts, either as the remote full APK size or, when that
         * is unknown, as the installed APK size.
         */
        private const val PREFERENCE_KEY_FULL_APK_SIZE = "full_apk_size"

        /**
         * Milliseconds per tick of the estimated merge progress, used to turn the estimated merge
         * time into a tick count.
         */
        internal const val PROGRESS_UPDATE_INTERVAL = 200L

        /**
         * Fallback name used when the patch URL is null or has nothing after its last slash.
         */
        private const val PATCH_FILE_NAME = "update.patch"

        internal const val CONNECT_TIME_OUT = 15000
        internal const val READ_TIME_OUT = 30000

        /**
         * Created on first read. Going through get(), which is synchronized on the companion,
         * keeps creation under one lock.
         */
        private var instance: Updater? = null
            get() {
                if (field == null) {
                    field = Updater()
                }
                return field
            }

        @Synchronized
        @JvmStatic
        fun get(): Updater {
            // The getter above never returns null, so this assertion cannot fail.
            return instance!!
        }
    }

    private val scope = MainScope()

    internal var progressBar: ProgressBar? = null

    internal var progressText: TextView? = null

    internal var progressDialog: AlertDialog? = null

    internal var downloadJob: Job? = null
    internal var downloadPatchFile: File? = null

    /**
     * A blank value makes mergeApk skip the MD5 check.
     */
    internal var targetPatchMD5 = ""
    /**
     * Compared with the on-disk patch length to decide whether a download is complete, and used as
     * the divisor in the merge-time estimate. -1 means no size has been set yet.
     */
    internal var targetPatchSize: Long = -1
    /**
     * Nanoseconds spent in file writes during download, added to on each chunk and never reset
     * here.
     */
    internal var totalWriteDownloadPatchTime: Long = 0

    /**
     * Share of the whole bar already filled, from 0 to 1. The merge ticks split the rest, 1 minus
     * this value.
     */
    internal var currentDownloadProgress = 0f

    // 一半作为下载进度，剩下一半作为合并进度
    internal val downloadProgressPercent = 0.5f

    internal var mergedJob: Job? = null
    private var mergedApkFile: File? = null

    internal var fakeProgressJob: Job? = null

    private var downloadPatchUrl: String? = null

    private var downloadApkUrl: String? = null

    internal var forceUpdate = false

    private fun getDownloadPatchName(): String {
        val name = downloadPatchUrl?.substringAfterLast("/")
        return if (name.isNullOrEmpty()) {
            PATCH_FILE_NAME
        } else {
            name
        }
    }

    private fun getMergedApkName(): String {
        // For example "v2.patch" gives "v2.patch.apk", the temporary merge output.
        return getDownloadPatchName() + ".apk"
    }

    private fun getFinalMergedApkName(): String {
        // The merge writes to the temporary name and only renames to this one afterwards, so a
        // file under this name is a completed merge.
        return "final_${getMergedApkName()}"
    }

    /**
     * Uses the current activity if there is one, or else the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. It returns silently when neither exists. If the launch throws, for
     * example because no app can open the link, it copies the link to the clipboard, shows a toast
     * and reports the error.
     */
    fun updateApkWithBrowser(appUrl: String) {
        try {
            val activity = ContextUtils.get().activity
            if (activity == null) {
                // Returns only when both the activity and the context are null.
                ContextUtils.get().context ?: return
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(appUrl.trim())
            activity?.startActivity(intent) ?: ContextUtils.get().context?.startActivity(intent)
        } catch (e: Exception) {
            ClipUtils.copyToClipboard("重返未来1999下载链接", appUrl)
            ToastUtils.show("打开浏览器失败，包体下载链接已复制到剪切板，请手动打开浏览器下载")
            TortenorLogger.d("浏览器打开更新包失败: url=\"$appUrl\"")
            CrashReportManager.postOtherJavaException("浏览器打开更新包失败: url=\"$appUrl\"", e.stackTraceToString())
        }
    }

    /**
     * Must run before updateProgress, because the retry button and the resume logic depend on the
     * URLs, target size and file paths set here.
     */
    fun updateApkWithPatch(
        patchUrl: String,
        fullApkUrl: String,
        patchMD5: String,
        patchSize: Long,
        forceUpdate: Boolean
    ) {
        this.downloadPatchUrl = patchUrl
        this.targetPatchMD5 = patchMD5
        this.targetPatchSize = patchSize
        this.downloadApkUrl = fullApkUrl
        this.forceUpdate = forceUpdate

        mergedApkFile = File("${getDownloadDir()}/${getFinalMergedApkName()}")
        downloadPatchFile = File("${getDownloadDir()}/${getDownloadPatchName()}")

        // Below Android 7.0 the patch flow is skipped and the full APK link is opened in a
        // browser.
        if (isNougatOrLater()) {
            updateProgress()
        } else {
            updateApkWithBrowser(fullApkUrl)
        }

    }

    /**
     * Needs a foreground activity and does nothing without one. It cancels earlier jobs first, so
     * pressing retry never leaves two downloads or merges running together.
     */
    internal fun updateProgress() {
        val activity = ContextUtils.get().activity ?: return

        clearJobs()

        val oldApkFile = File(getOldApkPath(activity))
        if (isValidFile(mergedApkFile)) {
            // 上次合并成功但是没有安装成功，直接安装
            installApk(activity, mergedApkFile!!)
        } else if (isValidFile(downloadPatchFile) && downloadPatchFile!!.length() == targetPatchSize) {
            // 上次下载成功没合并
            val patchFile = downloadPatchFile!!

            // 如果可用存储空间不足，那么直接退出然后提示用户空间不足，不再更新
            if (GameSdkTool.getAvailableInternalSize() < oldApkFile.length() + patchFile.length()) {
                // Free space must cover the old APK plus the patch, for example 1.5 GB + 0.2 GB =
                // 1.7 GB.
                ToastUtils.show(activity.getString(R.string.slgamesdk_update_space_not_enough))

                progressDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                return
            }

            if (progressDialog?.isShowing != true) {
                initProgressDialog(activity)
            }

            // Mutable boxes are handed to showMergeProgress so that it can share progress values
            // across calls.
            val progressFraction = Ref.FloatRef()
            // 估算合并耗时
            val totalWritePatchTimeMillis =
                SharedPreferencesUtils.getLong(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_TOTAL_WRITE_PATCH_TIME) / 1000000.0
            // Estimated merge time in ms is the write time scaled by old APK size over patch size,
            // plus three times the write time. For example, 2000 ms with a 1000 MB APK and a 100
            // MB patch gives 20000 + 6000 = 26000 ms.
            val totalCalcTimes = oldApkFile.length() * totalWritePatchTimeMillis / targetPatchSize.toFloat() + totalWritePatchTimeMillis * 3
            // Rounded up by one interval, so 26000 ms gives (26000 + 200) / 200 = 131 ticks. A
            // stored time of 0 gives 1 tick.
            val totalProgressCount = ((totalCalcTimes.toLong() + PROGRESS_UPDATE_INTERVAL) / PROGRESS_UPDATE_INTERVAL).toInt()
            // With the bar at 0.5, each of the 131 ticks adds 0.5 / 131, about 0.0038.
            val incrementFraction = ((1 - currentDownloadProgress) / totalProgressCount)

            val tempMergedFile = File("${getDownloadDir()}/${getMergedApkName()}")
            val dstMergedFile = File("${getDownloadDir()}/${getFinalMergedApkName()}")
            // Stale outputs are removed before the merge starts, so the progress coroutine only
            // ever sees files from this run.
            tempMergedFile.delete()
            dstMergedFile.delete()
            // Starts at -1 before it is shared with showMergeProgress.
            val remainMergedProgress = Ref.FloatRef().apply {
                this.element = -1f
            }
            val fullApkSize = SharedPreferencesUtils.getLong(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_FULL_APK_SIZE)
            // launch already starts with the default start mode, so the start() call afterwards
            // has no effect.
            fakeProgressJob = scope.launch(Dispatchers.Default) {
                showMergeProgress(tempMergedFile, dstMergedFile, totalProgressCount, progressFraction, this@Updater,
                    incrementFraction, remainMergedProgress, fullApkSize, activity)
            }.apply { start() }

            // The merge runs on IO while the estimated progress runs on Default, and clearJobs can
            // cancel both.
            mergedJob = scope.launch(Dispatchers.IO) {
                verifyPatchAndMerge(activity, this@Updater)
            }.apply { start() }

            progressDialog?.show()
        } else if (downloadPatchUrl != null) {

            // A fresh download needs free space of twice the installed APK size, for example 3 GB
            // for a 1.5 GB APK.
            if (GameSdkTool.getAvailableInternalSize() < 2 * oldApkFile.length()) {
                ToastUtils.show(activity.getString(R.string.slgamesdk_update_space_not_enough))
                return
            }

            if (progressDialog?.isShowing != true) {
                initProgressDialog(activity)
            }

            // 估算合并耗时会用到总写文件时间，需要在这里初始化
            SharedPreferencesUtils.remove(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_TOTAL_WRITE_PATCH_TIME)
            // The MD5 and full-size entries are cleared as well, so no value from an earlier patch
            // survives into this download.
            SharedPreferencesUtils.remove(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_PATCH_MD5)
            SharedPreferencesUtils.remove(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_FULL_APK_SIZE)

            downloadJob = scope.launch(Dispatchers.IO) {
                downloadPatch(activity, downloadPatchUrl!!, downloadListener)
            }.apply { start() }

            progressDialog?.show()

            // Runs alongside the download. When the remote size cannot be read (zero or less), the
            // installed APK size is stored instead, so the merge progress always has a size to
            // work with.
            scope.launch(Dispatchers.Default) {
                val fileSize = FileSizeByUrlTask(downloadApkUrl!!)()
                SharedPreferencesUtils.setLong(activity, PREFERENCE_FILE_UPDATER, PREFERENCE_KEY_FULL_APK_SIZE, if (fileSize <= 0) {
                    File(getOldApkPath(activity)).length()
                } else {
                    fileSize
                })
            }
        }
    }


    /**
     * 初始化热更对话框
     * @param activity 上下文
     */
    private fun initProgressDialog(activity: Activity) {
        // The layout is inflated with no parent, because it is placed into the dialog through
        // setView.
        val layout = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null)
        progressBar = layout.findViewById(R.id.progress_bar)
        progressText = layout.findViewById(R.id.progress_text)
        // The dialog cannot be dismissed by back or outside taps. Its cancel button stops all
        // jobs, the neutral button falls back to the browser, and retry reruns updateProgress.
        progressDialog = AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(activity.getString(R.string.slgamesdk_update_dialog_title))
            .setView(layout).setCancelable(false)
            .setNegativeButton(activity.getString(R.string.slgamesdk_update_dialog_cancel)) { dialog, _ ->
                clearJobs()
                dialog.dismiss()
            }.setNeutralButton(activity.getString(R.string.slgamesdk_update_browser_download)) { dialog, _ ->
                dialog.dismiss()
                updateApkWithBrowser(downloadApkUrl!!)
            }.setPositiveButton(activity.getString(R.string.slgamesdk_update_dialog_retry)) { dialog, _ ->
                dialog.dismiss()
                updateProgress()
            }.create()

        progressText?.text = activity.getString(R.string.slgamesdk_update_download_prepare)
        progressBar?.progress = 0
        progressBar?.visibility = View.GONE
        // Deferred through the progress bar's post so the buttons are looked up after the dialog
        // is shown. Retry and browser start hidden, and only installApk's failure path shows them.
        progressBar?.post {
            progressDialog?.let {
                // 把取消按钮位置改为强制更新
                if (forceUpdate) {
                    it.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE
                } else {
                    it.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.VISIBLE
                }

                it.getButton(AlertDialog.BUTTON_NEUTRAL)?.visibility = View.GONE
                it.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
            }
        }
    }

    /**
     * Path of the installed base APK, which is the old side of every patch.
     */
    private fun getOldApkPath(context: Context): String {
        return context.applicationContext.applicationInfo.sourceDir
    }

    /**
     * Both listeners are lazy and hold this instance, so they are created on first use and live as
     * long as the singleton.
     */
    private val downloadListener by lazy { UpdaterDownloadListener(this) }

    internal val mergeListener by lazy { MergeListenerImpl(this) }


    internal interface DownloadListener {
        /**
         * bytesTotal is nullable, so a listener may receive no total.
         */
        fun onProgressUpdate(bytesRead: Int, bytesTotal: Int?)
        fun onSuccess(file: File)
        fun onFailed(msg: String)
    }


    /**
     * 是否是安卓7.0及以上
     */
    private fun isNougatOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    /**
     * 下载增量文件
     * @param patchUrl 增量文件地址
     */
    private suspend fun downloadPatch(activity: Activity, patchUrl: String, listener: DownloadListener): Unit = withContext(Dispatchers.IO) {
        // Exits at once if the job was already cancelled. Otherwise it resumes from the bytes
        // already on disk, asks for the rest with a Range header, and sends every outcome to the
        // listener on Main unless the activity is finishing.
        if (!isActive) {
            return@withContext
        }
        try {
            val patchFile = File("${getDownloadDir()}/${getDownloadPatchName()}")
            // The length of an existing partial file becomes the resume offset. With no file, the
            // download starts at 0.
            val patchFileLength = if (patchFile.exists()) {
                patchFile.length()
            } else {
                0L
            }
            val conn = URL(patchUrl).openConnection() as HttpURLConnection
            try {
                with(conn) {
                    connectTimeout = CONNECT_TIME_OUT
                    readTimeout = READ_TIME_OUT
                    // 关闭 gzip 兼容，获取 ContentLength
                    setRequestProperty("Accept-Encoding", "identity")
                    setRequestProperty("Connection", "Keep-Alive")
                    if (patchFileLength > 0) {
                        // Set the Range HTTP request header to start at this offset
                        setRequestProperty("Range", "bytes=$patchFileLength-")
                    }
                    doInput = true
                    requestMethod = "GET"
                    connect()
                }

                // Only 200 and 206 count as success. Any other status is handed to
                // handlePatchHttpFailure and the download stops.
                if (conn.responseCode != HttpURLConnection.HTTP_OK && conn.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    TortenorLogger.e("APK response code is ${conn.responseCode}")
                    withContext(Dispatchers.Main) {
                        if (!activity.isFinishing) {
                            handlePatchHttpFailure(conn, listener, activity)
                        }
                    }
                    return@withContext
                }
                // 服务器未按 Range 返回时从头写入
                val startOffset = if (conn.responseCode == HttpURLConnection.HTTP_PARTIAL) patchFileLength else 0L

                try {
                    val savePathDir = patchFile.parentFile
                    if (savePathDir != null) {
                        FileUtils.mkdirs(savePathDir)
                    }
                    // Setting the length to startOffset truncates the file. After a 200 response
                    // it is emptied and rewritten from the start, and after a 206 the existing
                    // bytes stay and writing continues at the end.
                    RandomAccessFile(patchFile, "rw").use { out ->
                        out.setLength(startOffset)
                        out.seek(startOffset)
                        val bufferSize = 1024 shl 5   // 32KiB
                        val buffer = ByteArray(bufferSize)
                        val contentLength = conn.getHeaderField("Content-Length")
                        // The expected total is the remaining Content-Length plus the offset, for
                        // example 40 MB on disk + 60 MB remaining = 100 MB. A missing header
                        // leaves only the offset.
                        val urlTotal: Long = (contentLength?.toIntOrNull() ?: 0) + startOffset

                        conn.inputStream.use { input ->
                            var total = startOffset.toInt()
                            var bytesCopied = 0
                            // The loop ends at end of stream (-1) or on cancellation. A cancelled
                            // job still falls through to the size check below.
                            while (isActive && input.read(buffer).also { bytesCopied = it } >= 0) {
                                total += bytesCopied
                                // Progress is reported on Main before each chunk is written, so
                                // the count shown includes the bytes about to be written.
                                withContext(Dispatchers.Main) {
                                    reportPatchProgress(listener, total, urlTotal)
                                }
                                val startTimeNano = System.nanoTime()
                                out.write(buffer, 0, bytesCopied)
                                // Only disk write time is measured, not network time, so the merge
                                // estimate reflects this device's write speed.
                                totalWriteDownloadPatchTime += System.nanoTime() - startTimeNano
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // 只有下载完整的增量文件才进入合并
                        if (!activity.isFinishing) {
                            checkPatchFileSize(patchFile, this@Updater, listener, activity)
                        }
                    }
                } catch (e: IOException) {
                    // This catch covers failures while creating or writing the local file. The
                    // outer catch handles connection and response errors.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        if (!activity.isFinishing) {
                            handlePatchWriteFailure(e, listener, activity)
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing) {
                        handlePatchHttpException(e, listener, activity)
                    }
                }
            } finally {
                try {
                    // The connection is closed on every path, and any error raised while closing
                    // is only printed.
                    conn.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            // Catches IOException thrown outside the connection block, such as a malformed URL or
            // failure to open the connection.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                if (!activity.isFinishing) {
                    handlePatchHttpIOException(e, listener, activity)
                }
            }
        }
    }

    /**
     * Deletes old outputs, checks the patch MD5 when one was given, patches into the temporary APK
     * and renames it to the final name. Only after that does it delete the patch and remember the
     * result. Listener callbacks run on Main.
     */
    internal suspend fun mergeApk(
        context: Context, patchFilePath: String, listener: MergeListener
    ) = withContext(Dispatchers.IO) {
        if (!isActive) {
            return@withContext
        }
        val tempNewApkPath = "${getDownloadDir()}/${getMergedApkName()}"
        val dstNewApkPath = "${getDownloadDir()}/${getFinalMergedApkName()}"
        val tempNewApkFile = File(tempNewApkPath)
        val dstNewApkFile = File(dstNewApkPath)

        if (tempNewApkFile.exists()) {
            tempNewApkFile.delete()
        }

        if (dstNewApkFile.exists()) {
            dstNewApkFile.delete()
        }
        val patchFile = File(patchFilePath)
        if (targetPatchMD5.isNotBlank()) {
            val actualMD5 = runCatching { getFileMD5(patchFile) }.getOrNull()
            // On a mismatch, or when the file cannot be read, the patch is deleted, so the next
            // updateProgress downloads it again from the start.
            if (actualMD5 == null || !actualMD5.equals(targetPatchMD5.trim(), ignoreCase = true)) {
                patchFile.delete()
                withContext(Dispatchers.Main) {
                    listener.onFailed()
                    TortenorLogger.e("增量文件MD5校验失败 expected:$targetPatchMD5 actual:$actualMD5")
                }
                return@withContext
            }
        }
        val oldApkFilePath = getOldApkPath(context)
        // 开始合并
        withContext(Dispatchers.Main) { MergeStartTask(listener)() }
        // This call blocks with no suspension point, so cancellation is only noticed by the
        // isActive check after it returns.
        HPatch.patchApk(oldApkFilePath, patchFilePath, tempNewApkPath)
        if (!isActive) {
            return@withContext
        }
        // Both flags are passed to MergeFailedTask, so a failed rename can be told apart from an
        // empty or missing output.
        val isRenamed = FileUtils.renameFile(tempNewApkPath, dstNewApkPath)
        val isMergedApkValid = isValidFile(dstNewApkFile)
        if (isRenamed && isMergedApkValid) {
            // 有效的增量安装包合并成功之后，可以删除增量文件
            File(patchFilePath).delete()
            // Recording the result lets a later updateProgress take the install-only branch.
            mergedApkFile = dstNewApkFile
            withContext(Dispatchers.Main) {
                MergeSuccessTask(listener)()
            }
        } else {
            withContext(Dispatchers.Main) {
                MergeFailedTask(isRenamed, isMergedApkValid, listener)()
            }
        }
    }

    internal interface MergeListener {
        fun onStart()
        fun onSuccess()
        fun onFailed()
    }

    /**
     * Returns false only when the APK is missing. If starting the installer fails, it still
     * returns true after showing the dialog with an install-failed message, a message specific to
     * emulators when AceUtil reports one, plus the retry and browser buttons.
     */
    private fun installApk(activity: Activity, apkFile: File): Boolean {
        if (!apkFile.exists()) {
            TortenorLogger.d("no apk file")
            return false
        }
        DataTrackManager.get().track("differential_package_install")
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared as packageName + ".fileprovider", and
        // the read grant lets the installer open the content URI.
        val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apkFile)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException("安装apk失败: ${e.message}", e.stackTraceToString())
            if (progressDialog?.isShowing != true) {
                initProgressDialog(activity)
            }
            if (AceUtil.get().checkEmulator() == EmulatorStatus.YES) {
                progressText?.text = activity.getString(R.string.slgamesdk_update_install_failed_emulator)
            } else {
                progressText?.text = activity.getString(R.string.slgamesdk_update_install_failed)
            }
            progressBar?.visibility = View.GONE
            progressBar?.post {
                // 把取消按钮位置改为强制更新
                if (forceUpdate) {
                    progressDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE
                } else {
                    progressDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.VISIBLE
                }

                progressDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.visibility = View.VISIBLE
                progressDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.VISIBLE
            }
            progressDialog?.show()
        }
        return true
    }

    private fun clearJobs() {
        // Cancellation is cooperative: the download loop and the merge check isActive, but a
        // patchApk call already running is not interrupted.
        downloadJob?.cancel()
        mergedJob?.cancel()
        fakeProgressJob?.cancel()
    }

    /**
     * A file counts as valid only if it is non-null, exists, is a regular file and is not empty.
     */
    private fun isValidFile(file: File?) = file != null && file.exists() && file.length() > 0 && file.isFile

    private fun getFileMD5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(1024 shl 5)
            var read: Int
            while (input.read(buffer).also { read = it } >= 0) {
                digest.update(buffer, 0, read)
            }
        }
        // Each byte is formatted as two lowercase hex digits, giving a 32-character string that is
        // compared with the expected MD5 ignoring case.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private fun getDownloadDir(): String {
        // With no context this returns an empty string, and the callers build their paths from it
        // as given.
        val context = ContextUtils.get().context ?: return ""
        return if (TortenorLogger.isDebugLog()) {
            "${context.externalCacheDir}/$DOWNLOAD_DIR"
        } else {
            "${context.cacheDir}/$DOWNLOAD_DIR"
        }
    }
}
