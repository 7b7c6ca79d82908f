/*
 * Wraps OkHttp's Callback with error mapping and switching between runtime hosts. onFailure turns
 * the IOException type into an ErrorCode pair. onResponse asks OkhttpUtil to check the response,
 * then calls onSuccess or onError. Every transport failure and every rejected response adds one to
 * HostManager.failCount, which all callbacks share. When the count reaches 3, the runtime
 * environment is switched and the count goes back to 0. Successes never reset the count, so
 * failures add up across requests.
 */
package com.tortenor.mobile.gamesdk.frame.api.callback

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.error.ErrorCode
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.frame.utils.OkhttpUtil

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 切换域名回调
 */
interface SwitchHostCallback : Callback {
    public fun onError(call: Call, response: Response?, apiResult: ApiResult<Any>?)
    public fun onSuccess(call: Call, response: Response)
    override fun onFailure(call: Call, e: IOException) {
        // The failure is counted before onError runs, while in onResponse the count comes after
        // onError.
        CrashReportManager.postHttpJavaException(e.message,e.stackTraceToString())
        handleFailCount(this)
        TortenorLogger.e("请求失败，请检查网络连接状态," + e.message)
        // ConnectException and UnknownHostException both map to HTTP_UNKNOWHOST.
        // InterruptedIOException, which includes socket timeouts, maps to HTTP_CONTECTTIMEOUT.
        // Each entry is read as [0] code Int and [1] message String.
        if (e is ConnectException) {
            onError(
                call, null,
                ApiResult(
                    ErrorCode.HTTP_UNKNOWHOST[0] as Int,
                    ErrorCode.HTTP_UNKNOWHOST[1] as String
                )
            )
        } else if (e is UnknownHostException) {
            onError(
                call, null,
                ApiResult(
                    ErrorCode.HTTP_UNKNOWHOST[0] as Int,
                    ErrorCode.HTTP_UNKNOWHOST[1] as String
                )
            )
        } else if (e is InterruptedIOException) {
            onError(
                call, null,
                ApiResult(
                    ErrorCode.HTTP_CONTECTTIMEOUT[0] as Int,
                    ErrorCode.HTTP_CONTECTTIMEOUT[1] as String
                )
            )
        } else {
            onError(
                call, null,
                ApiResult(
                    ErrorCode.HTTP_UNKNOWERROR[0] as Int,
                    ErrorCode.HTTP_UNKNOWERROR[1] as String
                )
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val analyseHttpRespone = OkhttpUtil.getInstance().analyseHttpRespone(response)
        if (analyseHttpRespone.isSuccess()) {
            onSuccess(call, response)
        } else {
            // If networkResponse is null, both reported strings are the text "null".
            CrashReportManager.postHttpJavaException(response.networkResponse?.code.toString(),response.networkResponse.toString())
            onError(call, response, analyseHttpRespone)
            handleFailCount(this)
        }
    }

    private fun handleFailCount(callback: SwitchHostCallback) {
        // Locking on HostManager stops callbacks on different OkHttp threads from losing
        // increments or switching twice. For example, with the count at 2, one more failure makes
        // it 3, which triggers changeRuntimeEnv and resets it to 0.
        synchronized(HostManager) {
            HostManager.failCount++
            if (HostManager.failCount >= 3) {
                HostManager.get().changeRuntimeEnv()
                HostManager.failCount = 0
            }
        }
    }
}
