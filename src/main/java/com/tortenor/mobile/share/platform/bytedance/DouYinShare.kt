/*
 * Singleton that sets the shared DouYin flow to the DY target, with both image and video sharing
 * enabled.
 */
package com.tortenor.mobile.share.platform.bytedance

import com.bytedance.ttgame.tob.optional.share.api.TTShareItemType
import com.tortenor.mobile.share.SlSharePlatform

object DouYinShare : BaseDouYinShare() {

    override val platform = SlSharePlatform.DouYin

    override val shareType = TTShareItemType.DY

    override val allowShareImage = true

    override val allowShareVideo = true
}
