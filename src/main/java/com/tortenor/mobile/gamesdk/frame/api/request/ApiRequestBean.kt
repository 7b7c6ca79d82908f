/*
 * Base for request parameter beans. Each instance reads device info and app package info from the
 * shared local configs when it is built, so subclasses carry both without setting them.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.bean.BaseDeviceInfo
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig

/**
 * Api请求基类
 */
open class ApiRequestBean {
    /** 设备信息 */
    private val deviceInfo: BaseDeviceInfo? = BaseSdkLocalConfig.get().deviceInfo

    /** App 信息 */
    private val appPackageInfo: AppPackageInfo? = SdkLocalConfig.get().appPackageInfo

    init {
        TortenorLogger.d("初始化ApiRequestBean")
        // A missing device info does not stop construction. It is only reported as an SDK init
        // exception.
        if (deviceInfo==null){
            CrashReportManager.postSdkInitJavaException(
                "deviceInfo is null when create ApiRequestBean" ,"")
        }
    }
}
