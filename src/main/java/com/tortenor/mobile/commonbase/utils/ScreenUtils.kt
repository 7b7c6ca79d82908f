package com.tortenor.mobile.commonbase.utils

import android.app.Activity
import android.view.View
import android.view.Window

/**
 * Hides the system navigation bar with immersive-sticky flags, so a swipe shows the bars only for
 * a moment.
 */
class ScreenUtils private constructor() {

    companion object {
        private val sInstance: ScreenUtils by lazy { ScreenUtils() }

        @JvmStatic
        fun getInstance(): ScreenUtils {
            return sInstance
        }

        @Suppress("DEPRECATION")
        private const val IMMERSIVE_FLAGS = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun hideNavigationBar(activity: Activity) {
        hideNavigationBar(activity.window)
    }

    /**
     * A null window is ignored. The flags are set again whenever the system clears them, for
     * example after a dialog or the soft keyboard has shown the bars.
     */
    @Suppress("DEPRECATION")
    fun hideNavigationBar(window: Window?) {
        val decorView = window?.decorView ?: return
        decorView.systemUiVisibility = IMMERSIVE_FLAGS
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
                decorView.systemUiVisibility = IMMERSIVE_FLAGS
            }
        }
    }
}
