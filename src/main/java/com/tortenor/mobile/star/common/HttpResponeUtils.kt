/*
 * Turns a Retrofit response into an ApiResult, and shows a toast with a localized message for
 * every failure. The checks run in order: unsuccessful HTTP status, empty body, then a body code
 * other than 200; only a response that passes all three gives a success result. The login variant
 * adds a check on body data.
 */
package com.tortenor.mobile.star.common

import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.error.ErrorCode
import retrofit2.Call
import retrofit2.Response

class HttpResponeUtils {
    companion object {
        fun analyseHttpRespone(response: Response<ApiResult<Any>>): ApiResult<Any> {
            // The message is the local error text, then "_" and the HTTP status, for example
            // "..._404"; a null text becomes the string "null".
            return if (!response.isSuccessful) {
                val msg =
                    ErrorStringUtils.getLocalErrorString(ErrorCode.HTTP_RESPONE_ERROR)
                        .toString() + "_" + response.code()
                ToastUtils.show(msg)
                ApiResult(ErrorCode.HTTP_RESPONE_ERROR[0] as Int, msg)
            } else if (response.body() == null) {
                val msg =
                    ErrorStringUtils.getLocalErrorString(ErrorCode.HTTP_RESPONE_NULLDATA)
                        .toString() + "_" + response.code()
                ToastUtils.show(msg)
                ApiResult(ErrorCode.HTTP_RESPONE_NULLDATA[0] as Int, msg)
            } else if (response.body() == null || response.body()!!.code != 200) {
                val msg = ErrorStringUtils.formatErrorString(
                    response.body()!!.code,
                    response.body()!!.msg ?: ""
                )
                ToastUtils.show(msg)
                ApiResult(ErrorCode.HTTP_RESPONE_NULLDATA[0] as Int, msg)
            } else {
                // The success result is new, so callers must read data from the response body, not
                // from this object.
                ApiResult<Any>().initSuccessResult()
            }
        }

        fun analyseLoginHttpRespone(response: Response<ApiResult<Any>>): ApiResult<Any> {
            val apiResult = analyseHttpRespone(response)
            // A failure is returned unchanged, so only one toast is shown for each response.
            if (apiResult.code != 200) {
                return apiResult
            }
            return if (response.body()?.data == null) {
                val msg = ErrorStringUtils.getLocalErrorString(ErrorCode.LOGIN_RESPONE_DATA_ERROR)
                ToastUtils.show(msg)
                ApiResult(ErrorCode.LOGIN_RESPONE_DATA_ERROR[0] as Int, msg)
            } else {
                ApiResult<Any>().initSuccessResult()
            }
        }

        /**
         * Shows the no-network message whatever the call or the throwable was.
         */
        fun showHttpFailMsg(call: Call<ApiResult<Any>>, t: Throwable) {
            ToastUtils.show(ErrorStringUtils.getLocalErrorString(ErrorCode.ERROR_NO_NETWORK))
        }
    }
}
