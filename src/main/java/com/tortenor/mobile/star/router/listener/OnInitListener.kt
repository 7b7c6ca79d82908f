/*
 * Single callback that receives the initialization result as an ApiResult.
 */
package com.tortenor.mobile.star.router.listener

import com.tortenor.mobile.commonsdk.bean.ApiResult

interface OnInitListener {
    /**
     * 初始化回调
     */
    fun onInit(apiResultInfo: ApiResult<Any>)
}
