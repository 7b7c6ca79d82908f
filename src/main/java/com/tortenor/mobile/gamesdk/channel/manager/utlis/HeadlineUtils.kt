/*
 * Sets up ByteDance AppLog analytics and BDConvert attribution from manifest metadata, then offers
 * thin wrappers for reporting a user ID, a registration and a purchase. init needs a current
 * activity and a positive app id, builds an InitConfig from them, turns on encryption and
 * compression, and initializes BDConvert before AppLog itself. The other methods call AppLog and
 * GameReportHelper directly and do not check whether init succeeded.
 */
package com.tortenor.mobile.gamesdk.channel.manager.utlis

import android.content.Context

import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.game.GameReportHelper
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

/**
 * @Description : 头条上报工具类
 */
class HeadlineUtils {
    /**
     * 头条AppId key
     */
    private val TORTENOR_HEADLINE_APPID = "tortenor_headline_appId"
    private val TORTENOR_HEADLINE_IMEI_ENABLE = "tortenor_headline_imei_enable"

    /**
     * 初始化头条SDK
     */
    fun init() {
        // If there is no current activity, init returns without logging anything and nothing is
        // initialized.
        val activity = ContextUtils.get().activity ?: return
        val context: Context = activity
        val appId = ManifestUtils.getInt(
            context, TORTENOR_HEADLINE_APPID
        ).toString()
        TortenorLogger.d("头条SDK AppId值 $appId")
        // A non-positive id such as 0 stops initialization; the string always comes from an Int,
        // so toLong cannot throw here.
        if (appId.isEmpty() || appId.toLong() <= 0) {
            TortenorLogger.e("头条SDK初始化失败，取不到AppId值")
            // This early return leaves AppLog and BDConvert uninitialized, but later wrapper calls
            // still go straight to AppLog.
            return
        }
        // The second constructor argument is the channel label that AppLog attaches to reported
        // data.
        val config = InitConfig(appId, "官方")
        config.uriConfig = 0
        //设备参数相关配置
        config.imeiEnable = ManifestUtils.getBoolean(context, TORTENOR_HEADLINE_IMEI_ENABLE)

        // true: 开启自动采集; false: 关闭自动采集
        config.autoTrackEnabled = true
        // true: 开启日志; false: 关闭日志
        config.logEnable = BaseSdkLocalConfig.get().isLog
        //在AppLog初始化之前, 调用isEnablePlay(true), 表明开启游戏应用的上报
        config.enablePlay = true
        //日志加密压缩
        AppLog.setEncryptAndCompress(true)

        //转化归因
        BDConvert.getInstance()
            .init(context, AppLog.getInstance())
        //头条SDK初始化
        AppLog.init(context, config, activity)
    }

    /**
     * 设置用户唯一id
     */
    fun setUserUniqueID(userId: String?) {
        // A null userId is handed to AppLog unchanged.
        AppLog.setUserUniqueID(userId)
    }

    /**
     * 上报游戏注册id
     */
    fun onEventRegister() {
        // 游戏注册统计调用此接口，method参数指定账号注册来源
        GameReportHelper.onEventRegister("mobile", true)
    }

    /**
     * 上报游戏充值id
     */
    fun onEventDPurchase(
        type: String?,
        name: String?,
        productId: String?,
        count: Int,
        channel: String?,
        currency: String?,
        isSuccess:Boolean,
        amount:Int,
    ) {
        //game订单统计调用此接口
        GameReportHelper.onEventPurchase(
            type,
            name,
            productId,
            count,
            channel,
            "¥",
            isSuccess, amount
        )
    }
}
