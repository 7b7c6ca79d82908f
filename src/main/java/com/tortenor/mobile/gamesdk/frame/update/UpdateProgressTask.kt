/*
 * Shows a download fraction, read from a FloatRef on each call, as one-decimal percent text and as
 * bar progress, keeping both below 100.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity
import android.view.View
import com.tortenor.mobile.gamesdk.frame.R
import kotlin.jvm.internal.Ref

/**
 * 更新进度
 */
internal class UpdateProgressTask(
    private val updater: Updater,
    private val activity: Activity,
    private val progress: Ref.FloatRef,
) : suspend () -> Unit {
    override suspend fun invoke() {
        updater.progressText?.apply {
            // 0.4567 gives "45.7" and 1.0 gives "99.9"; the default locale picks the decimal
            // separator.
            val percent = "%.1f".format(java.lang.Float.min(99.9f, progress.element * 100))
            text = this@UpdateProgressTask.activity.getString(
                R.string.slgamesdk_update_download_progressing,
                percent
            )
        }
        updater.progressBar?.apply {
            visibility = View.VISIBLE
            // Truncates, so 0.4567 gives 45.
            this.progress = Math.min(99, (this@UpdateProgressTask.progress.element * 100).toInt())
        }
    }
}
