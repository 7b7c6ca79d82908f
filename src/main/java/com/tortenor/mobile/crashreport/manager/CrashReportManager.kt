/*
 * Passes every crash reporting call on to a list of CrashReporter backends, in list order. init
 * must run first, because until then the list is empty and every setter and post call does
 * nothing. Each post method tags the exception with one of the SdkError category constants.
 * Callers therefore pick a category by choosing the method rather than passing a type string.
 */
package com.tortenor.mobile.crashreport.manager

import android.content.Context
import android.webkit.WebView
import com.tortenor.mobile.crashreport.api.CrashReporter
import com.tortenor.mobile.crashreport.model.CrashReportExt

object CrashReportManager {
    /**
     * Category strings passed as errorType to CrashReporter.postJavaException, one for each post
     * method below.
     */
    const val SDKERROR_HTTP = "SdkError_Http"
    const val SDKERROR_ACCOUNT = "SdkError_Account"
    const val SDKERROR_PAY = "SdkError_Pay"
    const val SDKERROR_UI = "SdkError_Ui"
    const val SDKERROR_INIT = "SdkError_Init"
    const val SDKERROR_OTHER = "SdkError_Other"

    /**
     * Replaced as a whole on each init call; the manager holds the list the caller passed in.
     */
    private var crashReporters: List<CrashReporter> = emptyList()

    fun init(context: Context, ext: CrashReportExt, crashReporters: List<CrashReporter>) {
        // The list is stored before any backend's init runs, so it is already set even if a
        // backend's init throws partway through the loop.
        this.crashReporters = crashReporters
        crashReporters.forEach {
            it.init(context, ext)
        }
    }

    /**
     * A null id is passed through unchanged; each backend decides how to treat it.
     */
    fun setDeviceId(deviceId: String?) {
        this.crashReporters.forEach {
            it.setDeviceId(deviceId)
        }
    }

    fun setUserId(userId: String?) {
        this.crashReporters.forEach {
            it.setUserId(userId)
        }
    }

    fun setRoleId(roleId: String?) {
        this.crashReporters.forEach {
            it.setRoleId(roleId)
        }
    }

    fun setJavascriptMonitor(webView: WebView, autoInject: Boolean) {
        this.crashReporters.forEach {
            it.setJavascriptMonitor(webView, autoInject)
        }
    }

    /**
     *  Http网络，异常上报
     */
    fun postHttpJavaException(errorMsg: String?, stack: String?) {
        // Every backend receives the same message and stack, and an exception thrown by one
        // backend stops delivery to the backends after it.
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_HTTP, errorMsg, stack)
        }
    }


    /**
     *   登录相关，异常上报
     */
    fun postAccountJavaException(errorMsg: String?, stack: String?) {
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_ACCOUNT, errorMsg, stack)
        }
    }

    /**
     *  支付相关，异常上报
     */
    fun postPayJavaException(errorMsg: String?, stack: String?) {
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_PAY, errorMsg, stack)
        }
    }

    /**
     *   SDK Init相关，异常上报
     */
    fun postSdkInitJavaException(errorMsg: String?, stack: String?) {
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_INIT, errorMsg, stack)
        }
    }


    /**
     *  SDK UI Related, anomaly reporting
     */
    fun postSdkUIJavaException(errorMsg: String?, stack: String?) {
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_UI, errorMsg, stack)
        }
    }

    /**
     *  SDK Other Related, anomaly reporting
     */
    fun postOtherJavaException(errorMsg: String?, stack: String?) {
        // Tags the report with SDKERROR_OTHER for failures that none of the category methods above
        // cover.
        this.crashReporters.forEach {
            it.postJavaException(SDKERROR_OTHER, errorMsg, stack)
        }
    }


}
