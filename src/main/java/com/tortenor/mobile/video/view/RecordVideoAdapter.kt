/*
 * Binds RecordVideo items to rows that show a cover, a duration and a name. In normal mode a row
 * click hands the video to the contract and clears its new flag. In select mode the row shows a
 * checkbox, and checked rows are tracked by adapter position. Those positions are cleared whenever
 * the list is replaced, items are removed or the mode is toggled, because the positions would no
 * longer point at the same items.
 */
package com.tortenor.mobile.video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tortenor.mobile.video.R
import com.tortenor.mobile.video.contract.VideoListContract
import com.tortenor.mobile.video.databinding.VideoItemRecordVideoBinding
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.utils.TimeUtils
import com.tortenor.mobile.video.utils.VideoListManager

import java.io.File

class RecordVideoAdapter(private val context: Context) :
    RecyclerView.Adapter<RecordVideoAdapter.RecordVideoViewHolder>() {

    var contract: VideoListContract? = null

    private val list: MutableList<RecordVideo> = mutableListOf()

    /**
     * Toggling the mode rebinds every row so that checkboxes and new badges switch visibility.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value

            selectedSetInternal.clear()
            notifyDataSetChanged()
        }

    /**
     * Stores positions rather than items; getSelectedItems maps them back to the current list.
     */
    private val selectedSetInternal: MutableSet<Int> = mutableSetOf()

    fun getSelectedItems(): MutableList<RecordVideo> {
        val selectedList = mutableListOf<RecordVideo>()
        selectedSetInternal.forEach { it ->
            if (it in 0..list.size - 1) {
                selectedList.add(list[it])
            }
        }

        return selectedList
    }

    fun removeItems(items: List<RecordVideo>) {
        // Cleared first because removing items shifts the positions of the rows after them.
        selectedSetInternal.clear()
        list.removeAll(items)
        notifyDataSetChanged()
    }

    fun updateItemName(name: String, path: String) {
        // Finds the first row with the same path; when none matches, -1 fails the index check and
        // nothing changes.
        val index = list.indexOfFirst {
            it.path == path
        }
        if (index !in list.indices) return

        list[index].name = name
        notifyItemChanged(index)
    }

    fun updateItem(item: RecordVideo) {
        val index = list.indexOfFirst {
            it.path == item.path
        }
        if (index !in list.indices) return

        // Swaps in the whole object, not just single fields.
        list[index] = item
        notifyItemChanged(index)
    }

    fun updateList(newList: List<RecordVideo>) {
        selectedSetInternal.clear()
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecordVideoViewHolder, position: Int) {
        holder.render(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordVideoViewHolder {
        val binding = VideoItemRecordVideoBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )

        return RecordVideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun updateItemSelect(position: Int, select: Boolean) {
        if (select) {
            selectedSetInternal.add(position)
        } else {
            selectedSetInternal.remove(position)
        }
    }


    inner class RecordVideoViewHolder(private val binding: VideoItemRecordVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var video: RecordVideo? = null

        init {
            binding.root.setOnClickListener {
                // Clicking the checkbox toggles it, which runs the checked listener below.
                if (selectMode) {
                    binding.select.performClick()
                    return@setOnClickListener
                }
                video?.let {
                    contract?.onLaunchVideo(it)

                    // The flag is cleared only once and is saved through VideoListManager; the row
                    // is then rebound so that its badge disappears.
                    if (it.newFlag) {
                        it.newFlag = false
                        VideoListManager.updateRecordVideoToDb(it)
                        updateItem(it)
                    }
                }
            }

            binding.select.setOnCheckedChangeListener { _, isChecked ->
                updateItemSelect(adapterPosition, isChecked)

                if (isChecked) {
                    binding.root.foreground = ContextCompat.getDrawable(
                        context,
                        R.drawable.video__bg_list_item_selected
                    )
                } else {
                    binding.root.foreground = null
                }
            }
        }

        fun render(video: RecordVideo) {
            this@RecordVideoViewHolder.video = video

            // A null cover path passes null to Glide.
            Glide.with(binding.coverImage.context)
                .load(video.coverImage?.let { File(it) })
                .into(binding.coverImage)

            binding.duration.text = TimeUtils.formatDuration(video.durationTimeMillis)
            binding.name.text = video.name

            if (selectMode) {
                binding.select.visibility = View.VISIBLE
                binding.newFlag.visibility = View.GONE
            } else {
                binding.select.visibility = View.GONE
                // The new badge shows only outside select mode.
                if (video.newFlag) {
                    binding.newFlag.visibility = View.VISIBLE
                } else {
                    binding.newFlag.visibility = View.GONE
                }
            }

            // Set after the model is assigned; when the value changes, the listener fires and
            // restores the selection foreground for a recycled row.
            binding.select.isChecked = selectedSetInternal.contains(adapterPosition)

        }
    }


}
