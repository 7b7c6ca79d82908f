/*
 * Process-wide facade over the account and initialization modules, which are found by ARouter
 * path, and over the XfPaySdkManager payment manager. The host registers an OnSdkListener and then
 * calls initSdk. Account and payment events flow back through an internal OnAccountListener, which
 * forwards each one to whichever OnSdkListener is set at that moment. When a module is not found,
 * its calls do nothing and getters return null, false, 0 or an empty string.
 */
package com.tortenor.mobile.star

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.common.HostManager
import com.tortenor.mobile.star.router.AccountModuleService
import com.tortenor.mobile.star.router.InitModuleService
import com.tortenor.mobile.star.router.listener.OnAccountListener
import com.tortenor.mobile.xingfan.pay.XfPaySdkManager
import com.tortenor.mobile.xingfan.pay.entity.OrderInfo
import com.tortenor.mobile.xingfan.pay.listener.OnPayListener

class StarSdkManager private constructor() {
    /**
     * ARouter resolves each service by path when the object is constructed, and a null result
     * leaves the field null, so ARouter must be initialized before the first get().
     */
    private val initModuleService: InitModuleService? = ARouter.getInstance().build("/initialization/service").navigation() as InitModuleService?
    private val accountModuleService: AccountModuleService? = ARouter.getInstance().build("/account/service").navigation() as AccountModuleService?
    private val onAccountApiListener: OnAccountListener
    private val onPayListener: OnPayListener
    /**
     * Stays null until setSdkListener is called; events that arrive before then are dropped by the
     * ?. calls.
     */
    private var sdkListener: OnSdkListener? = null

    fun setSdkListener(sdkListener: OnSdkListener) {
        this.sdkListener = sdkListener
    }

    /**
     * Needs ContextUtils to hold a context already; otherwise the !! throws, and construction of
     * the singleton fails.
     */
    init {
        HostManager.get().initUrls(ContextUtils.get().context!!)
        // Each method reads sdkListener when it is called, not when the object is created, so a
        // listener that is set or replaced later still receives events.
        onAccountApiListener = object : OnAccountListener {
            override fun onLogin(apiResult: ApiResult<Any>) {
                sdkListener?.onLogin(apiResult)
            }

            override fun onLogout(apiResult: ApiResult<Any>) {
                sdkListener?.onLogout(apiResult)
            }

            override fun onExit(apiResult: ApiResult<Any>) {
                sdkListener?.onExit(apiResult)
            }

            override fun onRealNameResult(apiResult: ApiResult<Any>) {
                sdkListener?.onRealName(apiResult)
            }

            override fun onVistorUpgradeResult(apiResult: ApiResult<Any>) {
                sdkListener?.onVistorUpgrade(apiResult)
            }

            override fun onPay(apiResult: ApiResult<Any>) {
                sdkListener?.onPay(apiResult)
            }

            override fun onGetMigrateUserInfo(authCode: String, fromChannelId: String) {
                sdkListener?.onGetMigrateUserInfo(authCode, fromChannelId)
            }

            override fun onStartMigrate(oldUserId: String, newUserId: String, token: String) {
                sdkListener?.onStartMigrate(oldUserId, newUserId, token)
            }
        }
        // A payment result goes to OnSdkListener.onPay first, and its code is then uploaded
        // through XfPaySdkManager.
        onPayListener = object : OnPayListener {
            override fun onPay(apiResult: ApiResult<Any>) {
                onAccountApiListener.onPay(apiResult)
                XfPaySdkManager.get().uploadPayStatus(apiResult.code)
            }
        }
    }

