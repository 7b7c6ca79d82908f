/*
 * Passes the captcha page's load progress and its JavaScript prompt messages to ImageVerifyDialog.
 * A prompt from one of the two accepted origins carries JSON parsed into ImageVerifyWebItem. Its
 * retCode decides whether the dialog submits the ticket through checkTicket or closes.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.entity.ImageVerifyWebItem

class ImageVerifyWebChromeClient(private val dialog: ImageVerifyDialog) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Values above 100 are ignored and not written to the bar.
        if (newProgress <= 100) {
            dialog.progressBar?.progress = newProgress
        }
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
    ): Boolean {
        // Prompts with a null argument, or from any other origin, return false so the WebView
        // treats them as ordinary prompts; because && binds tighter than ||, a URL is rejected
        // only when both siteOf checks fail.
        if (view == null || url == null || message == null || result == null
            || !dialog.siteOf(url, "https://m.studio.example")
            && !dialog.siteOf(url, "https://captcha.studio.example")
        ) {
            return false
        }
        // Messages that do not parse are also left to default handling.
        val webItem = JsonBox.get().jsonStringToObject(message, ImageVerifyWebItem::class.java)
            ?: return false
        TortenorLogger.d("prompt返回的信息：$url $message $defaultValue $result $webItem ")
        when (webItem.retCode) {
            // The prompt is confirmed first so the page's call returns. An empty errorCode then
            // means a ticket is ready to verify, while any errorCode means the captcha failed to
            // load.
            0 -> {
                result.confirm("OK")
                if (webItem.errorCode.isNullOrEmpty()) {
                    dialog.checkTicket(webItem.randStr, webItem.ticket)
                } else {
                    // 图形验证码加载失败
                    TortenorLogger.d("图形验证码加载失败 errorCode: ${webItem.errorCode} errorMessage: ${webItem.errorMessage}")
                    dialog.dismiss()
                    ToastUtils.show(dialog.context.getString(R.string.calrorio_image_verify_load_failed))
                }
            }
            // Every other retCode, 2 included, confirms the prompt and closes the dialog; the else
            // branch differs only in the order of these two steps.
            2 -> {
                result.confirm("OK")
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                result.confirm("OK")
            }
        }
        // Returning true tells the WebView the prompt was handled, so it shows no prompt UI.
        return true
    }
}
