/*
 * Holds the floating window's content view, drag handler and position, which FloatWindowImpl reads
 * on each show or move. Every setter returns the same builder so calls chain.
 */
package com.tortenor.mobile.video.floatwindow

import android.view.View

/**
 * 浮窗配置：内容视图、拖动方式和屏幕上的绝对位置
 */
class FloatBuilder {
    var contentView: View? = null
        private set
    var draggable: MovingDraggable? = null
        private set
    /**
     * Both start at 0, so an unset position is the top-left corner.
     */
    var x = 0
        private set
    var y = 0
        private set

    fun setContentView(view: View): FloatBuilder = apply { contentView = view }

    fun setDraggable(draggable: MovingDraggable): FloatBuilder = apply { this.draggable = draggable }

    /**
     * Pixels from the screen's top-left corner.
     */
    fun setAbsoluteXY(x: Int, y: Int): FloatBuilder = apply {
        this.x = x
        this.y = y
    }
}
