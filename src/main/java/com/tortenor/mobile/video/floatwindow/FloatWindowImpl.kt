package com.tortenor.mobile.video.floatwindow

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager

/**
 * 浮窗：把 builder 的内容视图放进 activity 的窗口，位置取 builder 的 x、y
 */
class FloatWindowImpl(private val builder: FloatBuilder) {
    private var windowManager: WindowManager? = null

    private val layoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.TOP or Gravity.START
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        format = PixelFormat.TRANSLUCENT
    }

    /**
     * A window still shown in another activity leaves it first, so the bubble follows the
     * current activity. The draggable is bound to this window on each show.
     */
    fun show(activity: Activity) {
        val view = builder.contentView ?: return
        hide()
        layoutParams.x = builder.x
        layoutParams.y = builder.y
        windowManager = activity.windowManager
        windowManager?.addView(view, layoutParams)
        builder.draggable?.bindingFloatWindow(this)
    }

    fun hide() {
        val view = builder.contentView ?: return
        if (view.parent != null) {
            windowManager?.removeViewImmediate(view)
        }
    }

    /**
     * Moves a shown window to the builder's current x and y.
     */
    fun notifyDataChange() {
        val view = builder.contentView ?: return
        if (view.parent == null) return
        layoutParams.x = builder.x
        layoutParams.y = builder.y
        windowManager?.updateViewLayout(view, layoutParams)
    }
}
