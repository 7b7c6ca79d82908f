/*
 * ARouter provider contract for an account module. Callers use it to log in, log out, exit and
 * unregister, to query user identity, type and status, and to show account dialogs for minors,
 * visitors, migration and real-name checks. An OnAccountListener can be registered through
 * setAccountListener.
 */
package com.tortenor.mobile.star.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.tortenor.mobile.star.router.listener.OnAccountListener

interface AccountModuleService : IProvider {

    /**
     * Both identity getters return nullable values, so callers must handle null.
     */
    fun getUserId(): Long?
    fun getToken(): String?

    fun loginSdk()

    fun logoutSdk()

    fun exitSdk()

    fun getUserType(): Int

    //是否游客
    fun isVisitor(): Boolean

    /**
     * Nullable Boolean, so there are three states: true, false or null. The same holds for
     * isAdult.
     */
    fun getUserRealNameStatus(): Boolean?

    /**
     * 是否成年
     */
    fun isAdult(): Boolean?

    fun unregisterSdk()

    //显示个人中心
    fun showUserCenter()

    fun showMinorLoginTipDialog()

    fun showMinorPlayTimeOutDialog(timeOutHour: String)

    fun showMinorLimitLoginTimeDialog()

    fun pcLoginForQrcode()

    fun setAccountListener(accountListener: OnAccountListener)

    /**
     * status 是否继续迁移
     */
    fun updateMigrateStatus(status: Boolean)

    /**
     * 展示用户迁移信息
     */
    fun showMigrateUserInfo(userId: String, roleId: String, roleName: String, roleLevel: String)

    /**
     * 展示游客升级激活 （Vistor UpGrade）
     */
    fun showVistorUpgradeDialog()

    /**
     * 展示Vistor超出时长
     */
    fun showVistorPlayTimeOutDialog()

    /**
     * 显示实名认证Dialog
     */
    fun showUserRealnameDialog()
}
