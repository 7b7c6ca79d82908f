package com.tortenor.mobile.commonsdk.util

import android.content.Context
import com.tortenor.mobile.commonbase.logcat.TortenorLogger

object AssetsUtils {

    private const val SPLASH_DIR = "sdkfile"

    /**
     * Names (without the "sdkfile/" prefix) of the files in assets/sdkfile, in no particular
     * order. Entries without an extension are left out. The list is mutable so the caller can
     * sort it in place. Null when the folder cannot be listed; empty when it is missing or empty.
     */
    fun getSplashFile(context: Context): List<String>? {
        return try {
            val names = context.assets.list(SPLASH_DIR) ?: return null
            names.filterTo(ArrayList()) { it.contains('.') }
        } catch (e: Exception) {
            TortenorLogger.d("list assets/$SPLASH_DIR failed: ${e.message}")
            null
        }
    }
}
