/*
 * Callback contract for account events. Six methods deliver an ApiResult (login, pay, logout,
 * exit, real-name and visitor upgrade), while the two migration callbacks take plain strings.
 */
package com.tortenor.mobile.star.router.listener

import com.tortenor.mobile.commonsdk.bean.ApiResult

interface OnAccountListener {
    fun onLogin(apiResult: ApiResult<Any>)

    fun onPay(apiResult: ApiResult<Any>)

    fun onLogout(apiResult: ApiResult<Any>)

    fun onExit(apiResult: ApiResult<Any>)

    fun onStartMigrate(oldUserId: String, newUserId: String,token: String)

    fun onGetMigrateUserInfo(authCode: String,fromChannelId: String)

    fun onRealNameResult(apiResult: ApiResult<Any>)

    fun onVistorUpgradeResult(apiResult: ApiResult<Any>)
}
