/*
 * Shows one web page full screen and reports how the user left it. onCreate reads the title, sure
 * text, cancelable flag and url from the intent, wires the web view's success callback, and then
 * loads the url. The success callback can only fill in a title that the caller left blank. Back
 * moves through the web view's own history before it ends the screen.
 */
package com.branefen.agreement.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.branefen.agreement.R
import com.branefen.agreement.databinding.SlActivityCommonwebBinding
import com.branefen.agreement.static_.ActivityExtra
import com.branefen.agreement.view.CommonWebLayout
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils

/**
 * 全屏协议页。确认按钮以 RESULT_OK 返回，并带回所打开的 url（extra "url"）；返回键和关闭按钮不带结果
 */
class CommonWebActivity : Activity() {

    private lateinit var binding: SlActivityCommonwebBinding
    /**
     * Read lazily, on first use in onCreate. A missing extra becomes an empty string, which is
     * both loaded and handed back on confirm.
     */
    private val url by lazy { intent.getStringExtra(ActivityExtra.EXTRA_URL) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlActivityCommonwebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(this)

        val titleText = intent.getStringExtra(ActivityExtra.EXTRA_TITLE_TEXT)
        val sureText = intent.getStringExtra(ActivityExtra.EXTRA_SURE_TEXT)
        binding.title.text = titleText
        // Like ProtocolDialog: a caller's title wins, and the sure text falls back to the default.
        binding.confirm.text = if (sureText.isNullOrEmpty()) getString(R.string.calrorio_sure) else sureText
        // Unless the caller passes cancelable true, the close button is gone, so the user can only
        // leave by back or confirm.
        binding.close.visibility =
            if (intent.getBooleanExtra(ActivityExtra.EXTRA_CANCELABLE, false)) View.VISIBLE else View.GONE

        binding.webview.init(contract = object : CommonWebLayout.Contract {
            override fun success() {
                // This is checked on every success call, so a caller's non-blank title is never
                // overwritten, while a blank one is replaced by the page's own title.
                if (titleText.isNullOrBlank()) {
                    binding.title.text = binding.webview.getTitle()
                }
            }
        })
        binding.webview.loadUrl(url)

        SingleClickUtils.onClick(binding.back) {
            onBackPressed()
        }
        SingleClickUtils.onClick(binding.close) {
            finish()
        }
        SingleClickUtils.onClick(binding.confirm) {
            setResult(RESULT_OK, Intent().putExtra(ActivityExtra.EXTRA_URL, url))
            finish()
        }
    }

    /**
     * Steps back through the pages opened inside, and closes the screen from the first one.
     */
    override fun onBackPressed() {
        // The inner webView may be null, in which case back goes straight to the default handling
        // and finishes the screen.
        val webView = binding.webview.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
