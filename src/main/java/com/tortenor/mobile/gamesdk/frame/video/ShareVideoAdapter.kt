/*
 * Lists one icon cell per share platform that ShareVideoUtils reports, and hands every cell the
 * same title, cover and video paths to share.
 */
package com.tortenor.mobile.gamesdk.frame.video

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import com.tortenor.mobile.gamesdk.frame.utils.ShareVideoUtils

class ShareVideoAdapter(
    private val context: Context,
    private val title: String?,
    private val thumbPath: String?,
    private val videoPath: String
)
    : RecyclerView.Adapter<ShareVideoViewHolder>() {

    /**
     * Read once on first access, so platforms registered through ShareVideoUtils.init after that
     * do not appear; before init the list is empty and nothing shows.
     */
    private val list: List<SharePlatform> by lazy {
        ShareVideoUtils.getSupportShareVideoList()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ShareVideoViewHolder, position: Int) {
        holder.render(list[position], title, thumbPath, videoPath)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareVideoViewHolder {
        val imageView = ImageView(context)
        // Each cell is a 36dp square, converted to pixels for the current display.
        val pxSize = imageView.resources.dp2px(36)
        imageView.layoutParams = LinearLayout.LayoutParams(pxSize, pxSize)
        return ShareVideoViewHolder(imageView)
    }
}
