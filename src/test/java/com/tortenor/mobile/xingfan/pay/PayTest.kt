/*
 * Tests the pay flow against an SdkServer that setUp starts and tearDown stops. orderScreen logs a
 * user in by SMS, installs a game listener that collects every onPay result into paid, calls
 * StarSdkManager.doPay and builds the order screen from the intent it started. Every pay path is
 * expected to end on XfPayResultActivity, which resultScreen builds from the next started intent,
 * reads and dismisses. The server lets a test mark an order paid and read the status reported back
 * for it, so tests can check the QR polling from both ends. Robolectric does not start activities
 * on its own, so each screen is built from the intent nextStarted returns.
 */
package com.tortenor.mobile.xingfan.pay

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calrorio.m.reverse1999.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mobileqq.openpay.data.base.BaseResponse
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.commonsdk.enum_.PayStatusEnum
import com.tortenor.mobile.star.OnSdkListener
import com.tortenor.mobile.star.StarApplicationDemo
import com.tortenor.mobile.star.StarSdkManager
import com.tortenor.mobile.star.app
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.star.gameActivity
import com.tortenor.mobile.star.nextStarted
import com.tortenor.mobile.star.smsLogin
import com.tortenor.mobile.star.startSdkServer
import com.tortenor.mobile.star.waitFor
import com.tortenor.mobile.xingfan.pay.activity.CallbackActivity
import com.tortenor.mobile.xingfan.pay.activity.XfOrderPayActivity
import com.tortenor.mobile.xingfan.pay.activity.XfPayResultActivity
import com.tortenor.mobile.xingfan.pay.activity.XfQrcodeActivity
import com.tortenor.mobile.xingfan.pay.entity.OrderInfo
import com.tortenor.mobile.xingfan.pay.listener.OnPayListener
import com.tortenor.mobile.xingfan.pay.platform.alipay.AlipayPay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkserver.SdkServer

@RunWith(RobolectricTestRunner::class)
@Config(application = StarApplicationDemo::class)
class PayTest {
    private lateinit var server: SdkServer
    /**
     * Each pay result delivered to the game, in order; tests compare the codes.
     */
    private val paid = mutableListOf<ApiResult<Any>>()

