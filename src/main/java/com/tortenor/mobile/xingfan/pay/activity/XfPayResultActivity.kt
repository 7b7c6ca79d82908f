/*
 * Shows the outcome of a payment from the intent extras "pay_code" and "pay_msg". A code equal to
 * the PAY_SUCCESS code gets the success text; any other code gets the fail text with the code
 * appended. The close button and the confirm button both go through backGame. backGame wraps the
 * same code and message in an ApiResult, hands it to the listener held by XfPaySdkManager, and
 * then finishes.
 */
package com.tortenor.mobile.xingfan.pay.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.xingfan.pay.R
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.activity.base.BaseRxActivity
import com.tortenor.mobile.xingfan.pay.listener.OnPayListener

/**
 * 支付结果页面
 */
class XfPayResultActivity : BaseRxActivity() {
    private lateinit
    var titleCl: ConstraintLayout
    private lateinit
    var titleTv: TextView
    private lateinit
    var closeBtn: ImageButton
    private lateinit
    var msgTv: TextView
    private lateinit
    var tipTv: TextView
    private lateinit
    var resultSureBtn: Button
    private var payCode: Int = 0
    private var payMsg: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_activity_payresult)
        // Views must be bound before initData, because initData writes straight into msgTv and
        // tipTv.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        titleCl = findViewById(R.id.calrorio_payresultactivity_title_cl_id)
        titleTv = titleCl.findViewById(R.id.calrorio_paytitleview_tv_id)
        closeBtn = titleCl.findViewById(R.id.calrorio_paytitleview_close_imgbtn_id)
        msgTv = findViewById(R.id.calrorio_payresultactivity_msg_tv_id)
        tipTv = findViewById(R.id.calrorio_payresultactivity_tip_tv_id)
        resultSureBtn = findViewById(R.id.calrorio_payresultactivity_btn_id)
    }

    private fun initData() {
        // If the extra is absent, the code falls back to 0.
        payCode = intent.getIntExtra("pay_code", 0)
        // getStringExtra yields null when the extra is absent, and Kotlin's nullable toString
        // turns that into the literal text "null".
        payMsg = intent.getStringExtra("pay_msg").toString()
        tipTv.text = getString(R.string.calrorio_pay_result_tip)
        if (payCode == PayResultEnum.PAY_SUCCESS.code) {
            msgTv.text = getString(R.string.calrorio_pay_success)
        } else {
            // For example, a code of 3 shows the fail string immediately followed by "3", with no
            // separator.
            msgTv.text = (getString(R.string.calrorio_pay_fail) + payCode.toString())
        }
    }

    private fun initEvent() {
        SingleClickUtils.onClick(closeBtn) {
            backGame()
        }
        SingleClickUtils.onClick(resultSureBtn) {
            backGame()
        }

    }

    private fun backGame() {
        val apiResult = ApiResult<Any>()
        apiResult.code = payCode
        apiResult.msg = payMsg
        val onPayListener: OnPayListener? = XfPaySdkManager.get().onPayListener
        // When no listener is registered, the result is dropped, but the activity still finishes
        // below.
        onPayListener?.let {
            it.onPay(apiResult)
        }
        finish()
    }

    override fun finish() {
        // 结束前先隐藏内容视图
        val v = window.decorView.findViewById<View>(android.R.id.content)
        v.visibility = View.INVISIBLE
        super.finish()
    }
}
