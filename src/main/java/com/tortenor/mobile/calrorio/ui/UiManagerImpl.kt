/*
 * Acts as the single SDK-wide front end for account screens: it opens the SDK's activities from
 * the foreground activity that ContextUtils reports and passes account events to one registered
 * OnAccountListener. Login requests go through a client-side limiter whose window and count come
 * from a server config cached as JSON in shared preferences. The migration flow uses shared state
 * in a fixed order: notifyGetMigrateUserInfo shows a loading dialog, showMigrateUserInfo closes it
 * and shows the role confirmation, and updateMigrateStatus shows the progress screen on the first
 * status it receives. Every notify method does nothing when no listener has been set, so
 * setAccountApiListener must be called first.
 */
package com.tortenor.mobile.calrorio.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.activity.AccountControllerActivity
import com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteExplain
import com.tortenor.mobile.calrorio.ui.activity.SlAccountDeleteLoginTipActivity
import com.tortenor.mobile.calrorio.ui.activity.SlOneKeyAccountReactivateActivity
import com.tortenor.mobile.calrorio.ui.activity.SlScanQrcodeActivity
import com.tortenor.mobile.calrorio.ui.activity.SlUserCenterActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioDialogAccountdeleteTipBinding
import com.tortenor.mobile.calrorio.ui.extensions.showBaseFragment
import com.tortenor.mobile.calrorio.ui.fragment.MigrateProgressFragment
import com.tortenor.mobile.calrorio.ui.fragment.RoleInfoConfirmFragment
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.UiManager
import com.tortenor.mobile.star.common.eneity.SdkServerConfig
import com.tortenor.mobile.star.router.InitModuleService
import com.tortenor.mobile.star.router.listener.OnAccountListener

/**
 * The constructor is private, so the one instance is reached only through get().
 */
class UiManagerImpl private constructor() : UiManager {
    /**
     * Parsed lazily by getSdkServerConfig; it stays null until a parse succeeds, so a failed read
     * is retried on the next call.
     */
    private var sdkServerConfig: SdkServerConfig? = null
    /**
     * Start of the current limiter window, set by the first attempt in that window; a zero count
     * means no attempt has been counted yet.
     */
    private var beforeLoginTime: Long = 0 //记录之前操作时间
    private var beforeLoginCount: Int = 0 //记录之前操作次数
    /**
     * Defaults of a 30 000 ms window and 5 attempts, replaced by server values in initLoginLimit
     * when loginNumLimit is above zero.
     */
    private var LOGIN_LIMIT_TIME: Long = 30 * 1000 //客户端登录接口多少秒登录多少次
    private var LOGIN_LIMIT_COUNT: Int = 5 //客户端登录接口多少秒内登多少次
    /**
     * Set after the first initLoginLimit run, even if no config was found, so the limits are read
     * once per process.
     */
    private var isInitLoginLimit: Boolean = false
    /**
     * Kept from notifyGetMigrateUserInfo until cancelLoadingDialog, so a repeated request does not
     * open a second dialog.
     */
    private var loadingDialog: SDKDialog? = null

    companion object {
        private var instance: UiManagerImpl? = null

        /**
         * This method is not synchronized itself; it relies on get() holding the companion lock so
         * that two threads cannot each create an instance.
         */
        private fun getInstance(): UiManagerImpl {
            if (instance == null) {
                instance = UiManagerImpl()
            }
            return instance!!
        }

        @Synchronized
        fun get(): UiManagerImpl {
            return getInstance()
        }
    }

    init {
        AccountInfoManager.get().lastLoginAccount
    }


