/*
 * A send-captcha button that wraps an inflated layout holding a label and a progress bar.
 * showCodePb disables the button and shows the spinner. showCodeText only swaps the spinner back
 * for the label. backToNormal re-enables the button, restores the default label and shows it.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.tortenor.mobile.calrorio.ui.R

/**
 * 验证码发送按钮
 */
class CaptchaCodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val codeText: TextView
    private val codePb: ProgressBar

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.calrorio_button_captcha, null)
        codeText = view.findViewById(R.id.calrorio_captcha_button_text)
        codePb = view.findViewById(R.id.calrorio_captcha_button_pb)
        addView(view)
    }

    /**
     * 显示加载框
     */
    fun showCodePb() {
        isEnabled = false
        codeText.isEnabled = false
        codePb.visibility = View.VISIBLE
        codeText.visibility = View.INVISIBLE
    }

    /**
     * 显示text
     */
    fun showCodeText() {
        // Leaves the enabled state alone, so the button stays disabled after showCodePb until
        // backToNormal runs.
        codePb.visibility = View.INVISIBLE
        codeText.visibility = View.VISIBLE
    }

    /**
     * 更新text
     */
    fun updataText(text: String) {
        codeText.text = text
    }

    /**
     * 恢复正常状态
     */
    fun backToNormal() {
        isEnabled = true
        codeText.isEnabled = true
        codeText.setText(R.string.calrorio_captcha_btn_text)
        showCodeText()
    }
}
