/*
 * Drives update progress during a patch merge: up to count eased steps while neither apk exists,
 * then progress scaled by the merged apk's size, each value posted on the main thread.
 */
package com.tortenor.mobile.gamesdk.frame.update

import android.app.Activity

import java.io.File

import kotlin.jvm.internal.Ref
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.showMergeProgress(
    mergedApk: File,
    finalApk: File,
    count: Int,
    progress: Ref.FloatRef,
    updater: Updater,
    unitIntervalProgress: Float,
    remainMergedProgress: Ref.FloatRef,
    finalApkSize: Long,
    activity: Activity
) {
    // Counts eased steps; that phase stops at count.
    var currentProgress = 0

    while (isActive) {
        if (mergedApk.exists() || finalApk.exists()) {
            if (finalApk.exists()) {
                break
            }
            // Remaining progress is driven by the size of the merged apk written so far
            if (remainMergedProgress.element < 0f) {
                // Needs a negative starting value, so the first merge tick freezes the current
                // progress as the base for the remaining span.
                remainMergedProgress.element = progress.element
            }
            val mergedSize = mergedApk.length()
            // For example, base 0.6 with half the final size written gives 0.6 + 0.4 × 0.5 = 0.8.
            progress.element = remainMergedProgress.element +
                    (1 - remainMergedProgress.element) * mergedSize / finalApkSize
        } else {
            if (currentProgress >= count) {
                break
            }
            // Exponent 0.85 lifts fractions, for example 0.5 becomes about 0.555.
            progress.element =
                (updater.currentDownloadProgress + unitIntervalProgress * currentProgress).pow(
                    0.85f
                )
            currentProgress++
        }
        withContext(Dispatchers.Main) {
            UpdateProgressTask(updater, activity, progress)()
        }
        delay(Updater.PROGRESS_UPDATE_INTERVAL)
    }
    withContext(Dispatchers.Main) {
        UpdateProgressFallbackTask(updater, activity)()
    }
}
