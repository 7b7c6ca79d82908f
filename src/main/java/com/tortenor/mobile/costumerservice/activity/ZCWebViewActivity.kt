/*
 * Shows one page in a full-screen WebView with JavaScript enabled. Setting a plain WebViewClient
 * keeps followed links inside this view instead of handing them to a browser.
 */
package com.tortenor.mobile.costumerservice.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 智齿客服链接页：加载 intent 中 "url" 指向的页面（已拼接用户信息）
 */
class ZCWebViewActivity : Activity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.webViewClient = WebViewClient()
        setContentView(view)
        webView = view
        // Without a url extra the view stays blank.
        intent.getStringExtra("url")?.let { view.loadUrl(it) }
    }

    /**
     * 返回时先回退网页
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // canGoBack reads the WebView's own history; once that is empty, back closes the activity.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
