package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.content.res.Resources

object DimensionUtils {

    /**
     * Rounds to the nearest pixel. A null context uses the system display metrics.
     */
    @JvmStatic
    fun dip2px(context: Context?, dip: Int): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dip * density + 0.5f).toInt()
    }
}
