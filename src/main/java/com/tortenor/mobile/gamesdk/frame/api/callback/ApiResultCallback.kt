/*
 * Turns the raw OkHttp success and error calls from SwitchHostCallback into two typed callbacks. A
 * response that passed the HTTP check is parsed by OkhttpUtil into ApiResult<T> using classType
 * and the encrypt flag. A result that fails isSuccess is passed to the error path as
 * ApiResult<Any>, and errors that carry no result become code -1.
 */
package com.tortenor.mobile.gamesdk.frame.api.callback

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.gamesdk.frame.utils.OkhttpUtil

import okhttp3.Call
import okhttp3.Response

/**
 * 接口回调
 */
abstract class ApiResultCallback<T>(private val classType: Class<T>) : SwitchHostCallback {
    /**
     * Passed to getApiResultByResponse on every parse; subclasses can override it to change how
     * the response is read.
     */
    open val encrypt = true  //开启加密
    override fun onSuccess(call: Call, response: Response) {
        val apiResult = OkhttpUtil.getInstance()
            .getApiResultByResponse(response, classType, encrypt) as ApiResult<T>
        if (apiResult.isSuccess()) {
            onSuccess(apiResult)
        } else {
            // Only code and msg are copied, because onError takes ApiResult<Any>, so any payload
            // in the failed result is dropped.
            var apiResultCompat = ApiResult<Any>()
            apiResultCompat.code = apiResult.code
            apiResultCompat.msg = apiResult.msg
            onError(apiResultCompat)
        }
    }

    override fun onError(call: Call, response: Response?, apiResult: ApiResult<Any>?) {
        // Transport failures normally supply a result, so this fallback only covers callers that
        // pass null.
        if (apiResult == null) {
            var apiResultCompat = ApiResult<Any>()
            apiResultCompat.code = -1
            apiResultCompat.msg = "请求失败"
            onError(apiResultCompat)
        } else {
            onError(apiResult)
        }
    }

    /**
     * 错误返回信息
     */
    abstract fun onError(apiResult: ApiResult<Any>)

    /**
     * 请求成功回调
     */
    abstract fun onSuccess(apiResult: ApiResult<T>)
}
