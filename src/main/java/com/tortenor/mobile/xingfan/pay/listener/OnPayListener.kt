package com.tortenor.mobile.xingfan.pay.listener

import com.tortenor.mobile.commonsdk.bean.ApiResult

/**
 * 支付回调
 */
interface OnPayListener {

    /**
     * 支付结果
     * @param apiResult 结果封装
     */
    fun onPay(apiResult: ApiResult<Any>)
}
