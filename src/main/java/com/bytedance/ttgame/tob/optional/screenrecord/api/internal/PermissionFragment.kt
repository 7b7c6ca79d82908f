/*
 * Starts a given intent for a result and passes the outcome to a stored callback. A caller invokes
 * requestMediaProjection, which saves the callback and then launches the intent. onActivityResult
 * wraps RESULT_OK in MediaProjectData and turns any other result code into a RecordException.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.app.Activity
import android.app.Fragment
import android.content.Intent

import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException

import jaldalix.android.support.annotation.Keep

@Keep
class PermissionFragment : Fragment() {

    companion object {
        /**
         * This request code both starts the activity and identifies its result in
         * onActivityResult.
         */
        private const val codeMediaProjection = 1001
    }

    /**
     * Only one callback is held, so a second request replaces the callback of the first.
     */
    private var mediaProjectionCallback: RecordCallback<MediaProjectData>? = null

    fun requestMediaProjection(
        intent: Intent,
        callback: RecordCallback<MediaProjectData>
    ) {
        // The callback is stored before launching so that it is set when the result comes back.
        mediaProjectionCallback = callback
        startActivityForResult(intent, codeMediaProjection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The constant is the subject of the when, so the branch runs only when requestCode is
        // 1001. Results for other request codes are ignored.
        when (codeMediaProjection) {
            requestCode -> {
                val result =
                    if (resultCode == Activity.RESULT_OK) MediaProjectData(
                        requestCode,
                        resultCode,
                        data
                    ) else null
                val error = if (resultCode == Activity.RESULT_OK) null else {
                    RecordException(
                        RecordException.userRejectMediaProjection, "can't use " +
                                "MediaProjection"
                    )
                }
                // Exactly one of result and error is non-null. If no callback was ever set, the
                // outcome is dropped.
                mediaProjectionCallback?.onResult(result, error)
            }
        }
    }
}
