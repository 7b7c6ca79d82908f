/*
 * Routes each ApiResult by isSuccess alone, so a success with null data still reaches onSuccess;
 * onFail stays abstract and shows nothing here.
 */
package com.tortenor.mobile.common.http.observer

import com.tortenor.mobile.commonsdk.bean.ApiResult

/**
 * 不会弹出错误 Toast 提示
 */
abstract class SilentObserver<T : Any> : ErrorObserver<T>() {
    override fun onNext(apiResult: ApiResult<T>) {
        if (apiResult.isSuccess()) {  // 如果业务处理成功
            onSuccess(apiResult)  // 回调用业务处理成功逻辑
        } else {
            onFail(apiResult) // 回调方法处理业务处理错误逻辑
        }
    }
}
