/*
 * Shows the page at url in a full-screen dialog with a title, a confirm button and an optional
 * close button. onCreate inflates the binding, then initData builds a CommonWebLayout.Contract,
 * fills in the texts and loads the page, and initEvent wires both buttons to cancel. Links tapped
 * in the page are handed to ProtocolUtils.openWebView instead of being followed here, and a blank
 * title is filled from the loaded page's own title.
 */
package com.branefen.agreement.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.branefen.agreement.R
import com.branefen.agreement.databinding.SlDialogProtocolBinding
import com.branefen.agreement.utils.ProtocolUtils
import com.branefen.agreement.view.CommonWebLayout
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils

/** 显示协议Dialog */
internal class ProtocolDialog(
  private val activity: Activity,
  private val url: String,
  private val cancelable: Boolean = false,
  private val titleText: String = "",
  private val sureText: String = ""
) : Dialog(activity, R.style.calrorio_dialog_transparent_fullscreen) {

  private lateinit var binding: SlDialogProtocolBinding
  private lateinit var contract: CommonWebLayout.Contract

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SlDialogProtocolBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setCanceledOnTouchOutside(false)
    initData()
    initEvent()
  }

  private fun initData() {
    contract = object : CommonWebLayout.Contract {
      override fun success() {
        // A caller-supplied title is kept; only a blank one is replaced by the loaded page's
        // title.
        if (titleText.isBlank()) {
          binding.title.text = binding.webview.getTitle()
        }
      }

      override fun interceptOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        // Each navigation goes to ProtocolUtils.openWebView with the current activity, and nothing
        // opens when that activity is null; a null request becomes the text "null".
        ContextUtils.get().activity?.let { context ->
          ProtocolUtils.openWebView(
            context,
            request?.url.toString().trim(),
            true
          )
        }

        TortenorLogger.d("CommonWebView 加载的url：${request?.url.toString().trim()}")
        // Returning true keeps this WebView on the original page.
        return true
      }
    }
    binding.title.text = titleText
    if (sureText.isEmpty()) {
      binding.sure.text = activity.getString(R.string.calrorio_sure)
    } else {
      binding.sure.text = sureText
    }
    // cancelable only shows or hides the close button here; it is not passed to setCancelable.
    if (cancelable) {
      binding.close.visibility = View.VISIBLE
    } else {
      binding.close.visibility = View.GONE
    }
    binding.webview.webView?.run {
      setBackgroundColor(Color.TRANSPARENT)
      background.alpha = 0
    }
    // The contract is passed to init before loadUrl so its callbacks are in place for this load.
    binding.webview.init(contract = contract)
    binding.webview.loadUrl(url)
    DisplayUtils.setFullScreen(window)
  }

  private fun initEvent() {
    SingleClickUtils.onClick(binding.sure) {
      cancel()
    }
    SingleClickUtils.onClick(binding.close) {
      cancel()
    }
  }
}
