/*
 * Sets up WebViews and provides a base WebViewClient for them. initSettings applies a fixed group
 * of settings, takes cache, zoom and file access from its parameters, and then registers the view
 * with the crash-report JavaScript monitor. FriendlyWebViewClient sends each navigation through
 * three steps in order: PDF links go to an external viewer, then a subclass hook may claim the
 * link, and otherwise default loading runs. Load errors are filtered before they reach the
 * overridable showErrorMsg, while HTTP errors are only logged.
 */
package com.tortenor.mobile.commonsdk.util

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager

object WebViewUtils {

    /**
     * 初始化Web的配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initSettings(
        webView: WebView,
        enableCache: Boolean = true,
        supportZoom: Boolean = false,
        allowFileAccess: Boolean = true
    ) {

        webView.settings.apply {
            blockNetworkImage = false
            blockNetworkLoads = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // With enableCache false, LOAD_NO_CACHE sends every load to the network, while true
            // keeps the normal HTTP cache rules.
            cacheMode = if (enableCache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            setSupportZoom(supportZoom)
            displayZoomControls = false
            setAllowFileAccess(allowFileAccess)
            domStorageEnabled = true
            databaseEnabled = true
            // forceDark exists only from API 29, so older devices skip it, and turning it off
            // keeps the page's own colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
        CrashReportManager.setJavascriptMonitor(webView, true)
    }

    /**
     * Subclasses override interceptOverrideUrlLoading and showErrorMsg, and in this base class
     * neither one has any effect.
     */
    open class FriendlyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request or URL becomes an empty string, which the PDF pattern cannot match,
            // so the call falls through to the hook.
            val url = request?.url?.toString()?.trim() ?: ""
            // The PDF check runs before the subclass hook, so a subclass never sees PDF links.
            if (tryToJump(url)) {
                return true
            }

            if (interceptOverrideUrlLoading(view, request)) {
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            if (error != null) {
                TortenorLogger.dInModule("WebViewUtils onReceivedHttpError： ${error.description}")

                if (request != null) {
                    val url = request.url.toString()
                    // The URL is compared with both the current and the original URL, so a main
                    // page that was redirected still counts as a page failure, and any other URL
                    // counts as a failed sub-resource.
                    if (url.isNotEmpty() && url != view?.url && url != view?.originalUrl) {
                        // 不是web加载失败，而是某些资源加载失败，忽略
                        return
                    }

                    // url 为空时仅在 error.errorCode == -12 时展示；error.errorCode == -1 时不展示
                    if ((url.isEmpty() && error.errorCode != -12) || error.errorCode == -1) {
                        // For example, an empty URL with code -12 goes on to showErrorMsg, an
                        // empty URL with any other code returns here, and so does any URL with
                        // code -1.
                        return
                    }
                }

                // This is also reached when request is null, because no URL filtering is possible
                // then.
                showErrorMsg(error)
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // HTTP status errors are logged and never passed to showErrorMsg.
            super.onReceivedHttpError(view, request, errorResponse)
            if (errorResponse != null) {
                TortenorLogger.dInModule("WebViewUtils onReceivedHttpError：  ${errorResponse.statusCode}")
            }
        }

        private fun tryToJump(url: String): Boolean {
            // The match is case-insensitive and the whole URL must end in ".pdf", so "a/b.PDF"
            // matches but "a/b.pdf?x=1" does not.
            if (url.matches(Regex("(?i)\\b.*\\.pdf$"))) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // With no current activity nothing starts, but true is still returned, so the
                // WebView does not load the link either.
                ContextUtils.get().getActivity()?.startActivity(intent)
                return true
            }

            return false
        }

        open fun interceptOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning false hands the decision back to the default WebViewClient behaviour.
            return false
        }

        open fun showErrorMsg(error: WebResourceError) {
        }
    }
}
