/*
 * Defines the callbacks through which the SDK reports back to the game: init, login, real-name,
 * logout, pay, exit and visitor upgrade, plus battery, earphone, network, recording, window,
 * screenshot and NFC events. Every method has the same shape, a status code and an optional
 * message, and the meaning of each code is set by the caller, not here.
 */
package com.tortenor.mobile.gamesdk.frame.api.openApi

/**
 * 融合SDK回调接口
 *
 */
interface OnGameSdkListener {
    /**
     * 初始化回调
     */
    fun onInit(statusCode: Int, msg: String?)

    /**
     * 登录回调
     */
    fun onLogin(statusCode: Int, msg: String?)

    /**
     * 用户身份认证回调
     */
    fun onAuthRealName(statusCode: Int, msg: String?)
    /**
     * 退出登录回调
     */
    fun onLogout(statusCode: Int, msg: String?)
    /**
     * Pay result, delivered with the same status code and nullable message pair as the other
     * callbacks.
     */
    fun onPay(statusCode: Int, msg: String?)
    /**
     * 退出回调
     */
    fun onExit(statusCode: Int, msg: String?)

    /**
     * 手机电量监测回调
     */
    fun onBatteryInfoChange(statusCode:Int,msg:String?)
    /**
     * 耳机状态监测回调
     */
    fun onEarphoneStatusChange(statusCode:Int,msg:String?)

    /**
     * 网络状态监测回调
     */
    fun onNetworkStatusChange(statusCode: Int, msg: String?)

    /**
     * 录屏状态变化回调
     */
    fun onRecordVideoChange(statusCode: Int, msg: String?)
    /**
     * 窗口变化回调
     */
    fun onWindowsChange(statusCode: Int, msg: String?)

    /**
     * 截屏检测回调
     */
    fun onScreenShot(statusCode: Int, msg: String?)

    /**
     * 读取NFC信息
     */
    fun onReadNfc(statusCode: Int, msg: String?)

    /**
     * 游客升级回调
     */
    fun onVistorUpgrade(statusCode: Int, msg: String?)
}
