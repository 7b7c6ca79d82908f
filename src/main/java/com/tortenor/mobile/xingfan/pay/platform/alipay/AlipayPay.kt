/*
 * Runs an Alipay payment for an order and turns the SDK's result status into an ApiResult that is
 * passed to XfPaySdkManager.doPayResult. A single shared instance comes from get(). doPay records
 * the current activity on the manager, then makes the blocking payV2 call in a coroutine on the IO
 * dispatcher, so results are delivered from that background thread.
 */
package com.tortenor.mobile.xingfan.pay.platform.alipay

import com.alipay.sdk.app.PayTask
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.entity.AlipayPayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 支付宝支付
 */
class AlipayPay private constructor() {

    /**
     * Compared by string equality against resultStatus, and only this value counts as success.
     */
    private val PAY_SUCCESS_CODE = "9000"

    /**
     * This status is reported as a cancel, and any status other than these two is treated as an
     * Alipay error.
     */
    private val PAY_CANCEL_CODE = "6001"

    companion object{
        private lateinit var instance: AlipayPay

        /**
         * Synchronized so that concurrent first calls create only one instance, and later calls
         * return that same one.
         */
        @Synchronized
        fun get():AlipayPay{
            if (!this::instance.isInitialized) {
                instance = AlipayPay()
            }
            return instance
        }
    }

    fun doPay(payOrderInfo: PayOrderInfo){
        // Stored on the manager before the coroutine starts, using the same activity the PayTask
        // below is built from.
        XfPaySdkManager.get().payActivity = ContextUtils.get().activity
        CalrorioScope.launch (Dispatchers.IO){
            try {
                val payTask = PayTask(ContextUtils.get().activity)
                val result = payTask.payV2(payOrderInfo.payInfo, true)
                // The cast only checks that the result is a Map, so a non-map throws and goes to
                // the catch block.
                val payResult = AlipayPayResult(result as Map<String, String>)
                val apiResult = ApiResult<Any>()
                if(payResult.resultStatus == PAY_SUCCESS_CODE){
                    apiResult.code = PayResultEnum.PAY_SUCCESS.code
                    apiResult.msg = PayResultEnum.PAY_SUCCESS.msg
                } else if(payResult.resultStatus == PAY_CANCEL_CODE){
                    apiResult.code = PayResultEnum.PAY_CANCEL.code
                    apiResult.msg = PayResultEnum.PAY_CANCEL.msg + "(" + payResult.resultStatus + ")"
                } else {
                    apiResult.code = PayResultEnum.PAY_ERROR_ALIPAY.code
                    // The raw status is appended for diagnosis, e.g. status 4000 yields the Alipay
                    // error message followed by "(4000)".
                    apiResult.msg = PayResultEnum.PAY_ERROR_ALIPAY.msg + "(" + payResult.resultStatus + ")"
                }
                TortenorLogger.d("支付情况:"+payResult.resultStatus)
                XfPaySdkManager.get().doPayResult(apiResult)
            } catch (e: Exception){
                CrashReportManager.postPayJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
                // Any exception, including one from payV2 or the cast, is reported as
                // PAY_ERROR_ALIPAY without a status code, so a failed attempt still produces a
                // result.
                handleError()
                TortenorLogger.d("支付Exception:"+e.message)
            }
        }
    }

    private fun handleError(){
        val apiResult = ApiResult<Any>()
        apiResult.code = PayResultEnum.PAY_ERROR_ALIPAY.code
        apiResult.msg = PayResultEnum.PAY_ERROR_ALIPAY.msg
        XfPaySdkManager.get().doPayResult(apiResult)
    }

}
