/*
 * Tracks the captcha page's load state to show the progress bar and to decide what a load error
 * does. isPageLoadFinish is cleared in onPageStarted and set in onPageFinished. showErrorMsg
 * reports every error but closes the dialog with a toast only while the current load has not
 * finished.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.util.WebViewUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R

class ImageVerifyWebViewClient(private val dialog: ImageVerifyDialog) :
    WebViewUtils.FriendlyWebViewClient() {

    /**
     * False from each page start until that page finishes, so an error during a reload sees false
     * again even after an earlier load finished.
     */
    private var isPageLoadFinish = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        isPageLoadFinish = false
        super.onPageStarted(view, url, favicon)
        dialog.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        isPageLoadFinish = true
        // INVISIBLE hides the bar but keeps its space in the layout.
        dialog.progressBar?.visibility = View.INVISIBLE
    }

    override fun showErrorMsg(error: WebResourceError) {
        CrashReportManager.postSdkUIJavaException(
            "ImageVerifyDialog onReceivedError",
            "errorCode: ${error.errorCode}, desc: ${error.description}, isPageLoadFinish: $isPageLoadFinish"
        )
        TortenorLogger.d("ImageVerifyDialog onReceivedError：  ${error.description}")
        // An error after the page has finished is only reported, and the captcha stays open.
        if (!isPageLoadFinish) {
            dialog.dismiss()
            ToastUtils.show(dialog.context.getString(R.string.calrorio_image_verify_load_failed))
        }
    }
}
