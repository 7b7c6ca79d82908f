package com.calrorio.m.reverse1999.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.platform.wechat.WechatPay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(),
    IWXAPIEventHandler {

    /**
     * These are matched against resp.errCode. Any code other than PAY_CANCEL or PAY_SUCCESS is
     * reported as an error.
     */
    private val PAY_ERROR = -1
    private val PAY_CANCEL = -2
    private var PAY_SUCCESS = 0;

    private var wxAPI: IWXAPI? = WechatPay.get().wxAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (wxAPI?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses produce a result. Other types, or a null resp, just finish without
        // calling doPayResult.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            var result = ApiResult<Any>()
            when (resp?.errCode) {
                PAY_CANCEL -> {
                    result?.code = PayResultEnum.PAY_CANCEL.code
                    // The raw code is appended to the message, for example the cancel text
                    // followed by "(-2)".
                    result?.msg = PayResultEnum.PAY_CANCEL.msg + "(${PAY_CANCEL})"
                }
                PAY_SUCCESS -> {
                    result?.code = PayResultEnum.PAY_SUCCESS.code
                    result?.msg = PayResultEnum.PAY_SUCCESS.msg
                }
                else -> {
                    result?.code = PayResultEnum.PAY_ERROR.code
                    // A null errCode falls through to this branch and its message ends in
                    // "(null)".
                    result?.msg = PayResultEnum.PAY_ERROR.msg + "(${resp?.errCode})"
                }
            }
            // Called at most once per response, and always before finish().
            XfPaySdkManager.get().doPayResult(result)
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Handles the new callback and then finishes, so this instance is never reused for a later
        // payment.
        wxAPI?.handleIntent(getIntent(), this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        wxAPI = null
    }
}
