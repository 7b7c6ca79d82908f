/*
 * Singleton that sets the shared DouYin flow to the DY_IM target; image shares go ahead, video
 * requests do nothing.
 */
package com.tortenor.mobile.share.platform.bytedance

import com.bytedance.ttgame.tob.optional.share.api.TTShareItemType
import com.tortenor.mobile.share.SlSharePlatform

object DouYinIMShare : BaseDouYinShare() {
    override val platform = SlSharePlatform.DouYinIM

    override val shareType = TTShareItemType.DY_IM

    override val allowShareImage = true

    override val allowShareVideo = false
}
