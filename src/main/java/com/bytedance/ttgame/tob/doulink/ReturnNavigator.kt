/*
 * Opens a return url with a VIEW intent, and only logs when the url is blank or no app takes it.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Sends the user back to the app that opened the doulink, through its return_url deep link.
 */
internal object ReturnNavigator {

    private const val TAG = "DoulinkReturnNavigator"

    fun openReturnUrl(context: Context, returnUrl: String) {
        if (returnUrl.isBlank()) {
            Log.w(TAG, "no return url")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl))
        // A non-Activity context has no task to place the new screen in, so NEW_TASK is required.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app opens $returnUrl", e)
        }
    }
}
