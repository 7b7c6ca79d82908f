/*
 * Shows the order's goods name and price, lists the pay channels that XfPaySdkManager allows as
 * selectable rows, and on confirmation places an order with the server. The server's reply is then
 * handed to the Alipay, WeChat or QQ pay class. The chosen channel is kept in platformId, which
 * starts at the first row and changes on each row tap, while placeOrder sets isValid from whether
 * the WeChat or QQ app is found. Both are copied before the asynchronous request, so the reply is
 * handled with the values used to build it. Failures and cancellations are reported back through
 * XfPaySdkManager.
 */
package com.tortenor.mobile.xingfan.pay.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.PackageUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.PayOrderApiRequesetBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.xingfan.pay.PayPlatform
import com.tortenor.mobile.xingfan.pay.PayTrade
import com.tortenor.mobile.xingfan.pay.R
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.activity.base.BaseRxActivity
import com.tortenor.mobile.xingfan.pay.adapter.PaymentItemAdapter
import com.tortenor.mobile.xingfan.pay.adapter.PaymentOnItemClickListen
import com.tortenor.mobile.xingfan.pay.entity.PaymentItem
import com.tortenor.mobile.xingfan.pay.platform.alipay.AlipayPay
import com.tortenor.mobile.xingfan.pay.platform.qq.QQPay
import com.tortenor.mobile.xingfan.pay.platform.wechat.WechatPay

class XfOrderPayActivity : BaseRxActivity() {

    private lateinit var titleCl: ConstraintLayout
    private lateinit var titleTv: TextView
    private lateinit var closeBtn: ImageButton
    private lateinit var goods: TextView
    private lateinit var amount: TextView
    private lateinit var orderSureBtn: Button
    private lateinit var paymentRv: RecyclerView

    private var paymentItemAdapter: PaymentItemAdapter? = null
    private var paymentOnItemClickListen: PaymentOnItemClickListen? = null
    /**
     * Selected channel id. It stays -1 until initData picks the first row, and stays -1 if no
     * channel id matched WECHAT, ALIPAY or QQ, in which case placeOrder sets no tradeType.
     */
    private var platformId = -1
    /**
     * Set only in the WeChat and QQ branches of placeOrder; an Alipay order leaves the previous
     * value in place.
     */
    private var isValid = false

