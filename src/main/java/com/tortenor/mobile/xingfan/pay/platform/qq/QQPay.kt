/*
 * Builds a QQ Wallet PayApi request from an order's JSON payInfo and hands it to the QQ open API,
 * or reports CHANNEL_ORDER_ERROR through XfPaySdkManager when the request fails its parameter
 * check. A shared instance from get() reads the QQ app id from the manifest once, at construction,
 * and keeps the IOpenApi for later calls. Each doPay call starts from a fresh PayApi.
 */
package com.tortenor.mobile.xingfan.pay.platform.qq

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.entity.QQPayReq
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi

/**
 * QQ支付
 */
class QQPay {

    /**
     * QQ Sdk
     */
    var openApi: IOpenApi? = null

    /**
     * appid
     */
    private var APP_ID: String? = null

    /**
     * Replaced on every doPay, so fields from a previous order never carry into the next request.
     */
    private var payApi: PayApi? = null

    init {
        val context = ContextUtils.get().context
        // Without a context the app id stays null, and that null flows into the openApi creation
        // and into the callback scheme.
        APP_ID = if(context != null) ManifestUtils.getString(context, "tortenor_qq_appId") else null
        openApi = OpenApiFactory.getInstance(context, APP_ID)
        payApi = PayApi()
    }

    /**
     * 支付
     * @param payOrderInfo 订单
     */
    fun doPay(payOrderInfo: PayOrderInfo?){
        payApi = PayApi()
        if(payOrderInfo != null){
            payOrderInfo.payInfo?.let {
                // Malformed JSON gives null and leaves the fresh PayApi unfilled, as does a null
                // order or a null payInfo, and every such case still goes on to checkParams.
                val qqReq = try { Gson().fromJson(it, QQPayReq::class.java) } catch (e: JsonParseException) { null } ?: return@let
                payApi!!.appId = APP_ID
                payApi!!.serialNumber = payOrderInfo.orderId
                // The scheme is "qwallet" plus the app id, e.g. app id 12345 gives "qwallet12345",
                // while a null id yields "qwalletnull".
                payApi!!.callbackScheme = "qwallet" + APP_ID
                payApi!!.tokenId = qqReq.tokenId
                payApi!!.pubAcc = qqReq.pubAcc
                payApi!!.pubAccHint = qqReq.pubAccHint
                payApi!!.nonce = qqReq.nonce
                payApi!!.timeStamp = qqReq.timeStamp
                payApi!!.bargainorId = qqReq.bargainorId
                payApi!!.sig = qqReq.sig
                payApi!!.sigType = qqReq.sigType
            }
        }
        if(payApi!!.checkParams()){
            openApi?.execApi(payApi)
            // After handing off the request the current activity is finished, and doPay itself
            // reports no result on this branch.
            ContextUtils.get().activity?.finish()
        } else {
            val apiResult = ApiResult<Any>()
            apiResult.code = PayResultEnum.CHANNEL_ORDER_ERROR.code
            apiResult.msg = PayResultEnum.CHANNEL_ORDER_ERROR.msg
            XfPaySdkManager.get().doPayResult(apiResult)
        }
    }

    /**
     * Lazily creates one shared QQPay under a lock, so the manifest read and openApi setup in init
     * run once.
     */
    companion object{
        private lateinit var instance: QQPay

        @Synchronized
        fun get(): QQPay {
            if (!this::instance.isInitialized) {
                instance = QQPay()
            }
            return instance
        }
    }




}
