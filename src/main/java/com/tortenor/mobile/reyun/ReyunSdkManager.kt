/*
 * Wraps the Reyun Tracking SDK behind a lazily created singleton. Most calls are gated by
 * `reyunEnable`, a manifest flag that is read only by the pre-init and init methods, so those must
 * run first. Init configures Tracking and passes the app key to an optional listener. It also
 * starts a coroutine on `CalrorioScope` that waits, reads the Tracking device ID, uppercases it
 * and hands it to that listener on the main thread. Depending on another manifest flag, the read
 * happens once after 10 ms or repeats every 6 s until a usable ID appears.
 */
package com.tortenor.mobile.reyun

import android.app.Application
import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc   : 热云SDK管理类
 */
open class ReyunSdkManager private constructor() {
    private var reyunEnable = false

    /**
     * Sets the enable flag and pre-initializes Tracking with the manifest app key, before full
     * initialization.
     */
    fun preInitReyunSdk(application: Application) {
        reyunEnable = ManifestUtils.getBoolean(application, REYUN_ENABLE_KEY)
        if (!reyunEnable) return
        Tracking.preInit(application, ManifestUtils.getString(application.baseContext,
            APP_KEY))
    }

    /**
     * 不传监听时调用此方法，设备ID不会回调出去
     * @param application
     */
    fun initReyunSdk(application: Application) {
        reyunEnable = ManifestUtils.getBoolean(application, REYUN_ENABLE_KEY)
        if (!reyunEnable) return
        initReyunSdk(application,null)
    }

    /**
     * 初始化热云SDK，传入监听时会回调appKey和设备ID
     * @param application
     */
    fun initReyunSdk(application: Application,reyunOaidUpdateListener: ReyunInfoUpdateListener?) {
        // Each overload re-reads the flag, so the single-argument overload reads it twice before
        // reaching this point.
        reyunEnable = ManifestUtils.getBoolean(application, REYUN_ENABLE_KEY)
        if (!reyunEnable) return
        Tracking.setUseTcp(false)
        Tracking.setDebugMode(ManifestUtils.getBoolean(
            application,
            REYUN_ENABLE_DEBUG
        ))
        val initParameters = InitParameters()
        initParameters.appKey = ManifestUtils.getString(
            application.baseContext,
            APP_KEY
        )
        //渠道id
        initParameters.channelId = BaseSdkLocalConfig.get().subChannelId
        initParameters.oaid = null
        Tracking.initWithKeyAndChannelId(application, initParameters)
        //延时获取热云的设备ID
        startCountDownTimer()
        // The listener is stored only when one is given, which is why `fetchOaid` checks whether
        // it is initialized before calling it.
        if(reyunOaidUpdateListener == null) return
        myReyunInfoUpdateListener = reyunOaidUpdateListener
        //回调监听出去
        reyunOaidUpdateListener?.appIdUpdate(initParameters.appKey)
    }

    private var deviceId: String? = null

    private var fetchOaidJob: Job? = null

    //记录从外层传入的参数
    private lateinit var myReyunInfoUpdateListener: ReyunInfoUpdateListener

    /**
     * 获取设备ID前的延时，6秒
     */
    private var timeCountInMilliSeconds = (60 * 100).toLong()


    private suspend fun fetchOaid() {
            delay(timeCountInMilliSeconds)
            // `Locale.ROOT` keeps the uppercasing independent of the device locale.
            deviceId = Tracking.getDeviceId()!!.uppercase(Locale.ROOT)
            TortenorLogger.d("热云获取的设备ID：$deviceId")
            deviceId?.let {
                //回到主线程
                withContext(Dispatchers.Main) {
                    if (::myReyunInfoUpdateListener.isInitialized) {
                        myReyunInfoUpdateListener.oaidUpdate(deviceId)
                    }
                }
            }

    }

