/*
 * Defines the contract for each crash reporting backend: init with app metadata, setters for
 * device, user and role ids, WebView JavaScript monitoring, and posting categorized Java
 * exceptions.
 */
package com.tortenor.mobile.crashreport.api

import android.content.Context
import android.webkit.WebView
import com.tortenor.mobile.crashreport.model.CrashReportExt

interface CrashReporter {
    fun init(context: Context, ext: CrashReportExt)

    fun setDeviceId(deviceId: String?)

    fun setUserId(userId: String?)

    fun setRoleId(roleId: String?)

    fun setJavascriptMonitor(webView: WebView, autoInject: Boolean)

    fun postJavaException(errorType: String?, errorMsg: String?, stack: String?)
}
