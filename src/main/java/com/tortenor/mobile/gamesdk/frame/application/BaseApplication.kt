/*
 * Sets up the SDK when the app process starts, unless the process is the restart helper process.
 * Setup runs in a fixed order: first the context and local config, then toasts, logging and
 * routing, then host URLs and the SDK-level config, and last the DouYin and Reyun SDKs. DouYin
 * setup runs on a background coroutine, so it may finish after onCreate returns.
 */
package com.tortenor.mobile.gamesdk.frame.application

import android.content.Context
import com.ace.gshell.AceApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.RestartAppUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonbase.widget.toast.style.ToastBlackStyle
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig
import com.tortenor.mobile.gamesdk.frame.utils.DouYinUtils
import com.tortenor.mobile.reyun.ReyunSdkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *   Application入口
 */

open class BaseApplication : AceApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // A restart helper process returns here, so none of the SDK setup below runs in it.
        if (RestartAppUtils.isPhoenixProcess(this)) {
            return
        }
        // ContextUtils工具优先初始化
        ContextUtils.get().initApplication(this)
        // 配置文件优先初始化
        val sdkLocalConfig = BaseSdkLocalConfig.get()
        sdkLocalConfig.initLocalSetting(this)

        ToastUtils.init(this, ToastBlackStyle(this))

        val logTag = ManifestUtils.getString(this, "tortenor_log_tag")
        // The logging switch comes from the local config loaded above, so that config must be
        // initialised first.
        TortenorLogger.initLogger(sdkLocalConfig.isLog, logTag, true)
        // Router logging and debug mode are turned on only when debug logging is active, and they
        // are set before ARouter.init.
        if (TortenorLogger.isDebugLog()) {
            ARouter.openLog() // 打印日志的开关
            ARouter.openDebug() // 调试模式开关
        }
        ARouter.init(this)

        HostManager.get().initUrls(this)
        SdkLocalConfig.get().initLocalSetting(this)
        // 在后台线程初始化抖音SDK
        CalrorioScope.launch(Dispatchers.Default) {
            DouYinUtils.onCreate(this@BaseApplication)
        }

        //预初始化热云SDK
        ReyunSdkManager.get().preInitReyunSdk(this)
    }

}
