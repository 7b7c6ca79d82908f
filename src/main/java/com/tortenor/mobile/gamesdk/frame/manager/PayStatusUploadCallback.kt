/*
 * Logs the outcome of uploading an order's payment status. Each line records the local payStatus
 * next to the status inside the uploaded GamePayStatusInfo, plus the HTTP code on success or the
 * ApiResult code and message on failure.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.gamesdk.frame.api.callback.SwitchHostCallback
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayStatusInfo

import okhttp3.Call
import okhttp3.Response

class PayStatusUploadCallback(
    private val payStatus: Int,
    private val payStatusInfo: GamePayStatusInfo
) : SwitchHostCallback {
    override fun onSuccess(call: Call, response: Response) {
        TortenorLogger.d("http融合——订单状态：${payStatus},上报订单状态：${payStatusInfo.status},上报结果：${response.code}")
    }

    /**
     * Both response and apiResult may be null, so a failure without a parsed result logs code and
     * msg as null.
     */
    override fun onError(call: Call, response: Response?, apiResult: ApiResult<Any>?) {
        TortenorLogger.d("http融合——订单状态：${payStatus},上报订单状态：${payStatusInfo.status},上报失败,code：${apiResult?.code},msg:${apiResult?.msg}")
    }
}
