/*
 * Shows a full-screen web page whose address comes from the "url" intent extra, and finishes at
 * once if that extra is missing or empty. onCreate inflates the binding, wires the close and
 * refresh buttons, hides the system bars, registers a CommonWebLayout contract and then loads the
 * page. Each load starts the refresh button's animation, and the contract's success callback stops
 * it. The binding must exist before initWebView and loadUrl run, because both use it.
 */
package com.tortenor.mobile.gamesdk.frame.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.branefen.agreement.view.CommonWebLayout
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.databinding.SlgamesdkActivitySojumpBinding

class SojumpActivity : Activity() {
    private lateinit var binding: SlgamesdkActivitySojumpBinding
    /**
     * Loaded once on the first load and reused after that; the linear interpolator keeps the
     * animation moving at a steady rate.
     */
    private val refreshAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.calrorio_webview_refresh_anim).apply {
            interpolator = LinearInterpolator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(ARG_URL)
        TortenorLogger.d("打开问卷星的链接是: $url")
        // This returns before the binding is inflated, so no layout is ever shown for a missing
        // address.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding = SlgamesdkActivitySojumpBinding.inflate(layoutInflater).apply { setContentView(root) }
        SingleClickUtils.onClick(binding.close) {
            finish()
        }
        // Refresh reloads the same address that was read from the intent in this onCreate.
        SingleClickUtils.onClick(binding.refresh) {
            loadUrl(url)
        }
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(window)
        initWebView()
        loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val contract = object : CommonWebLayout.Contract {
            override fun success() {
                // Stopping the animation here is what ends the loading indicator that loadUrl
                // started.
                binding.refresh.clearAnimation()
                binding.webview.webView?.visibility = View.VISIBLE
                binding.webview.errorText?.visibility = View.INVISIBLE
            }
        }
        binding.webview.init(contract = contract)
    }

    private fun loadUrl(url: String) {
        try {
            // The animation starts before the load and keeps running until the contract reports
            // success or the activity is destroyed.
            binding.refresh.startAnimation(refreshAnimation)
            binding.webview.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        try {
            // If onCreate finished early for a missing address, binding was never set and this
            // access throws; the catch then reports it instead of crashing.
            binding.refresh.clearAnimation()
        } catch (th: Exception) {
            CrashReportManager.postSdkUIJavaException(th.message,th.stackTraceToString())
            th.printStackTrace()
        }
        super.onDestroy()
    }

    companion object {
        const val ARG_URL = "url"
    }
}
