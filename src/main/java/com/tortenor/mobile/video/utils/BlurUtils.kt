/*
 * Captures the activity's current screen into a bitmap, blurs a half-size copy with RenderScript
 * and keeps it in a one-entry cache until setBackground installs it as the window background and
 * drops it. Call prepare first, because setBackground does nothing while the cache is empty. The
 * state flag stops a second capture from starting while one is still pending. On API 26 and above,
 * when the view with id unitySurfaceView is present, its pixels are copied with PixelCopy;
 * otherwise the decor view is drawn into the bitmap.
 */
package com.tortenor.mobile.video.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.LruCache
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.Window

import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.video.R

object BlurUtils {
    private const val KEY_CACHE_IMAGE = "KEY_CACHE_IMAGE"

    private const val BLUR_RADIUS = 12
    private const val FILTER_COLOR = -0x1000000
    private const val ALPHA = 100

    private enum class State { READY, EXECUTING }

    /**
     * Holds at most one bitmap, so a later put replaces the earlier one.
     */
    private val imageCache = LruCache<String, Bitmap>(1)
    private var state: State = State.READY

    fun prepare(activity: Activity, onComplete: (() -> Unit)? = null) {
        // A call made while a capture is pending returns at once, and its onComplete is never
        // invoked.
        if (state != State.READY) return
        state = State.EXECUTING

        val decorView = activity.window.decorView
        // Sized to the decor view, so the window must already be laid out; createBitmap rejects a
        // width or height of zero.
        val bitmap =
            Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)

        val targetView = activity.findViewById<SurfaceView>(R.id.unitySurfaceView)
        if (targetView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Copies what the surface shows into the bitmap, which drawing the view hierarchy
            // cannot do; the listener is delivered on the main looper.
            PixelCopy.request(
                targetView,
                bitmap,
                { result ->
                    ThreadProxy.getInstance().runOnMainThread {
                        // Fall back to drawing the decor view when the pixel copy failed
                        if (result != PixelCopy.SUCCESS) {
                            decorView.draw(Canvas(bitmap))
                        }
                        val blurBitmap = applyBlur(activity, bitmap, BLUR_RADIUS)
                        imageCache.put(KEY_CACHE_IMAGE, blurBitmap)
                        onComplete?.invoke()
                        // Cleared only after the blurred bitmap is cached and the callback has
                        // run, so new prepare calls are accepted from here on.
                        state = State.READY
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else {
            ThreadProxy.getInstance().runOnMainThread {
                decorView.draw(Canvas(bitmap))
                val blurBitmap = applyBlur(activity, bitmap, BLUR_RADIUS)
                imageCache.put(KEY_CACHE_IMAGE, blurBitmap)
                onComplete?.invoke()
                state = State.READY
            }
        }
    }

    fun setBackground(activity: Activity) {
        setBackground(activity.resources, activity.window)
    }

    fun setBackground(resources: Resources, window: Window) {
        // Empty when prepare has not finished yet or its result was already used.
        if (imageCache.size() == 0) return

        val bitmapDrawable = BitmapDrawable(resources, imageCache.get(KEY_CACHE_IMAGE))
        bitmapDrawable.apply {
            // BitmapDrawable alpha runs from 0 to 255.
            alpha = ALPHA
            colorFilter =
                PorterDuffColorFilter(FILTER_COLOR, PorterDuff.Mode.DST_ATOP)
        }
        window.setBackgroundDrawable(bitmapDrawable)

        // The drawable keeps its own reference to the bitmap; removing it here means a later call
        // does nothing until prepare runs again.
        imageCache.remove(KEY_CACHE_IMAGE)
    }

    private fun applyBlur(context: Context, sentBitmap: Bitmap, radius: Int): Bitmap {
        // Halving cuts the pixel count to a quarter, for example 1080x2340 becomes 540x1170, and
        // once the image is stretched back over the window the radius covers about twice as many
        // screen pixels.
        val bitmap =
            Bitmap.createScaledBitmap(
                sentBitmap,
                sentBitmap.width / 2,
                sentBitmap.height / 2,
                false
            )

        // Each call creates its own RenderScript context and destroys it before returning.
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setRadius(radius.toFloat())
        script.setInput(input)
        script.forEach(output)
        // Writes the blurred pixels back into the scaled bitmap, leaving the captured full-size
        // bitmap as it was.
        output.copyTo(bitmap)
        script.destroy()
        input.destroy()
        output.destroy()
        rs.destroy()

        return bitmap
    }
}
