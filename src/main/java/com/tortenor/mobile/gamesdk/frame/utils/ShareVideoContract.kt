/*
 * Describes the pluggable video-share backend that ShareVideoUtils forwards to: which platforms it
 * offers, how it starts a share, and how it receives the activity result.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import android.content.Intent
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform

interface ShareVideoContract {

    fun getSupportShareVideoList(): List<SharePlatform>

    fun doShareVideo(platform: SharePlatform, media: ShareMedia, listener: ShareListener)

    fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?)
}
