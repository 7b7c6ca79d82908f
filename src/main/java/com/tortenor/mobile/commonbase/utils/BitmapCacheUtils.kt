package com.tortenor.mobile.commonbase.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds background drawables in code.
 */
class BitmapCacheUtils private constructor() {

    companion object {
        private val sInstance: BitmapCacheUtils by lazy { BitmapCacheUtils() }

        @JvmStatic
        fun getInstance(): BitmapCacheUtils {
            return sInstance
        }
    }

    /**
     * A rounded rectangle in normalColor that turns pressedColor while pressed. radius and
     * strokeWidth are in pixels; the stroke is drawn in the fill colour of each state, so with a
     * translucent colour it shows as a darker rim. A strokeWidth of 0 draws no stroke. Each call
     * returns a new drawable, since drawables hold per-view state.
     */
    fun getStateListDrawableColor(normalColor: Int, pressedColor: Int, radius: Int, strokeWidth: Int): Drawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), roundRect(pressedColor, radius, strokeWidth))
        states.addState(intArrayOf(), roundRect(normalColor, radius, strokeWidth))
        return states
    }

    private fun roundRect(color: Int, radius: Int, strokeWidth: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = radius.toFloat()
        drawable.setColor(color)
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, color)
        }
        return drawable
    }
}
