/*
 * Exposes the account module as a routed service in which every action (login, logout, exit, the
 * various dialogs, QR-code PC login, user migration) is forwarded to the UiManagerImpl singleton,
 * and every identity query reads AccountInfoManager's singleton. Queries replace missing values
 * with fixed defaults so callers always get a non-null answer, except isAdult. The class keeps no
 * account state of its own beyond the context handed to init.
 */
package com.tortenor.mobile.calrorio.account

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.router.AccountModuleService
import com.tortenor.mobile.star.router.listener.OnAccountListener

/**
 * 功能描述：账户模块对外提供的服务
 */
@Route(path = "/account/service")
class AccountServiceImpl : AccountModuleService {

    /**
     * Set only by init and may stay null if init is given null.
     */
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * Account callbacks are delivered by the UI manager, not by this class, so the listener is
     * registered there.
     */
    override fun setAccountListener(accountListener: OnAccountListener) {
        UiManagerImpl.get().setAccountApiListener(accountListener)
    }

    override fun loginSdk() {
        UiManagerImpl.get().login()
    }

    override fun showUserCenter() {
        UiManagerImpl.get().showUserCenter()
    }

    override fun showUserRealnameDialog() {
        UiManagerImpl.get().showUserRealnameDialog()
    }

    override fun showMinorLoginTipDialog() {
        UiManagerImpl.get().showMinorLoginTipDialog()
    }

    override fun showVistorUpgradeDialog() {
        UiManagerImpl.get().showVistorUpgradeDialog()
    }

    override fun showMinorPlayTimeOutDialog(timeOutHour: String) {
        UiManagerImpl.get().showMinorPlayTimeOutDialog(timeOutHour)
    }

    override fun showMinorLimitLoginTimeDialog() {
        UiManagerImpl.get().showMinorLimitLoginTimeDialog()
    }

    override fun showVistorPlayTimeOutDialog() {
        UiManagerImpl.get().showVistorPlayTimeOutDialog()
    }

    /**
     * A missing user id is reported as 0, so through this method "no user" and an id of 0 look the
     * same.
     */
    override fun getUserId(): Long {
        return AccountInfoManager.get().userId?: 0
    }

    /**
     * A missing token becomes an empty string rather than null.
     */
    override fun getToken(): String {
        return AccountInfoManager.get().token?: ""
    }

    override fun isVisitor(): Boolean {
        return AccountInfoManager.get().isVisitor
    }

    /**
     * Falls back to 0 when there is no current user info or it carries no type.
     */
    override fun getUserType(): Int {
        return AccountInfoManager.get().currentUserInfo?.userType?: 0
    }

    override fun pcLoginForQrcode() {
        return UiManagerImpl.get().pcLoginForQrcode()
    }

    /**
     * Gives false if user info, real-name info or the status is absent, so an unknown status reads
     * the same as not verified.
     */
    override fun getUserRealNameStatus(): Boolean {
        return AccountInfoManager.get().currentUserInfo?.realNameInfo?.realNameStatus?: false
    }

    override fun logoutSdk() {
        UiManagerImpl.get().logout()
    }

    override fun unregisterSdk() {
        UiManagerImpl.get().unregister()
    }

    /**
     * LOLLIPOP_MR1 is API 22, so callers must check the device level before calling this.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun exitSdk() {
        UiManagerImpl.get().exit()
    }

    /**
     * Unlike the other queries, the nullable result is passed through unchanged, so null reaches
     * the caller.
     */
    override fun isAdult(): Boolean? {
        return UiManagerImpl.get().isAdult()
    }

    override fun showMigrateUserInfo(userId: String, roleId: String, roleName: String, roleLevel: String) {
        UiManagerImpl.get().showMigrateUserInfo(userId, roleId, roleName, roleLevel)
    }

    override fun updateMigrateStatus(status: Boolean) {
        UiManagerImpl.get().updateMigrateStatus(status)
    }
}
