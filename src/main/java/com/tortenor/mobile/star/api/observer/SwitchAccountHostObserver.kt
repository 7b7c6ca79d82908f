/*
 * Extends the toast-showing observer so that repeated server-side failures make HostManager change
 * the runtime environment. The counter lives in the companion, so all subclass instances share it.
 */
package com.tortenor.mobile.star.api.observer

import com.tortenor.mobile.common.http.observer.ToastErrorObserver
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.common.HostManager

abstract class SwitchAccountHostObserver<T : Any> : ToastErrorObserver<T>() {

    companion object {
        var failCount = 0

        //失败 达到3次就切换运行环境
        const val FAIL_COUNT = 3
    }

    override fun onFail(apiResult: ApiResult<*>) {
        super.onFail(apiResult)
        val code = apiResult.code

        // Only codes 400–599 and 10000–19999 count. For example, three results with code 500
        // trigger the switch and reset the count to 0, while other codes leave it unchanged.
        if ((code in 400..599) || (code in 10000..19999)) {
            failCount++
            if (failCount == FAIL_COUNT) {
                HostManager.get().changeRuntimeEnv()
                failCount = 0
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
