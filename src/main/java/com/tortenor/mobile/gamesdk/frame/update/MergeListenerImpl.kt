/*
 * Drives the Updater's progress dialog from patch-merge events, sharing its merge and
 * fake-progress jobs, bar, text and dialog; success and failure both cancel both jobs first, and
 * start and success send tracking events.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.content.DialogInterface
import android.view.View
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.R

internal class MergeListenerImpl(private val updater: Updater) : Updater.MergeListener {

    override fun onStart() {
        // A merge job that exists but is inactive suppresses the start event; a null job still
        // tracks.
        if (updater.mergedJob != null && !updater.mergedJob!!.isActive) {
            return
        }
        // GA事件：差分包本地合并开始
        DataTrackManager.get().track("differential_package_merge_start")
    }

    override fun onFailed() {
        // 合并或校验失败
        updater.mergedJob?.cancel()
        updater.fakeProgressJob?.cancel()
        // Posted through the progress bar, so it runs on the UI thread; a null bar skips all of
        // it, the text change included.
        updater.progressBar?.post {
            updater.progressText?.let { it.setText(it.context.getString(R.string.slgamesdk_update_download_failed)) }
            updater.progressBar?.visibility = View.GONE
            // Forced updates keep the negative button hidden; positive and neutral are shown
            // either way.
            if (updater.forceUpdate) {
                updater.progressDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.visibility =
                    View.GONE
            } else {
                updater.progressDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.visibility =
                    View.VISIBLE
            }
            updater.progressDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility =
                View.VISIBLE
            updater.progressDialog?.getButton(DialogInterface.BUTTON_NEUTRAL)?.visibility =
                View.VISIBLE
        }
    }

    override fun onSuccess() {
        //合并成功
        //补丁包合并完成
        updater.mergedJob?.cancel()
        updater.fakeProgressJob?.cancel()
        updater.progressText?.let { it.setText(it.context.getString(R.string.slgamesdk_update_download_success)) }
        updater.progressBar?.visibility = View.VISIBLE
        updater.progressBar?.progress = 100

        // The bar schedules the dismissal, so a null bar leaves the dialog open.
        updater.progressBar?.postDelayed({
            // 延迟3s后关闭进度弹窗
            updater.progressDialog?.dismiss()
        }, 3000)
        // GA事件：差分包本地合并成功
        DataTrackManager.get().track("differential_package_merge_finish")
        updater.updateProgress()
    }
}
