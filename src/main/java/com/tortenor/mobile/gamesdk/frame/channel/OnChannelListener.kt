/*
 * Callback interface through which each channel operation reports its outcome as an ApiResult,
 * with the payload type depending on the event.
 */
package com.tortenor.mobile.gamesdk.frame.channel

import com.tortenor.mobile.commonsdk.bean.ApiResult

interface OnChannelListener {
    /**
     * Init carries no payload, so its result is typed Void.
     */
    fun onChannelInitResult(apiResult: ApiResult<Void>)
    /**
     * Login passes ChannelLoginCallbackInfo, including any attached risk info.
     */
    fun onChannelLoginResult(apiResult: ApiResult<ChannelLoginCallbackInfo>)
    fun onChannelLogoutResult(apiResult: ApiResult<Any>)
    fun onChannelExitResult(apiResult: ApiResult<Any>)
    fun onChannelPayResult(apiResult: ApiResult<Any>)

    /**
     * 信息变更回调
     */
    fun onChannelRiskInfoChange(apiResult: ApiResult<ChannelUserRiskInfo>)

    /**
     * 游客升级回调
     */
    fun onChannelVistorUpgrade(apiResult: ApiResult<Any>)

    fun onStartMigrateAccount(apiResult: ApiResult<ChannelMigrateUserInfo>)
    fun onGetMigrateAccountInfo(apiResult: ApiResult<ChannelFindUserInfo>)
}
