/*
 * Adds a toast to SilentObserver's routing: every failure, from the server or mapped in onError,
 * shows its message and code, while a success with null data still goes to onSuccess.
 */
package com.tortenor.mobile.common.http.observer

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.http.R

/**
 * 当出错的时候，会弹出 Toast 提示
 */
abstract class ToastErrorObserver<T : Any> : SilentObserver<T>() {
    override fun onFail(apiResult: ApiResult<*>) {
        val context = ContextUtils.get().context
        val resources = context?.resources
        // The safe calls turn a missing context or resources into a null msg instead of an
        // exception.
        val msg = resources?.getString(R.string.http_toast_api_error_info)?.let { String.format(it, apiResult.msg, apiResult.code) }
        ToastUtils.show(msg)
    }
}
