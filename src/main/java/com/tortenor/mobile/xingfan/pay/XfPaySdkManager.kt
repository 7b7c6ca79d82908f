/*
 * A process-wide singleton drives one payment flow. doPay stores the order and listener, stamps
 * the account's user id and requests the pay channels. A non-empty list fills payChannelMap and
 * opens XfOrderPayActivity, while a failed request or an exception becomes a PAY_CHANNEL_ERROR
 * result for the listener. Afterwards uploadPayStatus reports a mapped status to the server, and
 * doPayResult opens XfPayResultActivity and closes the order page. This class only reads
 * payOrderInfo and payActivity, so callers must set them beforehand.
 */
package com.tortenor.mobile.xingfan.pay

import android.app.Activity
import android.content.Intent
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.commonsdk.enum_.PayStatusEnum
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.PayChannelApiRequestBean
import com.tortenor.mobile.star.api.bean.PayStatusBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.PayChannel
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.xingfan.pay.activity.XfOrderPayActivity
import com.tortenor.mobile.xingfan.pay.activity.XfPayResultActivity
import com.tortenor.mobile.xingfan.pay.entity.OrderInfo
import com.tortenor.mobile.xingfan.pay.listener.OnPayListener

open class XfPaySdkManager private constructor() {
    var onPayListener: OnPayListener? = null
    var orderInfo: OrderInfo? = null
    var payOrderInfo: PayOrderInfo? = null
    var payChannelList: List<PayChannel>? = null
    var payChannelMap = mutableMapOf<String, Int>()

    var payActivity: Activity? = null
        set

    companion object {
        private var instance: XfPaySdkManager? = null


        /**
         * Synchronized so concurrent first calls create only one instance; the non-null assertion
         * holds because getInstance always creates one when missing.
         */
        @Synchronized
        fun get(): XfPaySdkManager = getInstance()!!

        private fun getInstance(): XfPaySdkManager? {
            if (instance == null) {
                instance = XfPaySdkManager()
            }
            return instance
        }
    }

    private fun getPayChannel(userId: Long) {
        // With no current activity this returns silently and the listener is never called.
        val context = ContextUtils.get().activity ?: return
        // Cleared before each request so channels from an earlier order do not linger; if two
        // channels share a name, the later id wins.
        payChannelMap.clear()
        val requestBean = PayChannelApiRequestBean().also {
            it.userId = userId
        }
        ApiRequestManager.get()
            .payChannel(context, requestBean,
                object : SwitchAccountHostObserver<List<PayChannel>>() {
                    override fun onSuccess(apiResult: ApiResult<List<PayChannel>>) {
                        try {
                            payChannelList = apiResult.data as List<PayChannel>
                            // An empty or null list opens nothing and reports nothing to the
                            // listener.
                            if (!payChannelList.isNullOrEmpty()) {
                                for (payChannel in payChannelList!!) {
                                    payChannelMap[payChannel.payChannelName] =
                                        payChannel.payChannelId
                                }
                                val intent = Intent(
                                    ContextUtils.get().activity,
                                    XfOrderPayActivity::class.java)
                                ContextUtils.get().activity?.startActivity(intent)
                            }

                        } catch (e: Exception) {
                            CrashReportManager.postPayJavaException(
                                e.message,
                                e.stackTraceToString())
                            e.printStackTrace()
                            // A bad cast or any other error while handling the list is reported to
                            // crash tracking and then surfaced as a channel error.
                            getPayChannelFail(apiResult)
                        }
                    }

                    override fun onFail(apiResult: ApiResult<*>) {
                        getPayChannelFail(apiResult)
                    }
                })
    }

    private fun getPayChannelFail(apiResult: ApiResult<*>) {
        val newResult = ApiResult<Any>()
        newResult.code = PayResultEnum.PAY_CHANNEL_ERROR.code
        // Appends the server's code, so code 500 gives the PAY_CHANNEL_ERROR message followed by
        // "(500) ".
        newResult.msg = PayResultEnum.PAY_CHANNEL_ERROR.msg + "(" + apiResult.code + ") "
        if (get().onPayListener != null) {
            get().onPayListener!!.onPay(newResult)
        }
    }

    //开始下单
    fun doPay(orderInfo: OrderInfo, onPayListener: OnPayListener) {
        this.orderInfo = orderInfo
        this.onPayListener = onPayListener
        // The user id always comes from the logged-in account, not from the caller's OrderInfo.
        this.orderInfo!!.userId = AccountInfoManager.get().userId
        // If the account has no user id, no request is made and the listener is not called.
        orderInfo.userId?.let { getPayChannel(it.toLong()) }
    }


    fun uploadPayStatus(payStatus: Int) {
        // Order cancels and channel errors are not uploaded at all.
        if (payStatus == PayResultEnum.GAMESDK_ORDER_CANCEL.code
            || payStatus == PayResultEnum.PAY_CHANNEL_ERROR.code) {
            //不需要上报的订单状态
            return
        }
        val payStatusRequest = PayStatusBean().also {
            it.userId = AccountInfoManager.get().userId
            // The order id comes from payOrderInfo and is sent as null if that was never set.
            it.orderId = payOrderInfo?.orderId
            it.token = AccountInfoManager.get().token
            // Maps PAY_SUCCESS to SUCCESS and PAY_CANCEL to CHANNEL_CANCEL; any other code, such
            // as a failure, is sent as ERROR.
            it.status = if (payStatus == PayResultEnum.PAY_SUCCESS.code) {
                PayStatusEnum.SUCCESS.type
            } else if (payStatus == PayResultEnum.PAY_CANCEL.code) {
                PayStatusEnum.CHANNEL_CANCEL.type
            } else {
                PayStatusEnum.ERROR.type
            }
        }
        // Needs a current activity; the non-null assertion throws without one.
        ApiRequestManager.get()
            .uploadPayStatus(ContextUtils.get().activity!!,
                payStatusRequest,
                object : SwitchAccountHostObserver<Any>() {
                    override fun onSuccess(apiResult: ApiResult<Any>) {
                        // The outcome is only logged; neither success nor failure changes any
                        // state.
                        TortenorLogger.d("http官网——订单状态：${payStatus},上报订单状态：${payStatusRequest.status},上报结果：${apiResult.code}")
                    }

                    override fun onFail(apiResult: ApiResult<*>) {
                        TortenorLogger.d("http官网——订单状态：${payStatus},上报订单状态：${payStatusRequest.status},上报失败,code：${apiResult.code},msg:${apiResult.msg}")
                    }
                })
    }

    fun doPayResult(apiResult: ApiResult<Any>) {
        //支付完成的结果跳转
        val intent = Intent(
            ContextUtils.get().activity,
            XfPayResultActivity::class.java).also {
            it.putExtra(PayCodeMsg.PAY_CODE, apiResult.code)
            it.putExtra(PayCodeMsg.PAY_MSG, apiResult.msg)
            // Opens the result page without a transition animation.
            it.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        ContextUtils.get().activity?.startActivity(intent)
        //关闭下单页面
        payActivity?.let {
            // Checks the exact class, so only a plain XfOrderPayActivity is finished, never a
            // subclass or another activity stored in payActivity.
            if(it.javaClass == XfOrderPayActivity::class.java){
                it.finish()
            }
        }
    }

}
