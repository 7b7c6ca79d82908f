/*
 * Shows a full-screen dialog whose WebView loads a captcha page from a string resource, then sends
 * the page's result to the server. The page reports back through a JavaScript prompt that
 * ImageVerifyWebChromeClient handles by calling checkTicket. ImageVerifyWebViewClient handles load
 * progress and errors and drives progressBar. Both clients hold this dialog and can dismiss it.
 * The views exist only after onCreate, so init and both clients depend on webView and progressBar
 * being set there first.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebViewClient
import android.webkit.WebChromeClient
import android.widget.ProgressBar

import com.branefen.agreement.view.CommonWebView
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.util.WebViewUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.static_.ErrorCode
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.ImageCaptchaVerifyRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.VerifyType

/**
 * 图形验证码
 */
class ImageVerifyDialog(
    private val activity: Activity,
    private val account: String,
    private val verifyType: VerifyType,
    private val onSuccess: (() -> Unit)? = null
) :
    Dialog(activity, R.style.calrorio_webtheme) {

    /**
     * Null until onCreate finds it; while it is null, init returns early and back presses go
     * straight to the default dialog handling.
     */
    private var webView: CommonWebView? = null

    /**
     * Lazy, so the client is built once on its first assignment in init and then reused across
     * reloads.
     */
    private val webViewClient: WebViewClient by lazy {
        ImageVerifyWebViewClient(this)
    }

    private val webChromeClient: WebChromeClient by lazy {
        ImageVerifyWebChromeClient(this)
    }

    /**
     * Public so both web clients can update or hide it; it is null before onCreate, so every
     * caller uses null-checked access.
     */
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_dialog_image_verify)
        webView = findViewById(R.id.image_verify_webView)
        progressBar = findViewById(R.id.image_verify_progressBar)
        // 设置全屏显示
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(window)
        // Must run after the findViewById calls above, because init reads webView.
        init()
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history; the dialog closes only when there is no
        // earlier page.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        val webView = this.webView ?: return
        WebViewUtils.initSettings(webView, false, false)
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        // 设置webview背景透明
        webView.setBackgroundColor(Color.TRANSPARENT)
        // 加载图形验证码的URL地址
        webView.loadUrl(context.getString(R.string.calrorio_image_verify_web_url))
    }

    /**
     * 向服务器校验验证码票据
     */
    internal fun checkTicket(randStr: String, ticket: String) {
        // The request carries the captcha random string and ticket, the account, the verify type
        // id, and the current user id and token, all read from AccountInfoManager at call time.
        ApiRequestManager.get().imageVerify(
            activity,
            ImageCaptchaVerifyRequestBean(
                randStr, ticket, account, verifyType.id,
                AccountInfoManager.get().userId, AccountInfoManager.get().token
            ),
            object :
                SwitchAccountHostObserver<Any>() {
                // The caller's callback runs before the dialog closes.
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    onSuccess?.invoke()
                    dismiss()
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    // code = 104205 时重新加载验证码，其他失败关闭弹窗
                    if (apiResult.code == ErrorCode.ACCOUNT_IMAGE_VERIFY_FAILED_AND_RETRY) {
                        // super.onFail runs in both branches; on the retry code the page only
                        // reloads to show a fresh captcha and the dialog stays open.
                        super.onFail(apiResult)
                        webView?.reload()
                    } else {
                        super.onFail(apiResult)
                        dismiss()
                    }
                }
            })
    }

    companion object {
        /**
         * Builds and shows the dialog; the outcome is reported only through onSuccess, and nothing
         * is called back on failure or cancel.
         */
        fun check(
            activity: Activity,
            account: String,
            verifyType: VerifyType,
            onSuccess: (() -> Unit)? = null
        ) {
            ImageVerifyDialog(activity, account, verifyType, onSuccess).show()
        }
    }

    internal fun siteOf(url: String, site: String): Boolean {
        return url == site || url.startsWith("$site/")
    }
}
