/*
 * Observer for calls whose success must carry data: a successful ApiResult with null data is
 * turned into a failure, and every failure, from the server or mapped in onError, is shown as a
 * toast with its message and code.
 */
package com.tortenor.mobile.common.http.observer

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.error.ErrorCode
import com.tortenor.mobile.http.R

/**
 * 封装支持[ApiResult.data]非空型的响应体处理逻辑，包括：
 * 1. 处理业务错误
 * 2. 处理应用自定义错误
 * 3. 处理http传输错误
 */
abstract class ObjectObserver<T : Any> : ErrorObserver<T>() {

    /**
     * 请求成功，但返回内容为空
     */
    override fun onNext(apiResult: ApiResult<T>) {
        if (apiResult.isSuccess()) {  // 如果业务处理成功
            // A success with null data becomes a failure with the HTTP_RESPONE_NULLDATA code, so
            // onSuccess only sees non-null data.
            if (apiResult.data != null)
                onSuccess(apiResult)  // 回调用业务处理成功逻辑
            else
                onFail(ApiResult<Any>(ErrorCode.HTTP_RESPONE_NULLDATA[0] as Int, ErrorCode.HTTP_RESPONE_NULLDATA[1] as String))
        } else { // 否则业务处理出现问题
            onFail(apiResult) // 回调方法处理业务处理错误逻辑
        }
    }

    override fun onFail(apiResult: ApiResult<*>) {
        // The resource string is used as a format with msg first and code second; a context must
        // be set in ContextUtils, since !! throws on null.
        val toast =
            String.format(ContextUtils.get().context!!.resources.getString(R.string.http_toast_api_error_info), apiResult.msg, apiResult.code)
        ToastUtils.show(toast)
    }
}
