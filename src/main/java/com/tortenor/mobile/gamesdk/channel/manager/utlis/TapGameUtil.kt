package com.tortenor.mobile.gamesdk.channel.manager.utlis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.PackageUtils

/**
 * Sends the TapTap build of the game to its TapTap store page to update: in the TapTap client when
 * it is installed, otherwise (or when the client cannot open it) in the browser. Each method
 * returns true once a page was opened, which means the update is in TapTap's hands.
 */
class TapGameUtil {

    fun isTapClientInstalled(context: Context?): Boolean {
        context ?: return false
        return PackageUtils.isAppInstalled(context, TAP_CLIENT_PACKAGE)
    }

    /**
     * Opens the game's page in the TapTap client; falls back to the web page when that fails.
     */
    fun updateGameAndFailToWebInTapTap(activity: Activity?, appId: String?): Boolean {
        if (activity == null || !isValidAppId(appId)) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$TAP_CLIENT_URI$appId"))
        intent.setPackage(TAP_CLIENT_PACKAGE)
        return start(activity, intent) || openWebDownloadUrlOfTapTap(activity, appId)
    }

    /**
     * Opens the game's TapTap web page in the browser.
     */
    fun openWebDownloadUrlOfTapTap(activity: Activity?, appId: String?): Boolean {
        if (activity == null || !isValidAppId(appId)) {
            return false
        }
        return start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("$TAP_WEB_URL$appId")))
    }

    /**
     * The app id comes from an int meta-data, so a missing one reads as "0".
     */
    private fun isValidAppId(appId: String?) = !appId.isNullOrEmpty() && appId != "0"

    private fun start(activity: Activity, intent: Intent): Boolean {
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            TortenorLogger.e("打开TapTap页面失败：${intent.data}")
            false
        }
    }

    companion object {
        private const val TAP_CLIENT_PACKAGE = "com.taptap"
        private const val TAP_CLIENT_URI = "taptap://taptap.com/app?app_id="
        private const val TAP_WEB_URL = "https://www.taptap.cn/app/"
    }
}
