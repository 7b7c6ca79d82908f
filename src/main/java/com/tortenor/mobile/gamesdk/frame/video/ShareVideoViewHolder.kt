/*
 * Binds one share platform to an icon cell. render picks the platform's drawable, then attaches a
 * click handler that builds the share request and sends it through ShareVideoUtils. Platforms
 * without an icon are logged and get neither an icon nor a click handler.
 */
package com.tortenor.mobile.gamesdk.frame.video

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListenerImpl
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import com.tortenor.mobile.gamesdk.frame.utils.ShareVideoUtils
import com.tortenor.mobile.share.ShareContentType

class ShareVideoViewHolder(
    private val view: ImageView
)
    : RecyclerView.ViewHolder(view) {

    /**
     * @param platform 平台
     * @param title 文案
     * @param thumbPath 封面图路径
     * @param videoPath 视频路径
     */
    fun render(
        platform: SharePlatform,
        title: String?,
        thumbPath: String?,
        videoPath: String
    ) {
        // Each supported branch assigns icon exactly once and the fallback returns, so icon is
        // always set before use below.
        val icon: Int
        when (platform) {
            SharePlatform.QQ -> {
                icon = R.drawable.video__icon_share_qq
            }

            SharePlatform.QQZone -> {
                icon = R.drawable.video__icon_share_qqzone
            }

            SharePlatform.SinaWeibo -> {
                icon = R.drawable.video__icon_share_weibo
            }

            SharePlatform.WechatFriend -> {
                icon = R.drawable.video__icon_share_wechat
            }

            SharePlatform.WechatMoment -> {
                icon = R.drawable.video__icon_share_wechat_moment
            }

            SharePlatform.DouYin -> {
                icon = R.drawable.video__icon_share_douyin
            }

            SharePlatform.Xhs -> {
                icon = R.drawable.video__icon_share_xhs
            }

            else -> {
                // Logs the platform's name and stops, leaving the view as it was.
                TortenorLogger.e("invalid share video item with ${platform.platform}")
                return
            }
        }
        view.setImageResource(icon)
        SingleClickUtils.onClick(view) {
            // The request is assembled only when the icon is clicked, from the platform and paths
            // passed to this render call.
            val media = ShareMedia()
            media.sharePlatform = platform.platformId
            // 4: 视频分享类型
            media.shareContentType = ShareContentType.VIDEO.value
            media.imagePath = thumbPath
            media.videoPath = videoPath
            media.title = title
            // A fresh ShareListenerImpl is created for each click and passed on; with no contract
            // set, the call does nothing.
            ShareVideoUtils.doShareVideo(platform, media, ShareListenerImpl())
        }
    }

}