    /**
     * Rows follow the order of payChannelList; a channel whose id is none of the three platforms
     * gets no row.
     */
    private var paymentItemList = ArrayList<PaymentItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_activity_payorder)

        // Order matters here: initEvent needs the views from initView, and initData passes the
        // listener created by initEvent to the adapter with !!, which would throw if it were still
        // null.
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        titleCl = findViewById(R.id.calrorio_payorderactivity_title_cl_id)
        titleTv = titleCl.findViewById(R.id.calrorio_paytitleview_tv_id)
        closeBtn = titleCl.findViewById(R.id.calrorio_paytitleview_close_imgbtn_id)
        goods = findViewById(R.id.calrorio_payorderactivity_goods_tv_id)
        amount = findViewById(R.id.calrorio_payorderactivity_amount_tv_id)
        orderSureBtn = findViewById(R.id.calrorio_payorderactivity_pay_btn_id)
        paymentRv = findViewById(R.id.calrorio_payorderactivity_payment_rv_id)

        val manager = LinearLayoutManager(this)
        paymentRv.layoutManager = manager
    }

    private fun initData() {
        val payChannelList = XfPaySdkManager.get().payChannelList
        // A null or empty channel list reports PAY_CHANNEL_ERROR and closes the screen before any
        // order info is shown.
        if (payChannelList.isNullOrEmpty()) {
            var result = ApiResult<Any>()
            result.code = PayResultEnum.PAY_CHANNEL_ERROR.code
            result.msg = PayResultEnum.PAY_CHANNEL_ERROR.msg

            XfPaySdkManager.get().doPayResult(result)
            finish()
            return
        }


        val orderInfo = XfPaySdkManager.get().orderInfo
        goods.text = orderInfo?.goodsName
        val orderInfo1 = XfPaySdkManager.get().orderInfo
        // The amount is held in fen, so dividing by 100.0 gives yuan; for example, 1990 becomes
        // 19.9 and is shown as "19.9".
        val d = orderInfo1?.amount?.div(100.0)
        amount.text = d.toString()

        // The early return above means the list was non-null and non-empty when it was checked.
        for (channel in XfPaySdkManager.get().payChannelList!!) {
            when (channel.payChannelId) {
                PayPlatform.WECHAT.platformId -> {
                    addPaymentItem(
                        PayPlatform.WECHAT.platformId,
                        PayPlatform.WECHAT.icon,
                        PayPlatform.WECHAT.platform
                    )
                }
                PayPlatform.ALIPAY.platformId -> {
                    addPaymentItem(
                        PayPlatform.ALIPAY.platformId,
                        PayPlatform.ALIPAY.icon,
                        PayPlatform.ALIPAY.platform
                    )
                }
                PayPlatform.QQ.platformId -> {
                    addPaymentItem(
                        PayPlatform.QQ.platformId,
                        PayPlatform.QQ.icon,
                        PayPlatform.QQ.platform
                    )
                }
            }
        }

        paymentItemAdapter = PaymentItemAdapter(paymentItemList, paymentOnItemClickListen!!)
        paymentRv.adapter = paymentItemAdapter

        // The first row is the default, so pressing pay without tapping a row orders with that
        // channel.
        if (paymentItemList.size > 0) {
            platformId = paymentItemList.get(0).platformId
        }
    }

    private fun initEvent() {
        paymentOnItemClickListen = object : PaymentOnItemClickListen {
            // Each row tap replaces the selection that placeOrder reads.
            override fun onItemClick(platformId: Int) {
                this@XfOrderPayActivity.platformId = platformId
            }
        }

        SingleClickUtils.onClick(orderSureBtn) {
            placeOrder()
        }

        // Closing reports GAMESDK_ORDER_CANCEL straight to onPayListener rather than through
        // doPayResult; with no listener set, nothing is reported.
        SingleClickUtils.onClick(closeBtn) {
            var result = ApiResult<Any>()
            result.code = PayResultEnum.GAMESDK_ORDER_CANCEL.code
            result.msg = PayResultEnum.GAMESDK_ORDER_CANCEL.msg

            XfPaySdkManager.get().onPayListener?.onPay(result)
            finish()
        }
    }

    private fun addPaymentItem(platformId: Int, icon: Int, platformName: String) {
        val item = PaymentItem()
        item.platformId = platformId
        item.icon = icon
        item.itemName = platformName
        paymentItemList.add(item)
    }

    /**
     * Builds the order request for the selected channel, choosing the trade type from the platform
     * and the installed apps, then sends it and dispatches the reply by channel.
     */
    private fun placeOrder() {
        val bean = PayOrderApiRequesetBean()
        bean.payChannelId = platformId
        when (platformId) {
            PayPlatform.ALIPAY.platformId -> {
                // Alipay always uses the APP trade type, with no install check.
                bean.tradeType = PayTrade.APP.trade
            }
            PayPlatform.WECHAT.platformId -> {
                // WeChat counts as installed if the package check passes or, failing that, if
                // WechatPay's wxAPI reports the app; with no wxAPI it counts as not installed.
                if (PackageUtils.isAppInstalled(ContextUtils.get().context!!, "com.tencent.mm")) {
                    isValid = true
                } else {
                    val wxAPI = WechatPay.get().wxAPI
                    isValid = wxAPI?.isWXAppInstalled ?: false
                }

                if (isValid) {
                    bean.tradeType = PayTrade.APP.trade
                } else {
                    bean.tradeType = PayTrade.QRCODE.trade
                }
            }
            PayPlatform.QQ.platformId -> {
                // QQ uses the same two-step check but has no QR fallback: without the app it shows
                // a toast and returns without placing an order.
                if (PackageUtils.isAppInstalled(ContextUtils.get().context!!, "com.tencent.mobileqq")) {
                    isValid = true
                } else {
                    val openApi = QQPay.get().openApi
                    isValid = openApi?.isMobileQQInstalled ?: false
                }

                if (!isValid) {
                    ToastUtils.show(R.string.calrorio_pay_uninstall_qq)
                    return
                }

                bean.tradeType = PayTrade.APP.trade
            }
        }

        // The callback below reads these copies, so a row tap or another placeOrder call before
        // the reply arrives cannot change how this reply is dispatched.
        val orderPlatformId = platformId
        val orderIsValid = isValid

        // Records on the manager the activity that ContextUtils reports as current, before the
        // request is sent.
        XfPaySdkManager.get().payActivity = ContextUtils.get().activity
        val orderInfo = XfPaySdkManager.get().orderInfo
        // Every order field is copied from the manager's orderInfo, so if orderInfo is null each
        // one is sent as null; the token comes from AccountInfoManager instead.
        bean.userId = orderInfo?.userId
        bean.token = AccountInfoManager.get().getToken()
        bean.roleId = orderInfo?.roleId
        bean.roleName = orderInfo?.roleName
        bean.currentLevel = orderInfo?.currentLevel
        bean.roleVipLvl = orderInfo?.roleVipLvl
        bean.serverId = orderInfo?.serverId
        bean.serverName = orderInfo?.serverName
        bean.amount = orderInfo?.amount // 价格分
        bean.goodsId = orderInfo?.goodsId
        bean.goodsName = orderInfo?.goodsName
        bean.goodsDesc = orderInfo?.goodsDesc
        bean.outOrderId = orderInfo?.outOrderId
        bean.notifyUrl = orderInfo?.notifyUrl
        bean.passBackParam = orderInfo?.passBackParam
        bean.timestamp = orderInfo?.timestamp
        bean.sign = orderInfo?.sign
        bean.productId = orderInfo?.productId

        ApiRequestManager.get().placeOrder(this, bean, object : SwitchAccountHostObserver<PayOrderInfo>() {
            override fun onSuccess(apiResult: ApiResult<PayOrderInfo>) {
                try {
                    TortenorLogger.d("下单，placeOrder：${JsonBox.get().toJsonString(apiResult)}")

                    // A null data throws on this cast, and the catch below turns that, like any
                    // exception from a platform doPay, into PAY_ERROR.
                    var payOrderInfo: PayOrderInfo = apiResult.data as PayOrderInfo
                    XfPaySdkManager.get().payOrderInfo = payOrderInfo

                    when (orderPlatformId) {
                        PayPlatform.ALIPAY.platformId -> {
                            AlipayPay.get().doPay(payOrderInfo)
                        }
                        PayPlatform.WECHAT.platformId -> {
                            // orderIsValid is the isValid value set when this order was placed. It must still
                            // match the tradeType sent, so an APP trade goes to the SDK and a
                            // QRCODE trade goes to the QR page.
                            if (orderIsValid) {
                                WechatPay.get().doPay(payOrderInfo)
                            } else {
                                // The QR page gets payInfo as the code URL plus the order id; only
                                // this path finishes this screen, while the SDK paths leave it
                                // open.
                                val intent = Intent(this@XfOrderPayActivity, XfQrcodeActivity::class.java)
                                intent.putExtra(
                                    "wechat_pay_qrcode_url",
                                    payOrderInfo.payInfo
                                )
                                intent.putExtra(
                                    "wechat_pay_orderid",
                                    payOrderInfo.orderId
                                )
                                startActivity(intent)

                                finish()
                            }
                        }
                        PayPlatform.QQ.platformId -> {
                            QQPay.get().doPay(payOrderInfo)
                        }
                    }
                } catch (error: Exception) {
                    // The exception goes to the crash report with its stack trace before the error
                    // result is reported.
                    CrashReportManager.postPayJavaException(error.message, error.stackTraceToString())
                    error.printStackTrace()

                    var result = ApiResult<Any>()
                    result.code = PayResultEnum.PAY_ERROR.code
                    result.msg = PayResultEnum.PAY_ERROR.msg

                    XfPaySdkManager.get().doPayResult(result)
                }
            }

            // The server's code and msg are passed through unchanged, and the screen stays open.
            override fun onFail(apiResult: ApiResult<*>) {
                var result = ApiResult<Any>()
                result.code = apiResult.code
                result.msg = apiResult.msg

                XfPaySdkManager.get().doPayResult(result)
            }
        })
    }
}
