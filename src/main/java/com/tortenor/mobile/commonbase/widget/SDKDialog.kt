package com.tortenor.mobile.commonbase.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DimensionUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils

/**
 * A loading dialog: a spinner with an optional message on a dark rounded panel, built in code.
 * A null activity falls back to ContextUtils' current activity; with neither, the constructor
 * throws IllegalStateException. Back cancels it, a touch outside does not.
 */
class SDKDialog private constructor(
    private val hostActivity: Activity,
    @Suppress("UNUSED_PARAMETER") resolved: Unit
) : Dialog(hostActivity) {

    constructor(activity: Activity?) : this(
        activity ?: ContextUtils.get().getActivity()
        ?: throw IllegalStateException("SDKDialog needs an activity"),
        Unit
    )

    private val messageView: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = DimensionUtils.dip2px(context, 20)
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.HORIZONTAL
        panel.gravity = Gravity.CENTER_VERTICAL
        panel.setPadding(padding, padding, padding, padding)
        panel.background = GradientDrawable().apply {
            cornerRadius = DimensionUtils.dip2px(context, 8).toFloat()
            setColor(0xCC000000.toInt())
        }
        val barSize = DimensionUtils.dip2px(context, 30)
        panel.addView(ProgressBar(context), LinearLayout.LayoutParams(barSize, barSize))
        messageView = TextView(context)
        messageView.setTextColor(Color.WHITE)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageView.visibility = View.GONE
        panel.addView(
            messageView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { marginStart = DimensionUtils.dip2px(context, 12) }
        )
        setContentView(panel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Shows the spinner without a message.
     */
    fun showDialog() {
        showDialog("")
    }

    /**
     * Shows the spinner with msg beside it; an empty msg hides the text. Skipped when the owning
     * activity is finishing or destroyed.
     */
    fun showDialog(msg: String) {
        messageView.text = msg
        messageView.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }
        ScreenUtils.getInstance().hideNavigationBar(window)
        show()
    }
}
