package com.tortenor.mobile.gamesdk.frame.api.openApi

/**
 * currentUserId and userToken are nullable. Callers must handle null rather than assume a value is
 * present.
 */
interface IAccount {
    /**
     * 用户登陆接口
     */
    fun sdkLogin()

    /**
     * 退出登陆
     */
    fun sdkLogout()

    /**
     * 返回用户中心
     */
    fun showUserCenter()

    /**
     * 获取用户类型
     * @return 用户类型
     */
    val userType: Int

    /**
     * 获取用户ID
     * @return 用户ID
     */
    val currentUserId: String?

    /**
     * 获取用户token
     * @return 用户token
     */
    val userToken: String?
    fun isLogined(): Boolean

    /**
     * 获取用户实名认证信息
     * @return true:已认证，false:未认证
     */
    val userRealNameStatus: Boolean
}