    /**
     * onCreate, onStart and onResume each record the activity as the current one; the other
     * lifecycle hooks are empty.
     */
    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        ContextUtils.get().setCurrentActivity(activity)
    }

    fun onStart(activity: Activity) {
        ContextUtils.get().setCurrentActivity(activity)
    }

    fun onResume(activity: Activity) {
        ContextUtils.get().setCurrentActivity(activity)
    }

    fun onPause(activity: Activity) {}
    fun onStop(activity: Activity) {}
    fun onDestroy(activity: Activity) {}
    fun onRestart(activity: Activity) {}

    fun initSdk() {
        // The account listener is attached before the null check, so account events are wired even
        // when init stops early for lack of a listener.
        accountModuleService?.setAccountListener(onAccountApiListener)
        if (sdkListener == null) {
            TortenorLogger.eInModule("star-manager", "Please setSdkListener first!")
            return
        }
        initModuleService?.initSdk()
        // Success is reported as soon as initModuleService.initSdk returns, without checking any
        // result from it, and even when that service is absent.
        sdkListener?.onInit(ApiResult<Void>().initSuccessResult())
    }

    fun loginSdk() {
        accountModuleService?.loginSdk()
    }

    val userId: Long? get() {
        return accountModuleService?.getUserId()
    }

    val userRealNameStatus: Boolean? get() {
        return accountModuleService?.getUserRealNameStatus()
    }

    val token: String? get() {
        return accountModuleService?.getToken()
    }

    /**
     * Falls back to 0 when the account module is absent or returns null; getUserType is called
     * twice.
     */
    val userType: Int get() {
        return if (accountModuleService?.getUserType() != null) accountModuleService?.getUserType()!! else 0
    }

    fun logoutSdk() {
        accountModuleService?.logoutSdk()
    }

    fun unregisterSdk() {
        accountModuleService?.unregisterSdk()
    }

    fun exitSdk() {
        accountModuleService?.exitSdk()
    }

    fun isAdult(): Boolean? {
        return accountModuleService?.isAdult()
    }

    fun showUserCenter() {
        accountModuleService?.showUserCenter()
    }

    fun showUserRealnameDialog() {
        accountModuleService?.showUserRealnameDialog()
    }

    fun showVistorUpgradeDialog() {
        accountModuleService?.showVistorUpgradeDialog()
    }

    fun showVistorPlayTimeOutDialog() {
        accountModuleService?.showVistorPlayTimeOutDialog()
    }

    fun showMinorLoginTipDialog() {
        accountModuleService?.showMinorLoginTipDialog()
    }

    fun showMinorPlayTimeOutDialog(timeOutHour: String) {
        accountModuleService?.showMinorPlayTimeOutDialog(timeOutHour)
    }

    fun showMinorLimitLoginTimeDialog() {
        accountModuleService?.showMinorLimitLoginTimeDialog()
    }

    /**
     * onPayListener routes the outcome to onPay and then to the status upload.
     */
    fun doPay(orderInfo: OrderInfo) {
        XfPaySdkManager.get().doPay(orderInfo, onPayListener)
    }

    /**
     * Returns true only when the module, its serverConfig and videoShareSwitch are all present and
     * the switch is true.
     */
    fun isChannelSupportRecord(): Boolean {
        return initModuleService?.serverConfig?.videoShareSwitch == true
    }

    /**
     * Returns an empty string when the init module or its raw config is absent.
     */
    val channelGameSdkConfig: String get() {
        return initModuleService?.getServerConfigRaw() ?: ""
    }

    /**
     * Uses the same null-to-false rule as isChannelSupportRecord, applied to showButtons.scanCode.
     */
    fun isChannelShowPcLoginButton(): Boolean {
        return initModuleService?.serverConfig?.showButtons?.scanCode == true
    }

    fun pcLoginForQrcode() {
        accountModuleService?.pcLoginForQrcode()
    }

    fun showMigrateUserInfo(userId: String, roleId: String, roleName: String, roleLevel: String) {
        accountModuleService?.showMigrateUserInfo(userId, roleId, roleName, roleLevel)
    }

    fun updateMigrateStatus(status: Boolean) {
        accountModuleService?.updateMigrateStatus(status)
    }

    companion object {
        private var instance: StarSdkManager? = null

        private fun getInstance(): StarSdkManager? {
            if (instance == null) {
                instance = StarSdkManager()
            }
            return instance
        }

        @Synchronized
        fun get(): StarSdkManager {
            return getInstance()!!
        }
    }
}