    /**
     * Reads key "serverconfig" from the "star_sp_cache" preferences and parses it. A null parse
     * result returns null without caching it, and an exception is reported to crash reporting
     * while the cached value, possibly null, is returned.
     */
    @Synchronized
    fun getSdkServerConfig(): SdkServerConfig? {
        try {
            if (sdkServerConfig == null) {
                val json = SharedPreferencesUtils.getString(
                    ContextUtils.get().context,
                    "star_sp_cache",
                    "serverconfig"
                )
                sdkServerConfig = JsonBox.get().jsonStringToObject(
                    json,
                    SdkServerConfig::class.java
                ) ?: return null
            }
        } catch (e: Exception) {
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
        return sdkServerConfig
    }

    private var accountListener: OnAccountListener? = null

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    override fun setAccountApiListener(accountListener: OnAccountListener) {
        this.accountListener = accountListener
    }

    /**
     * When there is no foreground activity, nothing happens and isLogin is not called, so no
     * attempt is counted. When isLogin refuses, only the frequent-operation toast is shown.
     */
    override fun login() {
        try {
            val activity = ContextUtils.get().activity
            if (activity != null) {
                // isLogin changes the limiter counters, so each call to it counts as one attempt.
                if (isLogin()) {
                    val intent = Intent(activity, AccountControllerActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    ToastUtils.show(activity.getString(R.string.calrorio_frequent_operation))
                }
            }
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * The listener receives every result, but only a successful one marks the account as playing.
     */
    fun notifyLoginResult(apiResult: ApiResult<Any>) {
        accountListener?.onLogin(apiResult)
        if (!apiResult.isSuccess) {
            return
        }
        AccountInfoManager.get().isPlaying = true
    }

    /**
     * Example: effectSeconds 60 and loginNumLimit 3 give a 60 000 ms window that allows 3
     * attempts. A missing or zero loginNumLimit keeps the defaults.
     */
    private fun initLoginLimit() {
        getSdkServerConfig()
        if (sdkServerConfig != null && (sdkServerConfig!!.clientRateLimitConfig?.loginNumLimit
                ?: 0) > 0
        ) {
            LOGIN_LIMIT_TIME =
                sdkServerConfig?.clientRateLimitConfig?.effectSeconds!! * 1000
            LOGIN_LIMIT_COUNT =
                sdkServerConfig?.clientRateLimitConfig?.loginNumLimit!!
        }
        isInitLoginLimit = true
    }

    /**
     * Fixed-window counter: the window starts at the first attempt and does not slide.
     */
    private fun isLogin(): Boolean {
        // Only an explicit false turns off the limiter; a null config or flag goes on to counting.
        if (sdkServerConfig?.clientRateLimitConfig?.openLoginLimit == false) {
            return true
        }

        if (!isInitLoginLimit) {
            initLoginLimit()
        }
        TortenorLogger.d("登录接口：历史时间——" + beforeLoginTime + "，历史次数——" + beforeLoginCount)
        var isLogin = false
        val currentTime = System.currentTimeMillis() //操作时间
        // Trace with the defaults: attempts at 0, 5, 10, 15 and 20 s are counted 1 to 5 and
        // allowed. At 25 s the count is 5 and 25 000 ms is under 30 000, so the attempt is
        // refused. At 31 s the window restarts with a count of 1.
        if (beforeLoginCount == 0) {
            //如果用户第一次操作，需要记录用户特征
            beforeLoginCount = 1
            beforeLoginTime = currentTime
            isLogin = true
        } else if (beforeLoginCount in 1..(LOGIN_LIMIT_COUNT - 1)) {
            if (currentTime - beforeLoginTime < LOGIN_LIMIT_TIME) {
                //如果在设定时间内&没有达到上限，计数加1
                beforeLoginCount += 1
                isLogin = true
            } else {
                //否则，重新记录用户操作时间，计数重置为1
                beforeLoginTime = currentTime
                beforeLoginCount = 1
                isLogin = true
            }
        } else if (beforeLoginCount == LOGIN_LIMIT_COUNT) {
            // A refused attempt leaves both the count and the start time unchanged, so the block
            // ends one window length after that window's first attempt.
            if (currentTime - beforeLoginTime < LOGIN_LIMIT_TIME) {
                //如果在设定时间内
                isLogin = false
            } else {
                //否则，重新记录用户操作时间，计数重置为1
                beforeLoginTime = currentTime
                beforeLoginCount = 1
                isLogin = true
            }
        }
        TortenorLogger.d("登录接口：历史时间——" + beforeLoginTime + "，当前次数——" + beforeLoginCount)
        TortenorLogger.d("登录接口：当前时间——$currentTime")
        TortenorLogger.d("登录接口：isLogin——$isLogin")

        return isLogin
    }

    /**
     * The listener gets a success result straight after the local logout, without any further
     * check.
     */
    override fun logout() {
        AccountInfoManager.get().userLogout()
        AccountInfoManager.get().isPlaying = false
        accountListener?.onLogout(ApiResult<Any>().initSuccessResult())


    }

    /**
     * The dialog cannot be cancelled or closed by an outside touch, so only the two buttons close
     * it. Only "是" exits and notifies the listener. Any exception thrown while building or showing
     * the dialog goes to crash reporting.
     */
    override fun exit() {
        try {
            val builder =
                android.app.AlertDialog.Builder(
                    ContextUtils.get().activity,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
                )
            builder.setTitle("提示")
            builder.setMessage("是否确定退出游戏？")
            builder.setPositiveButton("是") { _, _ ->
                AccountInfoManager.get().exit()
                accountListener?.onExit(ApiResult<Any>().initSuccessResult())
            }
            builder.setNegativeButton("否") { _, _ -> }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            dialog.show()
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * Returns null when there is no current user or it has no real-name info.
     */
    override fun isAdult(): Boolean? {
        return AccountInfoManager.get().getCurrentUserInfo()?.realNameInfo?.adult
    }

    /**
     * Works like exit(), but "是" also finishes the given activity before the listener is told. The
     * dialog is built on the foreground activity, not the parameter, and exceptions are not caught
     * here.
     */
    fun exit(activity: Activity) {
        TortenorLogger.dInModule("calrorio-ui", "exit and finsh activity")
        val builder =
            android.app.AlertDialog.Builder(
                ContextUtils.get().activity,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
            )
        builder.setTitle("提示")
        builder.setMessage("是否确定退出游戏？")
        builder.setPositiveButton("是") { _, _ ->
            AccountInfoManager.get().exit()
            activity.finish()
            accountListener?.onExit(ApiResult<Any>().initSuccessResult())
        }
        builder.setNegativeButton("否") { _, _ -> }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        dialog.show()
    }

    /**
     * Shows only a toast; no dialog is opened.
     */
    override fun showUserRealnameDialog() {
        ToastUtils.show("该功能未开放")
    }

    fun notifyRealnameResult() {
        accountListener?.onRealNameResult(ApiResult<Any>().initSuccessResult())
    }

    override fun showUserCenter() {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            val intent = Intent()
            intent.setClass(activity, SlUserCenterActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun showVistorUpgradeDialog() {
        showVistorUpgradePage()
    }

    fun notifyVistorUpgradeResult() {
        accountListener?.onVistorUpgradeResult(ApiResult<Any>().initSuccessResult())
    }

    override fun showMinorLoginTipDialog() {
        showMinorLoginTipPage()
    }

    override fun showMinorPlayTimeOutDialog(timeOutHour: String) {
        showMinorPlayTimeOutPage(timeOutHour)
    }

    override fun showMinorLimitLoginTimeDialog() {
        showMinorLimitLoginTimePage()
    }

    override fun showVistorPlayTimeOutDialog() {
        showVistorPlayTimeOutPage()
    }

    /**
     * Without camera permission, an explanation dialog is shown first. Its callback launches the
     * scanner from whatever activity is in the foreground when it runs, which may differ from the
     * one captured here.
     */
    override fun pcLoginForQrcode() {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            if (!PermissionUtils.checkPermission(activity, "android.permission.CAMERA")) {
                PermissionUtils.showCheckPermissionDialog(
                    activity.getString(R.string.tortenor_permission_dialog_camera)
                ) {
                    val target = ContextUtils.get().activity
                    val intent = Intent(target, SlScanQrcodeActivity::class.java)
                    target?.startActivity(intent)
                }
            } else {
                activity.startActivity(Intent(activity, SlScanQrcodeActivity::class.java))
            }
        }
    }

    private fun showVistorPlayTimeOutPage() {

    }

    private fun showVistorUpgradePage() {

    }

    override fun unregister() {
        val activity = ContextUtils.get().activity
        activity?.startActivity(Intent(activity, SlAccountDeleteExplain::class.java))
    }

    /**
     * Looks the service up by its ARouter path; the non-null cast throws if nothing is registered
     * there.
     */
    fun getOnekeySupport(): Boolean {
        val module =
            ARouter.getInstance().build("/initialization/service").navigation() as InitModuleService
        return module.isSupportOnekeyLogin
    }

    /**
     * AccountControllerActivity picks its screen from the "fragmentId" extra; the minor-account
     * pages below use the same pattern.
     */
    fun showUserWelcomePage() {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            val intent = Intent(activity, AccountControllerActivity::class.java)
            intent.putExtra("fragmentId", FragmentId.WelcomePage.id)
            activity.startActivity(intent)
        }
    }

    private fun showMinorLoginTipPage() {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            val intent = Intent(activity, AccountControllerActivity::class.java)
            intent.putExtra("fragmentId", FragmentId.MinorLoginTip.id)
            activity.startActivity(intent)
        }
    }

    private fun showMinorPlayTimeOutPage(timeOutHour: String) {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            val intent = Intent(activity, AccountControllerActivity::class.java)
            intent.putExtra("fragmentId", FragmentId.MinorPlayTimeOut.id)
            // The hour value is passed as the string it arrived as, with no parsing.
            intent.putExtra("timeOutHour", timeOutHour)
            activity.startActivity(intent)
        }
    }

    private fun showMinorLimitLoginTimePage() {
        val activity = ContextUtils.get().activity
        if (activity != null) {
            val intent = Intent(activity, AccountControllerActivity::class.java)
            intent.putExtra("fragmentId", FragmentId.MinorLimitLoginTime.id)
            activity.startActivity(intent)
        }
    }

    fun showAccountDeleteTipActivity() {
        val activity = ContextUtils.get().activity
        activity?.startActivity(Intent(activity, SlAccountDeleteLoginTipActivity::class.java))
    }

    fun showAccnoutReactivateActivityForOneKeyLogin() {
        val activity = ContextUtils.get().activity
        activity?.startActivity(Intent(activity, SlOneKeyAccountReactivateActivity::class.java))
    }

    /**
     * The window background is transparent, so only the inflated layout is drawn. Close and cancel
     * only dismiss the dialog, while confirm dismisses it and then runs onComfirm, which by
     * default just shows a toast.
     */
    fun showAccountReactivateDialog(
        context: Context,
        onComfirm: () -> Unit = { ToastUtils.show("点击了确认") }
    ) {
        val binding = CalrorioDialogAccountdeleteTipBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = AlertDialog.Builder(context, R.style.calrorio_authsdk_activity_dialog)
            .setView(binding.root)
            .create()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        binding.close.setOnClickListener { dialog?.dismiss() }
        binding.accountDeleteTip.text = context.resources.getString(R.string.calrorio_account_reactivate_tip)
        binding.cancel.text = "否"
        binding.cancel.setOnClickListener { dialog?.dismiss() }
        binding.confirm.text = "是"
        binding.confirm.setOnClickListener {
            dialog?.dismiss()
            onComfirm()
        }
        dialog?.show()
    }

    /**
     * The loading dialog is created only when none is held, then the listener is asked for the
     * migration data; the dialog stays up until showMigrateUserInfo runs.
     */
    fun notifyGetMigrateUserInfo(activity: Activity, authCode: String, fromChannelId: String) {
        if (loadingDialog == null) {
            loadingDialog = SDKDialog(activity).apply {
                showDialog()
            }
        }
        accountListener?.onGetMigrateUserInfo(authCode, fromChannelId)
    }

    fun notifyStartMigrate(oldUserId: String, newUserId: String, token: String) {
        accountListener?.onStartMigrate(oldUserId, newUserId, token)
    }

    /**
     * Always closes the loading dialog. The role screen is shown only when both ids are non-empty
     * and the foreground activity is an AccountControllerActivity; otherwise oldUserId is not
     * stored either.
     */
    fun showMigrateUserInfo(
        oldUserId: String,
        roleId: String,
        roleName: String,
        roleLevel: String
    ) {
        cancelLoadingDialog()
        if (oldUserId.isNotEmpty() && roleId.isNotEmpty()) {
            val activity = ContextUtils.get().activity as? AccountControllerActivity ?: return
            activity.showBaseFragment(
                RoleInfoConfirmFragment.new(
                    roleId,
                    roleName,
                    roleLevel
                )
            )
            MigrateAccountUtils.oldUserId = oldUserId
        }
    }

    /**
     * A null isMigrateSuccess marks the first update, so the progress fragment is shown only once.
     * If the foreground activity is not an AccountControllerActivity, the method returns before
     * storing the status, so it stays null and the next call tries again.
     */
    fun updateMigrateStatus(status: Boolean) {
        if (MigrateAccountUtils.isMigrateSuccess == null) {
            val activity = ContextUtils.get().activity as? AccountControllerActivity ?: return
            activity.showBaseFragment(MigrateProgressFragment.new())
        }
        MigrateAccountUtils.isMigrateSuccess = status

    }

    /**
     * Setting the field to null lets the next migration request create a new dialog.
     */
    private fun cancelLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }
}
