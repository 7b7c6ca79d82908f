/*
 * A request goes through show, which drops empty text and moves the work to the main thread
 * through mainHandler. showOnMainThread then builds a TextView in the stored style, cancels the
 * previous toast and shows a new short one. Both application and style are read on every show, and
 * a missing one silently drops the toast. The resource overload resolves the id against the
 * application and passes the text on to the CharSequence overload.
 */
package com.tortenor.mobile.commonbase.widget.toast

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.tortenor.mobile.commonbase.widget.toast.style.ToastBlackStyle

/**
 * Short toasts in the style given to init. They may be requested from any thread and are shown
 * on the main thread; a new toast replaces the one still showing. Before init nothing is shown.
 */
object ToastUtils {

    private const val TAG = "ToastUtils"

    /**
     * Bound to the main looper once, so posts from any thread run where views may be built.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var application: Application? = null
    private var style: ToastBlackStyle? = null
    /**
     * Read and written only inside showOnMainThread, so only the main thread touches it.
     */
    private var currentToast: Toast? = null

    @JvmStatic
    fun init(application: Application, style: ToastBlackStyle) {
        this.application = application
        this.style = style
    }

    /**
     * Null or empty text shows nothing.
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // Already on the main thread, the toast is built at once instead of after the work queued
        // ahead of it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMainThread(text)
        } else {
            mainHandler.post { showOnMainThread(text) }
        }
    }

    /**
     * An unknown resource id shows nothing.
     */
    @JvmStatic
    fun show(@StringRes id: Int) {
        // Before init there is no application to resolve the id against.
        val app = application ?: return
        val text = try {
            app.getText(id)
        } catch (e: Exception) {
            Log.e(TAG, "string resource $id not found", e)
            return
        }
        show(text)
    }

    @Suppress("DEPRECATION")
    private fun showOnMainThread(text: CharSequence) {
        val app = application ?: return
        val style = style ?: return
        val textView = TextView(app)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(style.textColor)
        // The style's sizes are already pixels, so COMPLEX_UNIT_PX stops them being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
        textView.setPadding(style.paddingHorizontal, style.paddingVertical, style.paddingHorizontal, style.paddingVertical)
        textView.background = GradientDrawable().apply {
            cornerRadius = style.cornerRadius
            setColor(style.backgroundColor)
        }
        // Cancelling first means rapid calls show only the newest text instead of queuing one
        // toast after another.
        currentToast?.cancel()
        val toast = Toast(app)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = textView
        toast.show()
        currentToast = toast
    }
}
