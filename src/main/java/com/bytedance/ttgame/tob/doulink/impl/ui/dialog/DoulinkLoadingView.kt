/*
 * Draws a looping loading indicator in which two dots slide past each other across a square,
 * growing and shrinking, with their overlap cut out by an XOR blend. Attaching to a window calls
 * startAnimation, which runs prepare to set the geometry and paint, then posts a redraw. Each
 * onDraw works out the phase from elapsed time and schedules the next frame. Detaching calls
 * stopAnimation, which clears isReady so the next onDraw draws nothing and the frame chain ends.
 */
package com.bytedance.ttgame.tob.doulink.impl.ui.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import com.bytedance.ttgame.tob.doulink.R
import com.bytedance.ttgame.tob.doulink.ResourceUtils

class DoulinkLoadingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    private var colorLeft: Int = 0
    private var colorRight: Int = 0

    private var paint: Paint? = null
    private var progress: Float = 0.toFloat()
    private var isAnimating: Boolean = false
    private var isReady: Boolean = false
    private var phaseOffset: Int = 0
    private var isStarted: Boolean = false

    private var centerY: Float = 0.toFloat()
    private var radius: Float = 0.toFloat()
    private var startX: Float = 0.toFloat()
    private var travelDistance: Float = 0.toFloat()

    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.XOR)

    /**
     * Start of the current timing run; -1 makes the next animated onDraw restart timing from that
     * frame.
     */
    private var startTimeMs = -1L
    private var lastFrameTimeMs = -1L

    /**
     * Side length of the drawn square, -1 until prepare or onMeasure sets it; once set it only
     * ever shrinks.
     */
    private var size: Int = -1

    init {
        // Colours are read once here; calling loadColors again refreshes them.
        loadColors(context)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Non-positive sizes are ignored. For size 100: centerY 50, radius 16, startX 31 and
     * travelDistance 38, so a dot's centre moves between x 31 and x 69.
     */
    private fun setProgressBarInfo(size: Int) {
        if (size > 0) {
            this.size = size
            centerY = size.toFloat() / 2f
            radius = centerY * OFFSET_RATIO
            startX = size.toFloat() * PADDING_RATIO + radius
            travelDistance = size - 2 * startX
        }
    }

    fun loadColors(context: Context) {
        colorLeft = ResourceUtils.getColor(context, R.color.doulink_sdk_color_loading_color_left)
        colorRight = ResourceUtils.getColor(context, R.color.doulink_sdk_color_loading_color_right)
    }

    fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        return paint
    }

    fun startAnimation() {
        prepare()
        isStarted = true
        isAnimating = true
        postInvalidate()
    }

    /**
     * A frame already posted still runs, but it sees isReady false, draws nothing and posts no
     * further frame.
     */
    fun stopAnimation() {
        isReady = false
        isStarted = false
        isAnimating = false
        progress = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isReady) {
            if (isStarted || !isAnimating) {
                if (isReady) {
                    var moveRight = false
                    // When isAnimating is false the time step is skipped and the frame reuses the
                    // stored progress.
                    if (isAnimating) {
                        val currentTimeMs = System.nanoTime() / 1000000
                        if (startTimeMs < 0) {
                            startTimeMs = currentTimeMs
                            lastFrameTimeMs = currentTimeMs
                        }
                        // Skip over long pauses between frames so the animation does not jump
                        val frameDelta = currentTimeMs - lastFrameTimeMs
                        // Example: a 534 ms gap moves startTimeMs forward by 500, so this frame
                        // advances only 34 ms of animation time.
                        if (frameDelta > MAX_FRAME_GAP_MS) {
                            startTimeMs += frameDelta - MAX_FRAME_GAP_MS
                        }
                        lastFrameTimeMs = currentTimeMs
                        // Progress counts whole 800 ms sweeps: at 1000 ms elapsed it is 1.25,
                        // giving cycle 1 (colours swapped) and a remaining fraction of 0.25.
                        progress = ((currentTimeMs - startTimeMs).toFloat() / CYCLE_DURATION_MS).toFloat()
                        val cycle = progress.toInt()
                        // Colors swap on every other cycle
                        moveRight = ((cycle + phaseOffset) and 1) == 1
                        progress -= cycle.toFloat()
                    }
                    val easedProgress = applyEasing(progress)
                    // The offscreen layer keeps the XOR blend limited to the two dots instead of
                    // whatever lies beneath the view.
                    val saveCount = canvas.saveLayer(0f, 0f, size.toFloat(), size.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
                    val offsetX = startX + travelDistance * easedProgress
                    // Scale rises from 0 to 1 at the midpoint and falls back to 0, so at the
                    // midpoint the outer dot is 1.25 radius and the inner dot 0.625 radius.
                    val scale = if (easedProgress < 0.5) easedProgress * 2 else 2 - 2 * easedProgress
                    val outerRadius = radius + radius * SMALL_DOT_SCALE * scale
                    // paint is non-null here because only prepare sets isReady, after creating the
                    // paint.
                    paint!!.color = if (moveRight) colorRight else colorLeft
                    canvas.drawCircle(offsetX, centerY, outerRadius, paint!!)
                    val innerRadius = radius - radius * INNER_DOT_SCALE * scale
                    paint!!.color = if (moveRight) colorLeft else colorRight
                    // The second dot is XOR-blended so the overlap of both dots is cut out
                    paint!!.xfermode = xferMode
                    // The mirrored x makes this dot move the opposite way, so the two cross at the
                    // centre.
                    canvas.drawCircle(size - offsetX, centerY, innerRadius, paint!!)
                    paint!!.xfermode = null
                    canvas.restoreToCount(saveCount)
                    // Asks for the next frame about 17 ms later; the loop lasts while isReady
                    // stays true.
                    postInvalidateDelayed(FRAME_DELAY_MS)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val sideLength = widthSize.coerceAtMost(heightSize)
        // A larger measurement keeps the current geometry; only a smaller one shrinks it.
        if (sideLength >= 1 && size > sideLength) {
            setProgressBarInfo(sideLength)
        }
    }

    /**
     * Resets timing, falls back to a default side from resources when none is set, shrinks to the
     * measured side if that is smaller, and creates the paint once.
     */
    fun prepare() {
        startTimeMs = -1L
        if (size <= 0) {
            val sideLength = ResourceUtils.getDimensionPixelSize(context, R.dimen.doulink_sdk_dimen_default_loading_side)
            setProgressBarInfo(sideLength)
        }
        val sideLength = measuredHeight.coerceAtMost(measuredWidth)
        if (sideLength >= 1 && size > sideLength) {
            setProgressBarInfo(sideLength)
        }
        if (paint == null) {
            paint = createPaint()
        }
        isReady = true
    }

    /**
     * Applying the ease twice steepens it: 0.25 becomes 0.125 and then 0.03125, while 0, 0.5 and 1
     * stay fixed.
     */
    fun applyEasing(progress: Float): Float {
        var result = progress
        for (i in 0 until ITERATIONS) {
            result = easeInOutQuad(result)
        }
        return result
    }

    /**
     * Both branches give 0.5 at 0.5, so the curve is continuous and maps 0..1 onto 0..1.
     */
    fun easeInOutQuad(progress: Float): Float {
        return if (progress < 0.5) {
            2f * progress * progress
        } else {
            -1f + (4 - 2 * progress) * progress
        }
    }

    companion object {
        const val SMALL_DOT_SCALE = 0.25f
        const val INNER_DOT_SCALE = 0.375f
        const val PADDING_RATIO = 0.15f
        const val OFFSET_RATIO = 0.32f
        /**
         * One sweep lasts 800 ms, frames are requested every 17 ms, and at most 34 ms of time is
         * credited per frame.
         */
        const val CYCLE_DURATION_MS = 800f
        const val FRAME_DELAY_MS = 17L
        const val MAX_FRAME_GAP_MS = 34L
        const val ITERATIONS = 2
    }
}
