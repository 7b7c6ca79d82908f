/*
 * Declares the UI operations an implementation supplies: login, logout and exit flows, the user
 * centre, PC QR login, and the real-name, visitor and minor-restriction dialogs. It also registers
 * and releases an OnAccountListener, and isAdult may return null.
 */
package com.tortenor.mobile.star.api

import com.tortenor.mobile.star.router.listener.OnAccountListener

interface UiManager {
    // 登录
    fun login()

    // 退出
    fun exit()

    // 退出登录
    fun logout()

    // 显示个人中心
    fun showUserCenter()

    // pc扫码登录
    fun pcLoginForQrcode()

    // 是否成年
    fun isAdult(): Boolean?

    // 设置账号状态回调
    fun setAccountApiListener(accountListener: OnAccountListener)

    // 用户未实名-弹窗
    fun showUserRealnameDialog()

    // 用户游客时长不足-弹窗
    fun showVistorPlayTimeOutDialog()

    // 游客账号升级-弹窗
    fun showVistorUpgradeDialog()

    // 未成年-限制登录时间段，提示弹框
    fun showMinorLimitLoginTimeDialog()

    // 未成年-登录提示弹框
    fun showMinorLoginTipDialog()

    // 未成年-游玩超时，提示弹框
    fun showMinorPlayTimeOutDialog(timeOutHour: String)

    // 取消接口监听
    fun unregister()
}
