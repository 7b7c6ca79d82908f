/*
 * Registers one observer on the internal image table and one on the external image table. On every
 * change notice, it queries the newest row of that table, filters it through isNewScreenShot and
 * hands the path to the listener. startListen and stopListen bracket a session, and a non-null
 * externalObserver marks that one is active. The observers post to the main-thread handler, so
 * onChange, the query and the callback all run there.
 */
package com.tortenor.mobile.commonbase.screenshots

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.tortenor.mobile.commonbase.utils.ContextUtils
import java.util.Locale

/**
 * Watches MediaStore for new images whose path contains "screenshot" (any case) and reports
 * them on the main thread. Reading the path needs read access to images, otherwise nothing is
 * reported.
 */
class ScreenShotListenManager private constructor() {

    interface OnScreenShotListener {
        fun onShot(imagePath: String?)
    }

    companion object {
        private const val TAG = "ScreenShotListen"

        /**
         * Images added more than this long before the change notice are not reported.
         */
        private const val MAX_AGE_MS = 10_000L

        /**
         * Created on the first get(); by lazy is synchronized by default, so concurrent first
         * calls share one instance.
         */
        private val instance: ScreenShotListenManager by lazy { ScreenShotListenManager() }

        fun get(): ScreenShotListenManager {
            return instance
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnScreenShotListener? = null
    private var internalObserver: ContentObserver? = null
    private var externalObserver: ContentObserver? = null
    /**
     * Wall-clock milliseconds at the last start; images added more than a second before it are
     * ignored.
     */
    private var startListenTime = 0L
    /**
     * Cleared on each start, so a path reported in an earlier session can be reported again.
     */
    private var lastPath: String? = null

    fun setListener(listener: OnScreenShotListener) {
        this.listener = listener
    }

    /**
     * Does nothing while already listening or before ContextUtils has a context.
     */
    fun startListen() {
        // A second call while observers exist is ignored.
        if (externalObserver != null) {
            return
        }
        val resolver = ContextUtils.get().getContext()?.contentResolver ?: return
        startListenTime = System.currentTimeMillis()
        lastPath = null
        internalObserver = MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        externalObserver = MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver!!)
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver!!)
        } catch (e: Exception) {
            Log.e(TAG, "register observer failed", e)
            // Undoes any registration that succeeded and clears both observers, so a later
            // startListen can try again.
            stopListen()
        }
    }

    fun stopListen() {
        // With no context the observers cannot be unregistered, but the fields are still cleared.
        val resolver = ContextUtils.get().getContext()?.contentResolver
        listOfNotNull(internalObserver, externalObserver).forEach {
            try {
                resolver?.unregisterContentObserver(it)
            } catch (e: Exception) {
                Log.e(TAG, "unregister observer failed", e)
            }
        }
        internalObserver = null
        externalObserver = null
    }

    @Suppress("DEPRECATION")
    private fun handleMediaChange(contentUri: Uri) {
        val resolver = ContextUtils.get().getContext()?.contentResolver ?: return
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED)
        try {
            // Sorting by DATE_ADDED descending makes the first row the most recently added image
            // in the table that changed.
            resolver.query(
                contentUri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    return
                }
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                // DATE_ADDED is in seconds, so 1,500 becomes 1,500,000 ms to compare with
                // currentTimeMillis.
                val dateAddedMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000
                if (isNewScreenShot(path, dateAddedMs)) {
                    lastPath = path
                    listener?.onShot(path)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "query screenshot failed", e)
        }
    }

    /**
     * DATE_ADDED has a resolution of one second, hence the one second of slack against the start
     * time. One screenshot fires several change notices, so a path is reported only once.
     */
    private fun isNewScreenShot(path: String?, dateAddedMs: Long): Boolean {
        if (path.isNullOrEmpty() || path == lastPath) {
            return false
        }
        // With startListenTime 100,000, an image added at 99,500 passes the first test (not below
        // 99,000); if now is 112,000 its age is 12,500 ms, over MAX_AGE_MS, so it is rejected.
        if (dateAddedMs < startListenTime - 1000 || System.currentTimeMillis() - dateAddedMs > MAX_AGE_MS) {
            return false
        }
        // The match can fall anywhere in the full path, so a directory name containing it also
        // qualifies.
        return path.lowercase(Locale.ROOT).contains("screenshot")
    }

    private inner class MediaObserver(private val contentUri: Uri) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The uri given with the notice is not used; the observed table is queried again as a
            // whole.
            handleMediaChange(contentUri)
        }
    }
}
