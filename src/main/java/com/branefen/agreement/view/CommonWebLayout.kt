package com.branefen.agreement.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.branefen.agreement.R
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.util.WebViewUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager

/**
 * Hosts a CommonWebView with an error text and a progress bar. Call init() before loadUrl(), or no
 * client or settings are attached and the progress bar and Contract callbacks never run.
 */
class CommonWebLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Both members have defaults. success() does nothing, and interceptOverrideUrlLoading
     * returning false leaves the URL for the WebView to handle.
     */
    interface Contract{
        fun success() {}
        fun interceptOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
    }

    var webView: CommonWebView? = null
        private set
    var errorText: TextView? = null// 网页加载错误页
        private set
    private var progressBar: ProgressBar? = null

    private var contract:Contract? = null

    private var url: String? = null

    private var webTitle: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_view_common_webview, this)
        webView = view.findViewById(R.id.calrorio_commonwebview_webview_id)// 加载webView
        errorText = view.findViewById(R.id.calrorio_commonwebview_error_text_id)// 加载错误页
        progressBar = view.findViewById(R.id.calrorio_commonwebview_progressbar_id)// 加载进度条
    }

    fun getTitle() = webTitle

    /**
     * If the layout has no web view, this returns before storing the contract, so no callbacks
     * will ever fire.
     */
    fun init(enableCache: Boolean = true, contract:Contract? = null){
        val view = webView ?: return
        this.contract = contract
        WebViewUtils.initSettings(view, enableCache)
        view.webViewClient = CommonWebViewClient()
        view.webChromeClient = CommonWebChromeClient()
    }

    fun loadUrl(url: String) {
        this.url = url;
        webView?.loadUrl(url)
        TortenorLogger.d("CommonWebView 加载的url：${url}")
    }

    inner class CommonWebViewClient : WebViewUtils.FriendlyWebViewClient() {
        private var isPageLoadFinish: Boolean = false  //页面是否加载完毕

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            isPageLoadFinish = false
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Set before success() runs, so any error that arrives after the page has finished no
            // longer swaps in the error page.
            isPageLoadFinish = true
            // 加载完毕的时候隐藏进度条
            progressBar?.visibility = View.INVISIBLE
            webTitle = view?.title
            contract?.success()
        }

        override fun showErrorMsg(error: WebResourceError) {
            CrashReportManager.postSdkUIJavaException("CommonWebLayout onReceivedError",
                "errorCode: ${error.errorCode}, desc: ${error.description}, isPageLoadFinish: $isPageLoadFinish")
            TortenorLogger.dInModule("CommonWebActivity onReceivedError：" + error.description)
            // Errors that arrive after the page finished are still reported but keep the page
            // visible. Only errors before finishing show the error text.
            if (!isPageLoadFinish) {
                this@CommonWebLayout.showErrorMsg()
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            // This runs for every resource the page loads, so the body background is set to
            // transparent again and again during one load.
            webView?.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='#00000000'};getSub();")
        }

        /**
         * With no contract this returns false, so the WebView loads the URL itself.
         */
        override fun interceptOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            contract?.interceptOverrideUrlLoading(view, request) ?: false
    }

    /**
     * 加载错误提示页面
     */
    private fun showErrorMsg() {
        // The progress bar is hidden while the error text is shown.
        webView?.visibility = View.INVISIBLE
        errorText?.visibility = View.VISIBLE
        progressBar?.visibility = View.INVISIBLE
    }

    inner class CommonWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if(view != null){
                // Called on every progress update, not once per page.
                CrashReportManager.setJavascriptMonitor(view, true)
            }

            TortenorLogger.dInModule("newProgress  =  $newProgress")
            // Values above 100 are ignored and the last accepted progress stays.
            if (newProgress <= 100) {
                progressBar?.progress = newProgress
            }
        }
    }

}
