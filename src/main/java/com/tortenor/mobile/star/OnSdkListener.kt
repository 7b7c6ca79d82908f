/*
 * Callback contract that receives each init, login, logout, exit, real-name, onVistorUpgrade and
 * payment outcome as an ApiResult, plus two account-migration callbacks that take plain string
 * values.
 */
package com.tortenor.mobile.star

import com.tortenor.mobile.commonsdk.bean.ApiResult

interface OnSdkListener {
    fun onInit(apiResult: ApiResult<Void>)
    fun onLogin(apiResult: ApiResult<Any>)
    fun onLogout(apiResult: ApiResult<Any>)
    fun onExit(apiResult: ApiResult<Any>)
    fun onRealName(apiResult: ApiResult<Any>)
    fun onVistorUpgrade(apiResult: ApiResult<Any>)
    fun onPay(apiResult: ApiResult<Any>)

    fun onGetMigrateUserInfo(authCode: String, fromChannelId: String)
    fun onStartMigrate(oldUserId: String, newUserId: String, token: String)
}
