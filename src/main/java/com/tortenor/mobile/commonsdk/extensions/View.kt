/*
 * Converts dp values to pixels and finds a view's bounds relative to its topmost View ancestor.
 */
package com.tortenor.mobile.commonsdk.extensions

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.view.View

/**
 * The +0.5 rounds to the nearest pixel, so 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun Resources.dp2px(dpValue: Int): Int = (dpValue * displayMetrics.density + 0.5F).toInt()

fun Resources.dp2px(dpValue: Float): Int = (dpValue * displayMetrics.density + 0.5F).toInt()

fun View.getRectOnScreen(outRect: Rect, screenSize: Point? = null) {
    var x = 0
    var y = 0
    var v = this
    // Each parent adds its position minus its scroll offset. The loop ends at the topmost View,
    // whose size is reported through screenSize.
    while (v.parent is View) {
        val p = v.parent as View
        x += p.left - p.scrollX
        y += p.top - p.scrollY
        v = p
    }

    screenSize?.set(v.width, v.height)
    outRect.set(x + left, y + top, x + right, y + bottom)
}
