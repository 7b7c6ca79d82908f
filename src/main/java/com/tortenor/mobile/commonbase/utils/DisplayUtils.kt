/*
 * Window and screen-size helpers. setFullScreen stretches a window to its parent's size and, from
 * Android P on, lets content extend into the short-edge cutout and behind the system bars.
 * getRealScreenSize reads the full display size through the activity ContextUtils holds.
 * getDisplayHeight and getDisplayWidth share one size calculation, which on Android R and later
 * subtracts navigation-bar and cutout insets from the window bounds.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

object DisplayUtils {
    //设置全面屏，适配刘海屏
    fun setFullScreen(window: Window?) {
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.attributes = lp
            window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        window?.attributes = lp
    }

    //获取全面屏的屏幕尺寸
    fun getRealScreenSize(): Point {
        // Stays 0x0 when no activity is available, because getRealSize is then never called.
        val point = Point()

        ContextUtils.get().getActivity()?.windowManager?.defaultDisplay?.getRealSize(point)
        return point
    }

    //获取当前屏幕高度
    fun getDisplayHeight(context: Context): Int {
        return getDisplayPointSize(context).y
    }


    //获取当前屏幕宽度
    fun getDisplayWidth(context: Context): Int {
        return getDisplayPointSize(context).x
    }

    private fun getDisplayPointSize(context: Context): Point {
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The metric bounds include system bars, so insets are subtracted;
            // getInsetsIgnoringVisibility counts the navigation bar even while it is hidden. E.g.
            // 1080x2400 bounds with a 132-pixel bottom bar give 1080x2268.
            val metric = windowManager.currentWindowMetrics
            val insets = metric.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            val bounds = metric.bounds
            Point(
                bounds.width() - insets.left - insets.right,
                bounds.height() - insets.top - insets.bottom
            )
        } else {
            // Before R, the size comes from the default display's getSize instead.
            val display = windowManager.defaultDisplay
            Point().also {
                display.getSize(it)
            }
        }
        return size
    }
}
