/*
 * A RecyclerView that lays recorded videos out in a three-column grid with 15dp gaps and passes
 * selection, rename and delete work to a lazily built RecordVideoAdapter. While attached to a
 * window it registers a receiver with the shared VideoListManager, so rename events reach the
 * adapter, and it unregisters on detach. Call init before use: the first call installs the
 * adapter, layout manager and decoration and loads the current user's list, and later calls only
 * swap the contract.
 */
package com.tortenor.mobile.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.video.contract.VideoListContract
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.utils.GridSpaceItemDecoration
import com.tortenor.mobile.video.utils.VideoListManager

class VideoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        // Lets items draw into the padding and past their own bounds instead of being clipped at
        // the grid edges.
        clipChildren = false
        clipToPadding = false
    }

    private val videoAdapter by lazy {
        RecordVideoAdapter(context)
    }

    private val videoLayoutManager by lazy {
        GridLayoutManager(context, 3)
    }

    private val itemDecoration by lazy {
        GridSpaceItemDecoration(3, resources.dp2px(15), resources.dp2px(15))
    }

    /**
     * Forwards each rename from VideoListManager to the adapter, matched by file path.
     */
    private val videoReceiver by lazy {
        object : VideoListManager.Receiver() {
            override fun updateName(name: String, path: String) {
                videoAdapter.updateItemName(name, path)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VideoListManager.register(videoReceiver)
    }

    override fun onDetachedFromWindow() {
        // Unregistering here pairs with the register on attach, so the shared manager stops
        // holding this view once it leaves the window.
        VideoListManager.unregister(videoReceiver)
        super.onDetachedFromWindow()
    }

    fun init(contract: VideoListContract) {
        // The null check makes repeat calls safe: without it a second decoration would be added
        // and the list reloaded.
        if (adapter == null) {
            adapter = videoAdapter
            layoutManager = videoLayoutManager
            addItemDecoration(itemDecoration)
            videoAdapter.updateList(VideoListManager.currentUserRecordVideoList)
        }
        videoAdapter.contract = contract
    }

    fun setSelectMode(selectMode: Boolean) {
        videoAdapter.selectMode = selectMode
    }

    fun getSelectMode(): Boolean {
        return videoAdapter.selectMode
    }


    fun isEmpty(): Boolean = videoAdapter.itemCount == 0

    fun getSelectItems(): MutableList<RecordVideo> {
        return videoAdapter.getSelectedItems()
    }


    /**
     * The adapter is updated first so the items leave the grid, then the manager deletes the same
     * records.
     */
    fun deleteRecordVideos(files: MutableList<RecordVideo>) {
        videoAdapter.removeItems(files)
        VideoListManager.deleteRecordVideo(files)
    }
}
