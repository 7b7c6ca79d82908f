/*
 * Lets the user drag a floating window's content view, then snaps it to a screen edge on release.
 * bindingFloatWindow keeps the window to notify and sets this listener on the content view from
 * FloatWindowUtils.init(). onTouch records where the finger went down, treats the gesture as a
 * drag once it passes 50 pixels, and then moves the window along with the finger. On release it
 * animates the window toward the top, bottom, right or left edge. Every position goes through
 * updateLocation, which keeps the view on screen and then notifies the window.
 */
package com.tortenor.mobile.video.floatwindow

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.video.utils.FloatWindowUtils
import com.tortenor.mobile.video.utils.RecordVideoUtils
import kotlin.math.abs

/**
 * 浮动窗移动
 */
class MovingDraggable : View.OnTouchListener {
    /**
     * Touch offset inside the view (event.x/y, not raw), so rawX - downX is the view's left edge
     * while the finger keeps the same spot on it.
     */
    private var downX = 0f
    private var downY = 0f

    private var isDragging = false //是否拖动，处于拖动状态时拦截OnClick事件
    private var floatWindow: FloatWindowImpl? = null
    private val floatBuilder by lazy {  FloatWindowUtils.init() }
    private val floatViewWidth get() = floatBuilder.contentView?.width ?: 0
    private val floatViewHeight get() = floatBuilder.contentView?.height ?: 0

    fun bindingFloatWindow(floatWindow: FloatWindowImpl) {
        this.floatWindow = floatWindow
        floatBuilder.contentView?.setOnTouchListener(this)
    }


    /**
     * 更新浮窗位置
     */
    private fun updateLocation(x: Int, y: Int) {
        // Clamps each axis to [padding, screen - view - padding]. For example, with a 1080 px wide
        // screen, a 200 px view and a padding of 20, x stays within 20..860.
        val screenSize = DisplayUtils.getRealScreenSize()
        val floatViewPadding = RecordVideoUtils.FLOAT_VIEW_PADDING
        //使其位置总在屏幕范围内。防止拖动到屏幕外找不到悬浮按钮。
        val newX = x.coerceIn(floatViewPadding, screenSize.x - floatViewWidth - floatViewPadding)
        val newY = y.coerceIn(floatViewPadding, screenSize.y - floatViewHeight - floatViewPadding)
        floatBuilder.setAbsoluteXY(newX, newY)
        floatWindow?.notifyDataChange()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The result is isDragging, so a gesture under the slop is not consumed and can still
        // reach the click listener.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Slop of 50 px on either axis from the down point. The flag then stays true until
                // the next ACTION_DOWN.
                if (!isDragging && (abs(event.x - downX) > 50 || abs(event.y - downY) > 50)) {
                    isDragging = true
                }
                if (isDragging) updateLocation((event.rawX - downX).toInt(), (event.rawY - downY).toInt())
            }
            MotionEvent.ACTION_UP -> {
                val rawX = event.rawX
                val rawY = event.rawY
                val moveX = rawX - downX
                val moveY = rawY - downY
                if (isDragging) {//拖动
                    val screenSize = DisplayUtils.getRealScreenSize()
                    // Percentages come from the raw finger position, not the view. A rawY of 300
                    // on a 2000 px screen is 15%, which is below 20, so the window snaps to the
                    // top.
                    val widthPercent: Float = 100 * rawX / screenSize.x
                    val heightPercent: Float = 100 * rawY / screenSize.y
                    // Top and bottom are checked first, so a release near a corner snaps
                    // vertically.
                    if (heightPercent < VERTICAL_DIVIDER_PERCENT) {//上，固定左，y到极限
                        animator(moveY.toInt(), 0) { newY ->
                            updateLocation(moveX.toInt(), newY)
                        }
                    } else  if (heightPercent > 100 - VERTICAL_DIVIDER_PERCENT) {//下，固定左，y到极限
                        // The target is the full screen height, and updateLocation clamps each
                        // frame so the window stops at the bottom padding.
                        animator(moveY.toInt(), screenSize.y) { newY ->
                            updateLocation(moveX.toInt(), newY)
                        }

                    } else if (widthPercent > HORIZONTAL_DIVIDER_PERCENT) {//贴右
                        animator(moveX.toInt(), screenSize.x) { newX ->
                            updateLocation(newX, moveY.toInt())
                        }
                    } else {//贴左
                        animator(moveX.toInt(), 0) { newX ->
                            updateLocation(newX, moveY.toInt())
                        }
                    }

                }
            }
        }
        //拖动时返回true拦截处理事件
        return isDragging

    }

    /**
     * Animates from start to end over MOVE_ANIMATOR_DURATION (300 ms) and passes each frame's
     * value to onUpdate.
     */
    private fun animator(start:Int, end: Int, onUpdate: (newValue: Int) -> Unit) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = MOVE_ANIMATOR_DURATION
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            onUpdate(value)
        }
        animator.start()
    }

    companion object {
        /**
         * 松手位置在水平方向上大于屏幕1/2时贴右，否则贴左
         */
        private const val HORIZONTAL_DIVIDER_PERCENT = 50

        /**
         * 松手位置在垂直方向上大于屏幕4/5时贴下，小于1/5贴上
         */
        private const val VERTICAL_DIVIDER_PERCENT = 20

        private const val MOVE_ANIMATOR_DURATION = 300L
    }
}
