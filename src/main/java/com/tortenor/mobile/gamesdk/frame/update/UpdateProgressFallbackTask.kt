/*
 * Shows a near-complete state with no measured value: the text reads 99.9 and the bar sits at 99,
 * the same caps UpdateProgressTask uses, so only onSuccess reaches 100.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity
import android.view.View
import com.tortenor.mobile.gamesdk.frame.R

internal class UpdateProgressFallbackTask(
    private val updater: Updater,
    private val activity: Activity
) : suspend () -> Unit {
    override suspend fun invoke() {
        updater.progressText?.apply {
            text = this@UpdateProgressFallbackTask.activity.getString(
                R.string.slgamesdk_update_download_progressing,
                "99.9"
            )
        }
        updater.progressBar?.apply {
            visibility = View.VISIBLE
            progress = 99
        }
    }
}
