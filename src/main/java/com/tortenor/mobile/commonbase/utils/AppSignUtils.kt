package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

object AppSignUtils {

    /**
     * SHA1 of the app's first signing certificate, upper-case hex with colons; null if unreadable.
     */
    @Suppress("DEPRECATION")
    fun getPackageSign(context: Context): String? = try {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val cert = info.signatures?.firstOrNull()?.toByteArray()
        cert?.let { bytes ->
            MessageDigest.getInstance("SHA1").digest(bytes).joinToString(":") { "%02X".format(it) }
        }
    } catch (e: Exception) {
        null
    }
}
