/*
 * Launches WeChat app payments through the OpenSDK from order data the server has already
 * prepared. A single instance is built on the first get(); it creates the IWXAPI handle and
 * registers the app id, so ContextUtils must already hold a context by then. doPay parses the
 * order's payInfo JSON into a PayReq and hands it to WeChat. A parse or send failure is reported
 * to XfPaySdkManager as a channel order error.
 */
package com.tortenor.mobile.xingfan.pay.platform.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.gson.Gson
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.entity.WechatPayReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay private constructor() {
    /**
     * Created and registered once in init; the ?. calls do nothing if it is null.
     */
    var wxAPI: IWXAPI? = null
    private var appId: String? = null

    init {
        val context = ContextUtils.get().context!!
        appId = ManifestUtils.getString(context, "tortenor_wechat_appId")
        wxAPI = WXAPIFactory.createWXAPI(context, appId, true)
        wxAPI?.registerApp(appId)
        // Registers the same app id again each time the refresh broadcast named below is received.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                wxAPI?.registerApp(appId)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    companion object {
        private var instance: WechatPay? = null

        private fun getInstance(): WechatPay? {
            if (instance == null) {
                instance = WechatPay()
            }
            return instance
        }

        /**
         * Synchronized, so concurrent first calls build only one instance; getInstance is reached
         * only through here.
         */
        @Synchronized
        fun get(): WechatPay = getInstance()!!
    }
    private val WECHAT_PACKAGE_VALUE = "Sign=WXPay"

    fun doPay(payOrderInfo: PayOrderInfo) {
        try {
            val request = PayReq()
            // Any exception from here to the send, such as malformed payInfo JSON, lands in the
            // catch below and is reported as a failed order.
            val wxPayReq: WechatPayReq = Gson().fromJson(payOrderInfo.payInfo, WechatPayReq::class.java)
            request.appId = wxPayReq.appId
            request.partnerId = wxPayReq.partnerId
            request.prepayId = wxPayReq.prepayId
            request.packageValue = wxPayReq.packageStr
            request.nonceStr = wxPayReq.nonceStr
            request.timeStamp = wxPayReq.timestamp
            request.sign = wxPayReq.sign
            if (wxPayReq != null) {
                wxAPI?.sendReq(request)
                // Finishes the activity held by ContextUtils right after the request is handed
                // over.
                ContextUtils.get().activity?.finish()
            } else {
                handlePayOrderError()
            }
        } catch (e: Exception) {
            CrashReportManager.postPayJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            handlePayOrderError()
        }
    }

    /**
     * Sends the CHANNEL_ORDER_ERROR code and message to XfPaySdkManager as the pay result, which
     * is how callers learn that doPay failed.
     */
    private fun handlePayOrderError() {
        val result: ApiResult<Any> = ApiResult()
        result.code = PayResultEnum.CHANNEL_ORDER_ERROR.code
        result.msg = PayResultEnum.CHANNEL_ORDER_ERROR.msg
        XfPaySdkManager.get().doPayResult(result)
    }
}
