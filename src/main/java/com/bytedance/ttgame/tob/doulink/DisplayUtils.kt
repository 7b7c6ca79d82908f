/*
 * Converts between pixels and density-independent pixels using the display density, which falls
 * back to 1 when resources are missing and is never allowed below 1.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context

internal object DisplayUtils {

    private const val MIN_DENSITY = 1.0f

    fun pxToDp(context: Context, valueInPx: Int): Float {
        val density = getDensity(context)
        return valueInPx / density
    }

    fun dpToPx(context: Context, valueInDp: Float): Int {
        val density = getDensity(context)
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5px.
        return (valueInDp * density + 0.5f).toInt()
    }

    private fun getDensity(context: Context): Float {
        val density = context.resources?.displayMetrics?.density ?: 1f
        if (density < MIN_DENSITY) {
            return MIN_DENSITY
        }
        return density
    }

}
