/*
 * Keeps an in-memory, newest-first cache of recorded videos loaded from the video database, and
 * tells listeners about renames through a local broadcast. Every database write runs on the IO
 * dispatcher and then calls fetchAllRecordVideoList. That method rereads all rows, deletes those
 * whose file is missing or no longer matches, and swaps the cache in one assignment. Call init
 * once before reading currentUserRecordVideoList, since the cache stays null until the first fetch
 * finishes. Listeners subclass Receiver and pair register with unregister.
 */
package com.tortenor.mobile.video.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.db.VideoDatabase
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object VideoListManager {
    private const val ARG_NAME = "name"
    private const val ARG_PATH = "path"
    private val ACTION_PREFIX = VideoListManager::class.java.canonicalName
    private val ACTION_CHANGED = "$ACTION_PREFIX.CHANGED"
    /**
     * The trailing dot means Receiver only accepts actions that carry an event suffix after the
     * changed action.
     */
    private val ACTION_CHANGED_PREFIX = "$ACTION_CHANGED."
    /**
     * This list is replaced as a whole and never changed in place, so a reader sees either the old
     * list or the new one.
     */
    internal var allRecordVideoList: List<RecordVideo>? = null
    internal val context by lazy { ContextUtils.get().context }
    private val broadcaster by lazy {
        context?.let {
            LocalBroadcastManager.getInstance(
                it
            )
        }
    }

    /**
     * Filters on every access against the current user id, and is empty while the cache is still
     * null.
     */
    val currentUserRecordVideoList: List<RecordVideo>
        get() = allRecordVideoList?.filter { it.userId == RecordVideoUtils.getCurrentUserId() }
            ?: emptyList()

    fun init() = CalrorioScope.launch(Dispatchers.IO) {
        fetchAllRecordVideoList()
    }

    /**
     * Only renames an entry already cached under this path, so an unknown path does nothing at
     * all. The broadcast goes out at once, before the IO write has finished.
     */
    fun updateRecordVideoName(name: String, path: String) {
        allRecordVideoList?.find { it.path == path }?.also {
            it.name = name
            updateRecordVideoToDb(it)
            notifyUpdateName(name, path)
        }
    }

    //更新到数据库
    fun updateRecordVideoToDb(recordVideo: RecordVideo) = CalrorioScope.launch(Dispatchers.IO) {
        try {

            // Returning here still runs the finally block, so the cache is refreshed even without
            // a context.
            val context = ContextUtils.get().context ?: return@launch
            VideoDatabase.getInstance(context).recordVideoDao()
                .insertOrUpdateRecordVideo(recordVideo)
            TortenorLogger.d("更新或插入视频成功")
        } catch (e: Exception) {
            TortenorLogger.d("更新或插入视频失败")
            e.printStackTrace()
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
        } finally {
            // Refetches after both success and failure, so the cache follows whatever the database
            // now holds.
            fetchAllRecordVideoList()
        }

    }

    fun deleteRecordVideo(recordVideos: List<RecordVideo>) = CalrorioScope.launch(Dispatchers.IO) {
        try {
            val context = ContextUtils.get().context ?: return@launch
            // Each video is handled in its own async, and awaiting all of them lets any failure
            // reach the catch below. If a file exists but cannot be deleted, its row is kept. If
            // the file is already gone, only its row is removed.
            recordVideos.map { recordVideo ->
                async(Dispatchers.IO) {
                    val recordVideoFile = File(recordVideo.path)
                    if (recordVideoFile.exists()) {
                        val success = recordVideoFile.delete()
                        if (success) {
                            VideoDatabase.getInstance(context).recordVideoDao()
                                .deleteRecordVideos(listOf(recordVideo))
                        }
                    } else {
                        VideoDatabase.getInstance(context).recordVideoDao()
                            .deleteRecordVideos(listOf(recordVideo))
                    }
                }
            }.forEach { it.await() }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
        } finally {
            fetchAllRecordVideoList()
        }
    }

    fun fetchAllRecordVideoList(onFinish: (() -> Unit)? = null) = CalrorioScope.launch(Dispatchers.IO) {
        try {
            // With no context, the callback still runs and the cached list is left as it was.
            val context = ContextUtils.get().context
            if (context == null) {
                onFinish?.invoke()
                return@launch
            }
            val allRecordVideoDatabaseList =
                VideoDatabase.getInstance(context).recordVideoDao().getRecordVideos()
            // filled from several IO coroutines at once
            val fetchedAllRecordVideoList =
                Collections.synchronizedList(mutableListOf<RecordVideo>())
            // Rows are checked in parallel, and only the ones that pass reach the synchronized
            // list.
            allRecordVideoDatabaseList.map {
                async(Dispatchers.IO) {
                    try {
                        val file = File(it.path)
                        if (file.exists()) {
                            //视频存在
                            val mmr = android.media.MediaMetadataRetriever()
                            // A missing duration tag counts as 0 ms. The retriever is released
                            // even when setDataSource throws.
                            val durationTimeMillis = try {
                                mmr.setDataSource(it.path)
                                //获取视频时长
                                mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    ?.toLong() ?: 0
                            } finally {
                                mmr.release()
                            }
                            // For example, a row stored with 5000 ms and 1048576 bytes is deleted
                            // if the file now reports 4990 ms or a different length.
                            if (durationTimeMillis != it.durationTimeMillis || file.length() != it.size) {
                                //视频损坏
                                VideoDatabase.getInstance(context).recordVideoDao()
                                    .deleteRecordVideos(listOf(it))
                            } else {
                                fetchedAllRecordVideoList.add(it)
                            }
                        } else {
                            //视频不存在
                            VideoDatabase.getInstance(context).recordVideoDao()
                                .deleteRecordVideos(listOf(it))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
                        // Any error while probing a file, such as an unreadable source, also
                        // removes that row.
                        VideoDatabase.getInstance(context).recordVideoDao()
                            .deleteRecordVideos(listOf(it))
                    }
                }
            }.forEach { it.await() }
            // Assigned only when the whole pass completes. If the outer catch fires, the previous
            // cache stays.
            allRecordVideoList = fetchedAllRecordVideoList
                .sortedByDescending { it.startTimeMillis }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
        }
        // Runs on the IO thread whether or not the fetch succeeded.
        onFinish?.invoke()
    }

    // ----------------------- broadcast manager -----------------------

    private fun getAction(event: Event): String {
        // For UPDATE_NAME this gives ACTION_CHANGED followed by ".update_name".
        return "$ACTION_CHANGED.${event.value}"
    }

    fun register(receiver: Receiver) {
        val filter = IntentFilter()
        // Receivers only subscribe to the listed events, which is UPDATE_NAME alone.
        for (event in listOf(Event.UPDATE_NAME)) {
            filter.addAction(getAction(event))
        }

        // Without a context the broadcaster is null, and registration is skipped with no error.
        broadcaster?.registerReceiver(receiver, filter)
    }

    fun unregister(receiver: Receiver) {
        broadcaster?.unregisterReceiver(receiver)
    }

    fun notifyUpdateName(name: String, path: String) {
        notifyChanges(Event.UPDATE_NAME, bundleOf(ARG_NAME to name, ARG_PATH to path))
    }

    /**
     * The extras use the same name and path keys that Receiver reads back.
     */
    private fun notifyChanges(event: Event, args: Bundle) {
        Intent(getAction(event)).apply {
            putExtras(args)
        }.also { broadcaster?.sendBroadcast(it) }
    }

    enum class Event(val value: String) {
        UPDATE_NAME("update_name")
    }

    abstract class Receiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action ?: return
            if (!action.startsWith(ACTION_CHANGED_PREFIX)) return

            // Cuts off ACTION_CHANGED and its dot, so "<ACTION_CHANGED>.update_name" becomes
            // "update_name".
            val event = action.substring(ACTION_CHANGED.length + 1)
            when (event) {
                Event.UPDATE_NAME.value -> {
                    val name = intent.getStringExtra(ARG_NAME)
                    val path = intent.getStringExtra(ARG_PATH)
                    // A missing or empty name or path drops the event.
                    if (name.isNullOrEmpty() || path.isNullOrEmpty()) return

                    updateName(name, path)
                }
            }
        }

        /**
         * Does nothing by default; subclasses override it. LocalBroadcastManager delivers it on
         * the main thread.
         */
        open fun updateName(name: String, path: String) {}
    }
}
