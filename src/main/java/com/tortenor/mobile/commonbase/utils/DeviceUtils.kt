/*
 * Device facts: display size from the context's resources, and model and manufacturer from Build.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.os.Build

object DeviceUtils {

    /**
     * [width, height] of the display in pixels.
     */
    @JvmStatic
    fun getDeviceSize(context: Context): IntArray? {
        val metrics = context.resources.displayMetrics ?: return null
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getModel(): String? = Build.MODEL

    @JvmStatic
    fun getManufacturer(): String? = Build.MANUFACTURER
}
