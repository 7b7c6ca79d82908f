package com.tortenor.mobile.commonbase.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat

/**
 * Notification channel and permission helpers. They use the application context from
 * ContextUtils and do nothing (or report false) before it is set.
 */
object NotificationUtils {

    private const val TAG = "NotificationUtils"

    /**
     * Creates or updates the channel. Channels only exist from Android O, so below that this is a
     * no-op. importance is a NotificationManager.IMPORTANCE_* value.
     */
    fun createNotificationChannel(id: String, title: String, desc: String, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val context = ContextUtils.get().getContext() ?: return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(id, title, importance)
        channel.description = desc
        manager.createNotificationChannel(channel)
    }

    /**
     * Whether the app may post notifications. False when there is no context.
     */
    fun isNotificationEnable(): Boolean {
        val context = ContextUtils.get().getContext() ?: return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens this app's notification settings, or its app details page where the former is not
     * available.
     */
    fun openNotificationSettings(activity: Activity) {
        val packageName = activity.packageName
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            appDetailsIntent(packageName)
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "open notification settings failed", e)
            try {
                activity.startActivity(appDetailsIntent(packageName))
            } catch (e2: Exception) {
                Log.e(TAG, "open app details failed", e2)
            }
        }
    }

    private fun appDetailsIntent(packageName: String): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName, null))
    }
}
