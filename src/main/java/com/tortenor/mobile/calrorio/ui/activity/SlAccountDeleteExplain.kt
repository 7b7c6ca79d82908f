/*
 * Shows the pre-deletion notice as two steps in one activity: a conditions page, then a deletion
 * agreement page, each loaded into the embedded web layout. The viewTag field records which step
 * is showing. The Next button acts only when the checkbox is ticked. On the conditions step it
 * moves to the agreement step, and on the agreement step it launches SlAccountDeleteInfoVerify for
 * a result, which decides what this activity returns before it closes.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.content.Intent
import android.graphics.Color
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
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityAccountdeleteExplainBinding
import com.tortenor.mobile.calrorio.ui.static_.ActivityResultCode
import java.util.ArrayList

/**
 * @Description: 账号注销前须知
 */
class SlAccountDeleteExplain : BaseRxActivity() {

    companion object {

        /**
         * 条件描述
         */
        private const val CONDITION_DESCRIPTION_TAG = 1

        /**
         * 注销协议描述 (即第二步操作)
         */
        private const val AGREEMENT_DESCRIPTION_TAG = 2

    }

    /**
     * Current step: 0 until initData sets it to CONDITION_DESCRIPTION_TAG, and only
     * changeAgreementDescriptionView moves it to AGREEMENT_DESCRIPTION_TAG.
     */
    private var viewTag: Int = 0
    private lateinit var binding: CalrorioActivityAccountdeleteExplainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityAccountdeleteExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData puts the screen in the conditions step, which matches the conditions URL loaded
        // at the end of onCreate.
        initData()
        initEvent()
        binding.webLayout.init(contract = object : CommonWebLayout.Contract {
            // Each link tapped inside the page is handed to ProtocolUtils.openWebView on the
            // current activity from ContextUtils. Returning true stops the embedded WebView from
            // navigating itself, so the conditions or agreement page stays shown. When no activity
            // is available, the link is not opened at all.
            override fun interceptOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val activity = ContextUtils.get().activity
                if (activity != null) {
                    ProtocolUtils.openWebView(
                        activity,
                        request?.url.toString().trim(),
                        true
                    )
                }
                TortenorLogger.d("SlFAQActivity 加载的url：" + request?.url.toString().trim())
                return true
            }
        })
        val webView = binding.webLayout.webView
        // Clearing both the background colour and its alpha lets the activity's own layout show
        // through behind the web content.
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.background?.alpha = 0
        val url: String =
            binding.webLayout.resources.getString(R.string.calrorio_accountdelete_conditions_description_url)
        binding.webLayout.loadUrl(url)
        DisplayUtils.setFullScreen(window)
    }

    override fun onStart() {
        super.onStart()
        ScreenUtils.getInstance().hideNavigationBar(this@SlAccountDeleteExplain)
    }

    private fun initData() {
        binding.checkBox.visibility = View.VISIBLE
        binding.protocol.visibility = View.VISIBLE
        binding.returnToGame.visibility = View.VISIBLE
        binding.protocol.setText(R.string.calrorio_accountdelete_conditions_description_agreement)
        viewTag = CONDITION_DESCRIPTION_TAG
        binding.title.setText(R.string.calrorio_accountdelete_conditions_description_title)
    }

    private fun initEvent() {
        SingleClickUtils.onClick(binding.returnToGame) {
            finish()
        }
        SingleClickUtils.onClick(binding.next) {
            // The same checkbox gates both steps, and changeAgreementDescriptionView unticks it,
            // so the user must tick it again on the agreement step.
            if (!binding.checkBox.isChecked) {
                ToastUtils.show("请同意相关协议再进行下一步操作")
                return@onClick
            }

            if (viewTag == CONDITION_DESCRIPTION_TAG) {
                changeAgreementDescriptionView()

            } else {
                // Second step: the verification screen's result comes back in onActivityResult.
                val intent: Intent =
                    Intent(this@SlAccountDeleteExplain, SlAccountDeleteInfoVerify::class.java)
                startActivityForResult(intent, ActivityResultCode.ACCOUNT_DELETE_REQUEST_CODE)

            }
        }
    }

    /**
     * 切换到注销协议描述界面
     */
    private fun changeAgreementDescriptionView() {
        viewTag = AGREEMENT_DESCRIPTION_TAG
        binding.title.setText(R.string.calrorio_accountdelete_agreement_description_title)
        binding.protocol.setText(R.string.calrorio_accountdelete_agreement_description_agreement)

        // The single agreement URL is passed as a list to ProtocolUtils.setProtocolText with the
        // protocol view, after that view's text has been switched to the agreement wording.
        val protocolList: MutableList<String> =
            ArrayList()
        protocolList.add(resources.getString(R.string.calrorio_accountdelete_agreement_url))
        ProtocolUtils.setProtocolText(this, binding.protocol, protocolList, true)
        binding.checkBox.isChecked = false
        binding.webLayout.loadUrl(resources.getString(R.string.calrorio_accountdelete_agreement_description_url))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // requestCode is not checked, so any returning result closes this screen. Only
        // ACCOUNT_DELETE_SUCCESS_RESULT_CODE is passed on to the caller, together with the Intent
        // that started this activity; otherwise no result is set here.
        if (resultCode == ActivityResultCode.ACCOUNT_DELETE_SUCCESS_RESULT_CODE) {
            this@SlAccountDeleteExplain.setResult(ActivityResultCode.ACCOUNT_DELETE_SUCCESS_RESULT_CODE, intent)
            finish()
        } else {
            finish()
        }
    }

}
