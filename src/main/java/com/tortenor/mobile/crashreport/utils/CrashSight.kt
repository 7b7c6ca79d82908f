/*
 * Connects the app's CrashReporter interface to the static CrashReport API of the CrashSight SDK.
 * init reads the app id, server URL, debug flag and channel from manifest metadata and configures
 * the SDK with them. It then stores the version code and channel ids twice: as SDK user data and
 * in extraInfoMap. setDeviceId later adds to both, and postJavaException sends a copy of the map
 * with each report through postException. isInit gates only the WebView monitor and the two post
 * methods. Each SDK call catches both Error and Exception and prints the stack trace, so a failure
 * is never thrown to the caller.
 */
package com.tortenor.mobile.crashreport.utils

import android.content.Context
import android.webkit.WebView
import java.util.Collections

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.crashreport.api.CrashReporter
import com.tortenor.mobile.crashreport.model.CrashReportExt
import com.uqm.crashsight.crashreport.CrashReport

/**
 * @Description:     CrashSight 崩溃上报
 */
object CrashSight : CrashReporter {

    /**
     * Each of these keys names a value in CrashSight user data and the same value in extraInfoMap,
     * so the two stay in step.
     */
    private const val CHANNEL_ID = "K#channelId"
    private const val SUB_CHANNEL_ID = "K#subChannelId"
    private const val VERSION_CODE = "K#versionCode"
    private const val DECICE_ID = "K#deviceId"

    /**
     * This is set only when init reaches its last step. initCrashSightUserData catches its own
     * failures, so a failed user-data step still leaves this true.
     */
    private var isInit = false;

    /**
     * Category code sent with every report from postJavaException.
     */
    private const val JAVA_CATEGORY = 4;

    /**
     * This mirrors the user data set on CrashSight. A snapshot of this map is passed as extraInfo on
     * every Java exception, so values added later, such as the device id, show up in every report
     * after that.
     */
    private val extraInfoMap: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())

    /**
     * Manifest metadata keys read through ManifestUtils. This one is public, so code outside this
     * object can check the same key.
     */
    const val CRASHSIGHT_ENABLE = "CRASH_SIGHT_ENABLE"
    private const val CRASH_SIGHT_APP_ID = "CRASH_SIGHT_APP_ID"
    private const val CRASH_SIGHT_URL = "CRASH_SIGHT_URL"
    private const val CRASH_SIGHT_ENABLE_DEBUG = "CRASH_SIGHT_ENABLE_DEBUG"
    private const val CRASH_SIGHT_APP_CHANNEL = "CRASH_SIGHT_APP_CHANNEL"

    /**
     * init
     */
    override fun init(context: Context, ext: CrashReportExt) {
        try {
            val crashSightAppId:String? = ManifestUtils.getString(context, CRASH_SIGHT_APP_ID)
            val crashSightAppUrl:String? = ManifestUtils.getString(context, CRASH_SIGHT_URL)
            val crashSightEnableDebug:Boolean = ManifestUtils.getBoolean(context, CRASH_SIGHT_ENABLE_DEBUG)
            val crashSightAppChannel:String? = ManifestUtils.getString(context, CRASH_SIGHT_APP_CHANNEL)
            // Null manifest values are passed to the SDK as they are. The URL is set before
            // initCrashReport, and the channel and version after it.
            CrashReport.setServerUrl(crashSightAppUrl)
            // The application context is used so the SDK does not keep a reference to a possibly
            // short-lived context passed in.
            CrashReport.initCrashReport(context.applicationContext, crashSightAppId, crashSightEnableDebug)
            CrashReport.setAppChannel(context, crashSightAppChannel)
            CrashReport.setAppVersion(ext.appVersionName)

            initCrashSightUserData(ext)

            isInit = true
        }  catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun initCrashSightUserData(ext: CrashReportExt) {
        try {
            // This context comes from ContextUtils, not from the one passed to init.
            val context = ContextUtils.get().context

            // version
            CrashReport.putUserData(context,
                VERSION_CODE, ext.appVersion.toString())
            // channelId
            CrashReport.putUserData(context, CHANNEL_ID, ext.channelId)
            // subChannelId
            CrashReport.putUserData(context, SUB_CHANNEL_ID, ext.subChannelId)

            // The map holds strings, so appVersion is converted, for example 102 becomes "102".
            extraInfoMap[VERSION_CODE] = ext.appVersion.toString()
            extraInfoMap[CHANNEL_ID] = ext.channelId
            extraInfoMap[SUB_CHANNEL_ID] = ext.subChannelId

        }  catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 设置角色id（不做处理）
     */
    override fun setRoleId(roleId: String?) {
    }

    /**
     * 设置设备id
     */
    override fun setDeviceId(deviceId: String?) {
        try {
            // This runs even before init, because there is no isInit check here.
            CrashReport.putUserData(ContextUtils.get().context, DECICE_ID, deviceId);
            // A null id is stored as "" because the map holds only non-null values.
            extraInfoMap[DECICE_ID] = deviceId ?: ""
        } catch (e: Error) {
            e.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * 设置用户id
     */
   override fun setUserId(userId: String?) {
        try {
            CrashReport.setUserId(userId)
        }  catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 监控 WebView 中 h5 页面的异常
     */
    override fun setJavascriptMonitor(webView: WebView, autoInject: Boolean) {
        // Before init finishes this returns silently, and the monitor is not installed later, so
        // callers must call it after init.
        if (!isInit) {
            return
        }
        try {
            CrashReport.setJavascriptMonitor(webView,autoInject)
        } catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 上报异常
     */
    fun postException(category:Int,errorType:String?,errorMsg:String?,stack:String?,extraInfo:Map<String,String>?) {
        // postJavaException makes the same check. This one also covers direct callers of this
        // public method.
        if (!isInit) {
            return
        }
        try {
            CrashReport.postException(category, errorType, errorMsg, stack, extraInfo)
        } catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
            TortenorLogger.d("CrashReport.postException 上报失败")
        }
    }

    /**
     * 上报java异常
     */
    override fun postJavaException(errorType:String?,errorMsg:String?,stack:String?) {
        if (!isInit) {
            return
        }
        try {
            // A copy of extraInfoMap is taken under its lock and passed instead of the live map.
            val extraInfo = synchronized(extraInfoMap) { extraInfoMap.toMap() }
            postException(JAVA_CATEGORY,errorType,errorMsg,stack, extraInfo)
        } catch (e: Error) {
            e.printStackTrace()
        } catch(exception: Exception) {
            exception.printStackTrace()
            TortenorLogger.d("CrashReport.postException 上报失败")
        }
    }

}