    @Before
    fun setUp() {
        server = startSdkServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The result screen a pay result opened: its code, text, and what its button tells the game. */
    private fun resultScreen(): Pair<Int, String> {
        val intent = nextStarted()
        assertEquals(XfPayResultActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(XfPayResultActivity::class.java, intent).setup().get()
        val text = screen.findViewById<TextView>(R.id.calrorio_payresultactivity_msg_tv_id).text.toString()
        screen.findViewById<Button>(R.id.calrorio_payresultactivity_btn_id).performClick()
        waitFor { screen.isFinishing }
        return intent.getIntExtra(PayCodeMsg.PAY_CODE, 0) to text
    }

    /** The game logs in and pays through doPay; returns the order screen it opens. */
    private fun orderScreen(): XfOrderPayActivity {
        // Routing is set up before login and doPay, as in the account init test.
        ARouter.init(app)
        smsLogin(server, gameActivity(), "13900000001")
        StarSdkManager.get().setSdkListener(object : OnSdkListener {
            override fun onInit(apiResult: ApiResult<Void>) {}
            override fun onLogin(apiResult: ApiResult<Any>) {}
            override fun onLogout(apiResult: ApiResult<Any>) {}
            override fun onExit(apiResult: ApiResult<Any>) {}
            override fun onRealName(apiResult: ApiResult<Any>) {}
            override fun onVistorUpgrade(apiResult: ApiResult<Any>) {}
            override fun onPay(apiResult: ApiResult<Any>) { paid.add(apiResult) }
            override fun onGetMigrateUserInfo(authCode: String, fromChannelId: String) {}
            override fun onStartMigrate(oldUserId: String, newUserId: String, token: String) {}
        })
        StarSdkManager.get().doPay(OrderInfo().also {
            it.goodsId = "gem60"; it.goodsName = "60 gems"; it.amount = 600; it.roleId = "r1"; it.serverId = "s1"
        })
        // doPay is expected to start the order screen, which is built from the intent it started.
        return Robolectric.buildActivity(XfOrderPayActivity::class.java, nextStarted()).setup().get()
    }

    @Test
    fun anOrderPlacedThroughDoPayStaysUnpaidUntilPaid() {
        val order = orderScreen()
        // WeChat, the first channel, is chosen; without the WeChat app the order is a QR code trade.
        order.findViewById<Button>(R.id.calrorio_payorderactivity_pay_btn_id).performClick()
        val qrIntent = nextStarted()
        // The QR screen's intent carries the order id, which must equal the last order the server
        // created.
        val orderId = qrIntent.getStringExtra(WechatConstant.WECHAT_PAY_ORDERID)!!
        assertEquals(server.lastOrderId(), orderId)
        val qr = Robolectric.buildActivity(XfQrcodeActivity::class.java, qrIntent).setup().get()

        // For 2.5 seconds the server still reports the order unpaid: no result screen may start
        // and the game must get no pay result.
        val polls = System.currentTimeMillis() + 2500
        waitFor { System.currentTimeMillis() > polls }
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertTrue(paid.isEmpty())

        // Once the order is marked paid, a later query is expected to open the success screen and
        // finish the QR screen.
        server.markPaid(orderId)
        assertEquals(PayResultEnum.PAY_SUCCESS.code to app.getString(R.string.calrorio_pay_success), resultScreen())
        assertTrue(qr.isFinishing)
        // Exactly one success result reaches the game, and the server is then told SUCCESS for
        // this order.
        assertEquals(listOf(PayResultEnum.PAY_SUCCESS.code), paid.map { it.code })
        waitFor { server.reportedPayStatus(orderId) == PayStatusEnum.SUCCESS.type }
    }

    @Test
    fun aPaidQrOrderReportsSuccessOnceWhenSeveralQueriesAreInFlight() {
        orderScreen().findViewById<Button>(R.id.calrorio_payorderactivity_pay_btn_id).performClick()
        val qrIntent = nextStarted()
        Robolectric.buildActivity(XfQrcodeActivity::class.java, qrIntent).setup()
        // The order is paid before the QR screen's first query can run.
        server.markPaid(qrIntent.getStringExtra(WechatConstant.WECHAT_PAY_ORDERID)!!)
        // The main thread is busy; the once-a-second ticks queue up, so their queries go out together.
        Thread.sleep(2500)
        // 1.5 seconds of looper time lets the replies to the queued queries arrive.
        val replies = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > replies }
        // Every result screen that opened is dismissed in turn; however many there are, the game
        // must get exactly one success.
        while (shadowOf(app).peekNextStartedActivity() != null) resultScreen()
        assertEquals(listOf(PayResultEnum.PAY_SUCCESS.code), paid.map { it.code })
    }

    @Test
    fun aWechatOrderStillGoesToWechatWhenAnotherRowIsTappedBeforeTheReply() {
        val order = orderScreen()
        order.findViewById<Button>(R.id.calrorio_payorderactivity_pay_btn_id).performClick()
        // Alipay, the second row, is tapped while the WeChat order is still on its way.
        val rows = order.findViewById<RecyclerView>(R.id.calrorio_payorderactivity_payment_rv_id)
        // The second row is tapped after the pay button but before the order reply arrives.
        rows.getChildAt(1).findViewById<View>(R.id.calrorio_paymentitem_cl_id).performClick()
        val qrIntent = nextStarted()
        // The reply is still expected to open the QR screen for the order the server created.
        assertEquals(XfQrcodeActivity::class.java.name, qrIntent.component!!.className)
        assertEquals(server.lastOrderId(), qrIntent.getStringExtra(WechatConstant.WECHAT_PAY_ORDERID))
    }

    @Test
    fun thePaymentResultScreensReportUnpaidAsUnpaid() {
        gameActivity()
        // Results go straight to XfPaySdkManager's listener here, so each platform's entry point
        // is called directly without doPay.
        XfPaySdkManager.get().onPayListener = object : OnPayListener {
            override fun onPay(apiResult: ApiResult<Any>) { paid.add(apiResult) }
        }
        val order = PayOrderInfo().also { it.payChannelId = 2; it.orderId = "p1"; it.payInfo = "app_id=1&biz_content=x" }

        // The Alipay order is expected to end in PAY_ERROR_ALIPAY, with the fail text at the start
        // of the message.
        AlipayPay.get().doPay(order)
        val (alipay, alipayText) = resultScreen()
        assertEquals(PayResultEnum.PAY_ERROR_ALIPAY.code, alipay)
        assertTrue(alipayText.startsWith(app.getString(R.string.calrorio_pay_fail)))

        // A QQ callback URI with retCode=1 opens CallbackActivity, which is expected to report
        // PAY_ERROR_QQ.
        val qqAnswer = Intent(Intent.ACTION_VIEW, Uri.parse("qwallet1000000000://openpay?retCode=1"))
        val qq = Robolectric.buildActivity(CallbackActivity::class.java, qqAnswer).setup().get()
        assertEquals(PayResultEnum.PAY_ERROR_QQ.code, resultScreen().first)
        // A later response with retCode 0 is still expected to report PAY_ERROR_QQ, not success.
        qq.onOpenResponse(BaseResponse().also { it.retCode = 0 })
        assertEquals(PayResultEnum.PAY_ERROR_QQ.code, resultScreen().first)

        val wechat = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // A WeChat reply with errCode -1 is expected to report PAY_ERROR.
        wechat.onResp(PayResp().also { it.errCode = -1 })
        assertEquals(PayResultEnum.PAY_ERROR.code, resultScreen().first)

        // Four screens give four results in order: one from Alipay, two from QQ with the same
        // code, then one from WeChat.
        assertEquals(listOf(923, 933, 933, 903), paid.map { it.code })
    }
}
