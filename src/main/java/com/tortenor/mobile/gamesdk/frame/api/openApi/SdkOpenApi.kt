package com.tortenor.mobile.gamesdk.frame.api.openApi

/**
 * Combines account and lifecycle methods with initialization into one entry interface.
 */
interface SdkOpenApi : IAccount, IActivityLifecycle {

    /**
     * 初始化sdk
     * @param outonXfSdkListener SDK 回调
     */
    fun initXfSdk(outonXfSdkListener: OnGameSdkListener)

    fun isInit(): Boolean

}