    private fun startCountDownTimer() {
        //是否开启热云获取设备ID
        val oaidEnable = ContextUtils.get().context?.let {
            ManifestUtils.getBoolean(
                it,
                REYUN_ENABLE_OAIDENABLE
            )
        }
        // When the flag is off, the delay shrinks to 10 ms and the ID is read exactly once,
        // without keeping a job reference.
        if (!oaidEnable!!) {
            //没有开启则只在短延时后获取一次
            timeCountInMilliSeconds = 10
            CalrorioScope.launch(Dispatchers.Default) { fetchOaid() }
            return
        }
        // Reads the ID, then keeps reading it every 6 s; each pass through `fetchOaid` is one
        // delay plus one read.
        fetchOaidJob = CalrorioScope.launch(Dispatchers.Default) {
            fetchOaid()
            while (true) {
                // The check runs only after a read; `cancel` takes effect at the `delay` in the
                // next `fetchOaid`, which throws and ends the loop.
                if (deviceId != null && deviceId != "UNKNOWN") {
                    stopcountDownTimer()
                }
                fetchOaid()
            }
        }
        fetchOaidJob?.start()
    }

    //取消循环获取设备ID的任务
    private fun stopcountDownTimer() {
        fetchOaidJob?.cancel()
    }

    /**
     * 上报自定义事件
     */
    fun trackEvent(eventName: String, params: HashMap<String, Any>) {
        if (!reyunEnable) return
        Tracking.setEvent(eventName, params)
    }

    fun accountLogin(accountId: String) {
        if (!reyunEnable) return
        Tracking.setLoginSuccessBusiness(accountId)
    }

    fun registerWithAccountID(accountId: String) {
        if (!reyunEnable) return
        TortenorLogger.d("Tracking 调用热云注册接口，传入的accountId：$accountId")
        Tracking.setRegisterWithAccountID(accountId)
    }

    /**
     * 与数据中心的交互上报
     *
     * @param eventName
     * @param device_id
     * @param subchannelId
     */
    fun relatedToDataSystemEvent(eventName: String, device_id: String?, subchannelId: String?) {
        // Reads the enable flag itself instead of using `reyunEnable`, so this works whether or
        // not init ran.
        val context = ContextUtils.get().context
        val enable = context?.let { ManifestUtils.getBoolean(it, REYUN_ENABLE_KEY) }
        if (!enable!!) {
            return
        }
        val map = HashMap<String, Any>()
        // Null IDs become the placeholder "unknow" because the map holds non-null values.
        map[DATA_RELATED_PARAM_1] = device_id ?: "unknow"
        map[DATA_RELATED_PARAM_2] = subchannelId ?: "unknow"
        map["param6"] = "自定义的参数6"
        Tracking.setEvent("event_1", map)
        //以设备ID作为账号注册Id
        Tracking.setRegisterWithAccountID(device_id)
    }

    fun exitSdk() {
        if (!reyunEnable) return
        Tracking.exitSdk()
    }

    /**
     * 通过MdidSdkHelper获取oaid
     * @param context
     * @param callback
     */
    fun getOaidByMdidSdkHelper(context: Context, callback: (Boolean, String) -> Unit){
        // The supplier may be null, in which case the callback gets an empty OAID string.
        MdidSdkHelper.InitSdk(context, true) { isSupport, idSupplier  ->
            val oaidString = idSupplier?.let { it.getOAID() }?:""
            callback(isSupport,oaidString)
        }
    }

    companion object {

        const val APP_KEY = "tortenor_reyun_appkey"
        const val REYUN_ENABLE_KEY = "tortenor_reyun_enable"
        const val REYUN_ENABLE_DEBUG = "tortenor_reyun_debug"

        /**
         * 是否开启热云循环获取设备ID
         */
        const val REYUN_ENABLE_OAIDENABLE = "tortenor_reyun_oaid_enable"

        //oaid证书pem文件名称
        const val OAID_CERT_NAME = "com.calrorio.m.reverse1999.cert.pem"

        /**
         * 数据中心上报的变量参数名
         */
        const val DATA_RELATED_PARAM_1 = "param1"
        const val DATA_RELATED_PARAM_2 = "param2"

        //首次访问时创建单例
        private var instance: ReyunSdkManager? = null
            get() {
                if (field == null) {
                    field = ReyunSdkManager()
                }
                return field
            }

        @Synchronized
        fun get(): ReyunSdkManager {
            return instance!!
        }
    }
}
