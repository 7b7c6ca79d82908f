/*
 * Maps every transport or parsing failure that reaches onError into an ApiResult with an error
 * code and message, then hands it to onFail, so subclasses get network errors and business errors
 * through one callback. Subclasses implement onNext and decide when a result goes to onSuccess or
 * onFail. onSubscribe and onComplete only log under the common-http module.
 */
package com.tortenor.mobile.common.http.observer

import android.net.ParseException

import com.google.gson.JsonParseException
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.error.ErrorCode

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

abstract class ErrorObserver<T : Any> : Observer<ApiResult<T>> {

    /**
     * Logs an empty message; the Disposable is not kept, so this observer cannot cancel the stream
     * itself.
     */
    override fun onSubscribe(d: Disposable) {
        TortenorLogger.dInModule("common-http", "")
    }

    override fun onError(e: Throwable) {
        TortenorLogger.dInModule("common-http", e.localizedMessage)
        // 网络请求出错
        when (e) {
            is HttpException -> {
                TortenorLogger.dInModule("common-http", e.message.toString())
                // Pairs the response's own HTTP status, e.g. 404 or 500, with the HTTP_400 message
                // text; in each ErrorCode entry used here, [0] is cast to the Int code and [1] to
                // the String message.
                val error = ApiResult<Any>(e.code(), ErrorCode.HTTP_400[1] as String)
                onFail(error)
            }
            is ConnectException, is UnknownHostException -> {
                // Refused connections and failed host lookups both map to the HTTP_UNKNOWHOST
                // entry.
                TortenorLogger.dInModule("common-http", e.message.toString())
                val error = ApiResult<Any>(ErrorCode.HTTP_UNKNOWHOST[0] as Int, ErrorCode.HTTP_UNKNOWHOST[1] as String)
                onFail(error)
            }
            is InterruptedIOException -> {
                // SocketTimeoutException is an InterruptedIOException, so connect and read
                // timeouts land here.
                val error = ApiResult<Any>(ErrorCode.HTTP_CONTECTTIMEOUT[0] as Int, ErrorCode.HTTP_CONTECTTIMEOUT[1] as String)
                onFail(error)
            }
            is JsonParseException, is JSONException, is ParseException -> {
                // 解析错误
                val error = ApiResult<Any>(ErrorCode.LOGIN_RESPONE_DATA_ERROR[0] as Int, ErrorCode.LOGIN_RESPONE_DATA_ERROR[1] as String)
                onFail(error)
            }
            else -> {
                val error = ApiResult<Any>(ErrorCode.HTTP_UNKNOWERROR[0] as Int, ErrorCode.HTTP_UNKNOWERROR[1] as String)
                onFail(error)
            }
        }

    }

    override fun onComplete() {
        TortenorLogger.dInModule("common-http", "")
    }

    /**
     * 操作失败，返回错误对象
     */
    abstract fun onFail(apiResult: ApiResult<*>)

    /**
     * 操作成功，返回带有数据的dataModel
     */
    abstract fun onSuccess(apiResult: ApiResult<T>)

}
