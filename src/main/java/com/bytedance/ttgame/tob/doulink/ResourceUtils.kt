/*
 * Reads colors and pixel dimensions from a context's resources for the doulink code, choosing the
 * color call by API level.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context
import android.os.Build

internal object ResourceUtils {

    fun getColor(context: Context, resId: Int): Int {
        // Context.getColor exists from API 23; older releases use the deprecated
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId)
        } else {
            return context.resources.getColor(resId)
        }
    }

    fun getDimensionPixelSize(context: Context, resId: Int): Int {
        // Returns the dimension as whole pixels for the current display density.
        return context.resources.getDimensionPixelSize(resId)
    }

}
