/*
 * Receives the intent sent back after a QQ wallet payment, lets the QQPay open API parse it, and
 * turns the parsed response into an ApiResult that is reported through XfPaySdkManager.doPayResult
 * before the activity closes. onCreate and onNewIntent both hand the current intent to
 * handleIntent with this activity as the listener. That makes onOpenResponse the one place where
 * QQ return codes are mapped to PayResultEnum values.
 */
package com.tortenor.mobile.xingfan.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.xingfan.pay.R
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.platform.qq.QQPay
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.api.IOpenApiListener
import com.tencent.mobileqq.openpay.data.base.BaseResponse
import com.tencent.mobileqq.openpay.data.pay.PayResponse

/**
 * qq支付回调app
 *
 */

class CallbackActivity : Activity(), IOpenApiListener {
    private var QQ_PAY_SUCCESS = 0
    private val QQ_PAY_CANCEL = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_callback)

        var api = QQPay.get().openApi
        // With no openApi, or an intent the API rejects, onOpenResponse is never called, so the
        // activity closes itself here.
        if (api?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onOpenResponse(response: BaseResponse?) {
        TortenorLogger.d("QQ钱包支付回调：${JsonBox.get().toJsonString(response)}")

        var result = ApiResult<Any>()
        if (response == null || (response !is PayResponse)) {
            result.code = PayResultEnum.PAY_ERROR_QQ.code
            result.msg = "${PayResultEnum.PAY_ERROR_QQ.msg}"
        }

        // The safe cast gives null for a missing or non-PayResponse response, and the checks below
        // treat that as an error.
        var requestCode = (response as? PayResponse)?.retCode
        // retCode 0 is success and -1 is cancel. Any other code, or a response that is not a
        // PayResponse, is an error with the code appended, e.g. retCode -2 gives "<error msg>(-2)".
        if (requestCode == null || requestCode != QQ_PAY_SUCCESS) {
            if (requestCode == null || requestCode != QQ_PAY_CANCEL) {
                result.code = PayResultEnum.PAY_ERROR_QQ.code
                result.msg = "${PayResultEnum.PAY_ERROR_QQ.msg}(${response?.retCode})"
            } else {
                result.code = PayResultEnum.PAY_CANCEL.code
                result.msg = "${PayResultEnum.PAY_CANCEL.msg}(${QQ_PAY_CANCEL})"
            }
        } else {
            result.code = PayResultEnum.PAY_SUCCESS.code
            result.msg = PayResultEnum.PAY_SUCCESS.msg
        }

        // Every response, errors included, is reported here once before this screen closes.
        XfPaySdkManager.get().doPayResult(result)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes the activity's intent the newest callback, because a running instance
        // receives it here instead of through onCreate.
        setIntent(intent)
        var api = QQPay.get().openApi
        api?.handleIntent(intent, this)
    }

}
