/*
 * Holds the codes and intent returned by a media-projection permission request.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.content.Intent

data class MediaProjectData(
    val requestCode: Int,
    val resultCode: Int,
    val intent: Intent?
)
