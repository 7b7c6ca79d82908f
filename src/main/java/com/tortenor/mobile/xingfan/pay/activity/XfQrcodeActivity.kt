/*
 * Shows a QR code for a WeChat payment URL from the intent, alongside the amount and goods name
 * from XfPaySdkManager's order info. While the page is open, it polls the payment result once per
 * second. A single-thread scheduler drives the polling, and each tick is handed to the main
 * thread. The first successful query sets isPaySuccess, reports PAY_SUCCESS through doPayResult
 * and finishes; a later tick then shuts the scheduler down. The close button reports a cancel. A
 * missing URL or order id reports a channel order error and finishes before polling ever starts.
 * onDestroy shuts the scheduler down on every exit path.
 */
package com.tortenor.mobile.xingfan.pay.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.commonsdk.util.EncodingUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.PayResultApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.xingfan.pay.R
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.activity.base.BaseRxActivity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 微信扫码支付页面
 */
class XfQrcodeActivity : BaseRxActivity() {
    private lateinit var titleCl: ConstraintLayout
    private lateinit var titleTv: TextView
    private lateinit var closeBtn: ImageButton
    private lateinit var goodsTv: TextView
    private lateinit var amountTv: TextView
    private lateinit var qrcodeImg: ImageView
    private var payUrl: String? = null
    private var payOrderId: String? = null
    /**
     * The scheduler is created with the activity, and both the success path and onDestroy null it
     * out. The null checks elsewhere rely on that.
     */
    private var mScheduledExecutorService // 单线程定时任务线程池
            : ScheduledExecutorService? =
        Executors.newSingleThreadScheduledExecutor()
    private var runnable //定时任务
            : Runnable? = null
    /**
     * This flag is read by each polling tick and by the request callback, so a success is reported
     * at most once.
     */
    private var isPaySuccess = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.getInstance().hideNavigationBar(this)
        setContentView(R.layout.calrorio_activity_qrcode)
        initView()
        initData()
        initEvent()
        // initData may already have called finish through payFailNotification, and this check
        // keeps polling from starting in that case.
        if (!isFinishing) timingTask()
    }

    private fun initView() {
        titleCl = findViewById(R.id.calrorio_qrcodeactivity_title_cl_id)
        titleTv = titleCl.findViewById(R.id.calrorio_paytitleview_tv_id)
        closeBtn = titleCl.findViewById(R.id.calrorio_paytitleview_close_imgbtn_id)
        goodsTv = findViewById(R.id.calrorio_qrcodeactivity_goods_tv_id)
        amountTv = findViewById(R.id.calrorio_qrcodeactivity_amount_tv_id)
        qrcodeImg = findViewById(R.id.calrorio_qrcodeactivity_qrcode_img_id)
    }

    private fun initData() {
        payUrl = intent.getStringExtra("wechat_pay_qrcode_url")
        payOrderId = intent.getStringExtra("wechat_pay_orderid")
        if (payUrl.isNullOrEmpty() || payOrderId.isNullOrEmpty()) {
            payFailNotification()
            return
        }
        // The amount is treated as hundredths: 600 shows as "6.0". If the order info or the amount
        // is null, the text becomes "null".
        amountTv.text =
            (XfPaySdkManager.get().orderInfo?.amount?.let { it / 100.0 }).toString()
        goodsTv.text = XfPaySdkManager.get().orderInfo?.goodsName

        //布局完成后按控件尺寸生成二维码
        qrcodeImg.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val url = payUrl
            val icon = BitmapFactory.decodeResource(
                this.resources,
                R.drawable.xingfan_icon_wechat
            )
            val qrImage = EncodingUtils.createQRCode(
                url, qrcodeImg.measuredWidth, qrcodeImg.measuredHeight,
                icon
            )
            qrcodeImg.setImageBitmap(qrImage)
        })
    }

    private fun initEvent() {
        SingleClickUtils.onClick(closeBtn) {
            payCancelNotification()
        }
    }

    /**
     * 定时任务
     */
    private fun timingTask() {
        // The scheduler thread only posts work to the main thread. The flag check, the scheduler
        // shutdown and the request start all run there.
        runnable = Runnable { //将定时任务切换回主线程
            ThreadProxy.getInstance().runOnMainThread {
                if (isPaySuccess) {
                    //停止定时任务
                    if (mScheduledExecutorService != null) {
                        mScheduledExecutorService?.shutdown()
                        mScheduledExecutorService = null
                    }
                } else {
                    getPayResult()
                }
            }
        }

        //立即启动定时任务，每间隔1s执行一次
        if (mScheduledExecutorService != null) {
            // With an initial delay of 0 and a period of 1000 ms, the first query runs at once.
            // The task repeats until the scheduler is shut down.
            mScheduledExecutorService?.scheduleAtFixedRate(
                runnable, 0, 1000, TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * 支付结果查询
     */
    private fun getPayResult() {
        val apiRequestBean =
            PayResultApiRequestBean()
        // The query combines the order's userId, the current account token and the order id taken
        // from the intent.
        apiRequestBean.userId = XfPaySdkManager.get().orderInfo?.userId
        apiRequestBean.token = AccountInfoManager.get().token
        apiRequestBean.orderId = payOrderId
        ApiRequestManager.get()
            .payResult(this, apiRequestBean, object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // Polls fire every second regardless of earlier replies, so several requests
                    // can succeed. Only the first one is allowed to report and finish.
                    if (isPaySuccess) return
                    isPaySuccess = true
                    payCompleteNotification()
                }

                // A failed query is ignored, and the next tick simply asks again.
                override fun onFail(apiResult: ApiResult<*>) {}
            })
    }

    /**
     * 支付成功
     */
    private fun payCompleteNotification() {
        // All three notifications follow the same pattern: build an ApiResult from one
        // PayResultEnum entry, pass it to doPayResult, then finish. Only the enum entry differs.
        val apiResult = ApiResult<Any>()
        apiResult.code = PayResultEnum.PAY_SUCCESS.code
        apiResult.msg = PayResultEnum.PAY_SUCCESS.msg
        XfPaySdkManager.get().doPayResult(apiResult)
        finish()
    }

    /**
     * 支付取消
     */
    private fun payCancelNotification() {
        val apiResult = ApiResult<Any>()
        apiResult.code = PayResultEnum.PAY_CANCEL.code
        apiResult.msg = PayResultEnum.PAY_CANCEL.msg
        XfPaySdkManager.get().doPayResult(apiResult)
        finish()
    }

    private fun payFailNotification() {
        val apiResult = ApiResult<Any>()
        apiResult.code = PayResultEnum.CHANNEL_ORDER_ERROR.code
        apiResult.msg = PayResultEnum.CHANNEL_ORDER_ERROR.msg
        XfPaySdkManager.get().doPayResult(apiResult)
        finish()
    }

    override fun onDestroy() {
        // The cancel and fail paths never reach the shutdown inside the tick, so polling is
        // stopped here. A shutdown scheduler runs no further ticks.
        mScheduledExecutorService?.shutdown()
        mScheduledExecutorService = null
        super.onDestroy()
    }
}
