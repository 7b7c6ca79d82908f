/*
 * Implements the updater's download callbacks. Progress is turned into a scaled fraction that is
 * stored on the updater and shown in its progress text and bar, with a tracking event for each new
 * 20% step. Failure cancels the job and reveals the dialog buttons. Success stores the file, saves
 * the write time, sends the 100% event and asks the updater to refresh.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.AlertDialog
import android.view.View

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.R

import java.io.File

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow

/**
 * 更新下载监听器实现
 */
internal class UpdaterDownloadListener(private val updater: Updater) : Updater.DownloadListener {
    
    /**
     * Last 20% step that was reported; starting at -20 lets step 0 be reported first, since -20 +
     * 1 <= 0.
     */
    private var lastPercent: Int = -20

    override fun onProgressUpdate(bytesRead: Int, bytesTotal: Int?) {


        // True while the job is active, and also when there is no job at all, because null is not
        // false; a cancelled job stops further updates.
        if (updater.downloadJob?.isActive != false) {
            // 取消下载之后，不要再刷新进度

            // contentLength已知，则按照真实下载进度展示
            // contentLength未知，则按 atan 曲线估算进度：
            // 下载进度 = atan(已下载字节 / 100000) / pi / 2
            // 进度随下载量增长而趋缓，不会超过上限

            val downloadProgress = (if (bytesTotal == null) {
                // 用 atan 曲线估算进度
                (atan(bytesRead.toDouble() / 100000) / PI).toFloat() to 2f
            } else {
                // 已下载量 / 已知的下载总量
                (bytesRead.toFloat() to bytesTotal.toFloat())
            }).run {
                // Unknown total: 100000 bytes gives atan(1)/π/2 = 0.125, and the fraction stays
                // below 0.25 however much arrives; known total: 500 of 1000 gives 0.5.
                first / second
            }

            // 对进度做 0.85 次幂修正，再乘以下载阶段所占的比例
            updater.currentDownloadProgress = downloadProgress.pow(0.85f) * updater.downloadProgressPercent
            // For example 0.5^0.85 ≈ 0.555 times a download share of 0.8 gives 0.444, shown as
            // 44.4 with bar progress 44; zero means nothing has been read yet, so the preparing
            // text is shown and the bar is hidden.
            if (updater.currentDownloadProgress > 0f) {
                // 开始下载
                updater.progressText?.text = updater.progressText?.context?.getString(
                    R.string.slgamesdk_update_download_progressing,
                    String.format("%.1f", updater.currentDownloadProgress * 100)
                )
                val hundredProgress = (updater.currentDownloadProgress * 100).toInt()
                updater.progressBar?.progress = hundredProgress
                updater.progressBar?.visibility = View.VISIBLE
                // 每20%上报给数据中心
                val percent = // 换算回下载阶段自身的进度，按20%取整
                    ((hundredProgress / updater.downloadProgressPercent) / 20).toInt() * 20

                // 避免跳着的进度不上报，但最大不要到100%
                if (lastPercent + 1 <= percent && percent <= 99) {
                    // With bar progress 44 and share 0.8, 44 / 0.8 = 55 falls in step 40; a jump
                    // over several steps sends only the reached one, and 100% is left to
                    // onSuccess.
                    DataTrackManager.get().track(
                        "differential_package_download",
                        mapOf("update_percentage" to "$percent%")
                    )
                    // Remembering the step keeps it from being sent again while progress rises
                    // inside it.
                    lastPercent = percent
                }
            } else {
                updater.progressText?.text = updater.progressText?.context?.getString(
                    R.string.slgamesdk_update_download_prepare
                )
                updater.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Cancels the job first so later progress calls stop, then changes the views inside the bar's
     * post so they run on its UI thread; nothing changes if the bar is null.
     */
    override fun onFailed(msg: String) {
        updater.downloadJob?.cancel()

        updater.progressBar?.post {
            updater.progressText?.text = msg
            updater.progressBar?.visibility = View.GONE
            // Forced updates keep the negative button hidden and other updates show it, while the
            // neutral and positive buttons are shown in both cases.
            if (updater.forceUpdate) {
                updater.progressDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE
            } else {
                updater.progressDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.VISIBLE
            }
            updater.progressDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.visibility = View.VISIBLE
            updater.progressDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.VISIBLE
        }
    }

    override fun onSuccess(file: File) {
        // Cancelling makes the active check in onProgressUpdate ignore later progress; the file
        // and write time are stored before updateProgress runs.
        updater.downloadJob?.cancel()
        // 下载成功
        updater.downloadPatchFile = file
        // 记录写入消耗时间
        SharedPreferencesUtils.setLong(
            ContextUtils.get().getContext(),
            "updater",
            "total_write_patch_time",
            updater.totalWriteDownloadPatchTime
        )

        // 差分包下载完成
        DataTrackManager.get().track(
            "differential_package_download",
            mapOf("update_percentage" to "100%")
        )
        // 刷新状态
        updater.updateProgress()
    }
}
