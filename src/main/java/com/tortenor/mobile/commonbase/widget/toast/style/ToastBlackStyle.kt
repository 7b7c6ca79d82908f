package com.tortenor.mobile.commonbase.widget.toast.style

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/**
 * The toast look: white text on a rounded, nearly opaque black panel. Sizes are in pixels,
 * converted from dp/sp with the given context.
 */
class ToastBlackStyle(context: Context) {

    val backgroundColor: Int = 0xEE000000.toInt()

    val textColor: Int = Color.WHITE

    val textSize: Float = px(context, TypedValue.COMPLEX_UNIT_SP, 14f)

    val cornerRadius: Float = px(context, TypedValue.COMPLEX_UNIT_DIP, 8f)

    val paddingHorizontal: Int = px(context, TypedValue.COMPLEX_UNIT_DIP, 24f).toInt()

    val paddingVertical: Int = px(context, TypedValue.COMPLEX_UNIT_DIP, 12f).toInt()

    private fun px(context: Context, unit: Int, value: Float): Float {
        return TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
    }
}
