/*
 * Shows the player FAQ page in an embedded web layout, reusing the account-deletion explanation
 * screen with its checkbox, protocol text and return-to-game option hidden. onCreate makes the
 * bottom button close the screen and sets the title. It then installs a link interceptor, makes
 * the WebView transparent and loads the FAQ address from resources. onStart hides the navigation
 * bar again each time the screen becomes visible.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.branefen.agreement.utils.ProtocolUtils
import com.branefen.agreement.view.CommonWebLayout
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityAccountdeleteExplainBinding

/**
 * 玩家端常见问题
 */
class SlFAQActivity : BaseRxActivity() {

    private lateinit var binding: CalrorioActivityAccountdeleteExplainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityAccountdeleteExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 隐藏消息协议、进入游戏的选项
        binding.checkBox.visibility = View.GONE
        binding.protocol.visibility = View.GONE
        binding.returnToGame.visibility = View.GONE

        SingleClickUtils.onClick(binding.next) {
            finish()
        }
        binding.title.text = resources.getString(R.string.calrorio_user_center_faq_title)
        binding.next.text = resources.getString(R.string.calrorio_confirm)

        binding.webLayout.init(contract = object : CommonWebLayout.Contract {
            // Each link tapped in the FAQ is handed to ProtocolUtils to open in a separate web
            // view. Returning true stops the embedded WebView from navigating, so the FAQ page
            // stays in place. If no current activity is available, the link is swallowed and
            // nothing opens.
            override fun interceptOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val activity = ContextUtils.get().getActivity()
                activity?.let { ProtocolUtils.openWebView(it, request?.getUrl().toString().trim(), true) }

                TortenorLogger.d("SlFAQActivity 加载的url：${request?.url.toString().trim()}")
                return true
            }
        })

        binding.webLayout.webView?.let {
            // Colour 0 is fully transparent, and zeroing the background alpha lets the screen
            // behind the page show through.
            it.setBackgroundColor(0)
            it.background?.alpha = 0
        }

        binding.webLayout.loadUrl(binding.webLayout.resources.getString(R.string.calrorio_user_center_faq_url))

        DisplayUtils.setFullScreen(window)
    }

    override fun onStart() {
        super.onStart()
        // 隐藏底部导航栏
        ScreenUtils.getInstance().hideNavigationBar(this)
    }

}
