package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the application's manifest meta-data. A missing key gives 0, false or "".
 */
object ManifestUtils {

    private fun metaData(context: Context?): Bundle? {
        if (context == null) return null
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = metaData(context)?.getBoolean(key, false) ?: false

    @JvmStatic
    fun getInt(context: Context?, key: String): Int = metaData(context)?.getInt(key, 0) ?: 0

    @JvmStatic
    fun getFloat(context: Context?, key: String): Float = metaData(context)?.getFloat(key, 0f) ?: 0f

    @JvmStatic
    fun getString(context: Context?, key: String): String = getStringByDefault(context, key) ?: ""

    /**
     * A numeric value is returned as its text, so keys such as ids can be read either way.
     */
    @JvmStatic
    fun getStringByDefault(context: Context?, key: String): String? = metaData(context)?.get(key)?.toString()
}
