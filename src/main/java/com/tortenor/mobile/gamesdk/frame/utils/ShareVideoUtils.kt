/*
 * Holds one ShareVideoContract set by init and forwards each call to it; until init runs, the list
 * is empty and the other calls do nothing.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import android.content.Intent
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform

object ShareVideoUtils {
    private var contract: ShareVideoContract? = null

    /**
     * A later call replaces the earlier contract for all callers.
     */
    fun init(contract: ShareVideoContract) {
        this.contract = contract
    }

    fun getSupportShareVideoList(): List<SharePlatform> {
        return contract?.getSupportShareVideoList() ?: listOf()
    }

    fun doShareVideo(
            platform: SharePlatform, media: ShareMedia, listener: ShareListener
    ) {
        contract?.doShareVideo(platform, media, listener)
    }

    fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        contract?.handleShareResult(requestCode, resultCode, data)
    }
}
