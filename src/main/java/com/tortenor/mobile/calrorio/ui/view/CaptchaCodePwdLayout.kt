/*
 * Drives a login panel with three tabs: captcha-code login, account/password login, and a panel
 * that only shows douyinMigrateBtn. The init block wires the buttons and tabs, and each show
 * method checks one tab, unchecks the other two and shows only its own panel. Each login runs its
 * precheck, builds a request bean and sends it through ApiRequestManager. On success,
 * handleLoginSuccess stores the user and starts token refresh, then notifies the contract given to
 * setLoginContract. A failure with code 4117 opens a reactivate dialog, whose callback reruns the
 * same login with reactivate set to true.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.RegexUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioViewCaptchaCodePwdLoginBinding
import com.tortenor.mobile.calrorio.ui.fragment.WelcomeFragment
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.utils.ManualLoginContract
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.PhoneLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.PwdLoginBean
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.VerifyType
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML and also built in code.
 */
class CaptchaCodePwdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setLoginContract is called. A login that succeeds before then still stores
     * the account and starts token refresh, but nobody is notified.
     */
    private var loginContract: ManualLoginContract? = null

    /**
     * Inflating with this as the parent attaches the layout's views as children of this
     * ConstraintLayout. Because it is lazy, the first access in init does the inflation.
     */
    private val binding by lazy {
        CalrorioViewCaptchaCodePwdLoginBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * These two buttons are exposed so the host can attach its own handlers. This class registers
     * no listeners on them.
     */
    val forgetPwdBtn: Button
        get() = binding.pwdView.forgetPwdBtn

    val registerBtn: Button
        get() = binding.pwdView.registerBtn

    init {
        SingleClickUtils.onClick(binding.captchaView.loginBtn) {
            loginByCaptchaCode()
        }
        SingleClickUtils.onClick(binding.pwdView.loginBtn) {
            loginByPwd()
        }
        SingleClickUtils.onClick(binding.douyinMigrateBtn) {
            MigrateAccountUtils.checkFirstMigrateProtocol(context)
        }

        // Tapping the tab that is already checked does nothing, so show methods run only on a real
        // switch.
        binding.pwdTab.tabItemLayout.setOnClickListener {
            if (!binding.pwdTab.isCheckNow) {
                showPwdView()
            }
        }
        binding.captchaTab.tabItemLayout.setOnClickListener {
            if (!binding.captchaTab.isCheckNow) {
                showCaptchaView()
            }
        }
        binding.douyinMigrateTab.tabItemLayout.setOnClickListener {
            if (!binding.douyinMigrateTab.isCheckNow) {
                showDouYinMigrateView()
            }
        }

        binding.captchaView.getCaptchaView.setFragmentTag(FragmentId.ManualLogin.tag)

        // 根据条件是否显示抖音迁移
        if (MigrateAccountUtils.allowDouYinMigrate) {
            binding.douyinMigrateTab.visibility = View.VISIBLE
        } else {
            binding.douyinMigrateTab.visibility = View.GONE
        }
    }

    fun setLoginContract(contract: ManualLoginContract) {
        loginContract = contract
    }

    /**
     * Nothing in init checks a tab or hides a panel, so the host must call one of the three show
     * methods to set the initial state.
     */
    fun showCaptchaView() {
        binding.captchaTab.onCheck()
        binding.pwdTab.noCheck()
        binding.douyinMigrateTab.noCheck()

        binding.captchaView.root.visibility = View.VISIBLE
        binding.pwdView.root.visibility = View.GONE
        binding.douyinMigrateBtn.visibility = View.GONE

        // This runs only on a switch to the captcha panel; the other two show methods skip it.
        binding.captchaView.getCaptchaView.checkLastCaptchaIsEnd()
    }

    fun showPwdView() {
        binding.pwdTab.onCheck()
        binding.captchaTab.noCheck()
        binding.douyinMigrateTab.noCheck()

        binding.captchaView.root.visibility = View.GONE
        binding.pwdView.root.visibility = View.VISIBLE
        binding.douyinMigrateBtn.visibility = View.GONE
    }

    fun showDouYinMigrateView() {
        binding.douyinMigrateTab.onCheck()
        binding.captchaTab.noCheck()
        binding.pwdTab.noCheck()

        binding.captchaView.root.visibility = View.GONE
        binding.pwdView.root.visibility = View.GONE
        binding.douyinMigrateBtn.visibility = View.VISIBLE
    }

    /**
     * The hardcoded text is replaced at once by the host package's versionName from
     * PackageManager, so that is what is displayed.
     */
    fun showSdkVersion() {
        binding.sdkVersion.text = "3.6.36"

        binding.sdkVersion.text =
            context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        binding.sdkVersion.visibility = View.VISIBLE
    }

    /**
     * Checks run in order: protocol checkbox, then phone number format, then the captcha field.
     * The first failure stops the chain, and the first two show a toast.
     */
    private fun captchaCodeLoginPreCheck(): Boolean {
        if (!binding.captchaView.protocolView.checkBox.isChecked) {
            ToastUtils.show(R.string.calrorio_toast_agreewith_protocol)
            return false
        }

        val checkRet =
            EditTextCheckUtils.checkPhoneNumber(binding.captchaView.getCaptchaView.phoneNumberText)
        if (!checkRet.isSuccess) {
            ToastUtils.show(checkRet.msg)
            return false
        }

        return binding.captchaView.getCaptchaView.checkCaptchaCode()
    }

    /**
     * Returns true only when the protocol is accepted, the account name is valid and the password
     * field is non-empty. Each failing check shows its own message and stops the chain.
     */
    private fun pwdLoginPreCheck(): Boolean {
        if (!binding.pwdView.protocolView.isArgeeWithProtocol()) {
            ToastUtils.show(R.string.calrorio_toast_agreewith_protocol)
            return false
        }

        val checkRet1 = EditTextCheckUtils.checkAccountName(
            binding.pwdView.accountEditText.text
        )
        if (!checkRet1.isSuccess) {
            ToastUtils.show(checkRet1.msg)
            return false
        }

        val checkRet2 = EditTextCheckUtils.checkPasswordIsEmpty(
            binding.pwdView.pwdEditText.text
        )
        if (!checkRet2.isSuccess) {
            ToastUtils.show(checkRet2.msg)
            return false
        }
        return true
    }

    /**
     * reactivate is false for a normal tap and true only when the reactivate dialog's callback
     * calls back in here.
     */
    internal fun loginByCaptchaCode(reactivate: Boolean = false) {
        if (!captchaCodeLoginPreCheck()) {
            return
        }

        // trackOnce sends the failure event with the serialized ApiResult under "result_msg". If
        // toJsonString returns null, the event is sent with an empty map.
        val trackLoginButtonFailWhenFirstTime: (ApiResult<*>) -> Unit = { ret ->
            DataTrackManager.get().trackOnce("sdk_login_button_fail", hashMapOf<String, String>().apply {
                JsonBox.get().toJsonString(ret)?.let { json ->
                    put("result_msg", json)
                }
            })
        }

        val reqBean = PhoneLoginApiRequestBean()
        reqBean.account = binding.captchaView.getCaptchaView.phoneNumberText
        reqBean.captcha = binding.captchaView.getCaptchaView.captchaCodeText
        reqBean.reactivate = reactivate
        // The cast requires the hosting context to be an RxFragmentActivity; any other host throws
        // ClassCastException here.
        ApiRequestManager.get()
            .captchaCodeLogin(
                context as RxFragmentActivity,
                "/mobile/login",
                reqBean,
                object : LoginStarUserObserver() {
                    override fun onSuccess(ret: ApiResult<StarUserInfo>) {
                        try {
                            TortenorLogger.dInModule(
                                "calrorio-ui",
                                "使用验证码登录成功"
                            )
                            // A null or wrong-typed data field throws at this cast and lands in
                            // the catch below. That path shows the server-error toast, posts a
                            // crash report and tracks the failure event. "sdk_login_button" is
                            // tracked only when handleLoginSuccess returns without throwing.
                            handleLoginSuccess(ret.data as StarUserInfo)
                            DataTrackManager.get().trackOnce("sdk_login_button")
                        } catch (e: Exception) {
                            ToastUtils.show(
                                resources.getString(R.string.calrorio_serverinfo_error)
                            )
                            CrashReportManager.postAccountJavaException(
                                e.message,
                                e.stackTraceToString()
                            )
                            e.printStackTrace()

                            trackLoginButtonFailWhenFirstTime(ret)
                        }
                    }

                    override fun onFail(ret: ApiResult<*>) {
                        // Only code 4117 bypasses the base observer's failure handling, so a
                        // single login attempt either opens the dialog or gets the default
                        // handling, never both.
                        if (ret.code == 4117) {
                            UiManagerImpl.get().showAccountReactivateDialog(context) {
                                loginByCaptchaCode(true)
                            }
                        } else {
                            super.onFail(ret)
                        }

                        // Runs for both branches, so a 4117 result is tracked as a failure before
                        // the user answers the dialog.
                        trackLoginButtonFailWhenFirstTime(ret)
                    }
                }
            )
    }

    internal fun loginByPwd(reactivate: Boolean = false) {
        if (!pwdLoginPreCheck()) {
            return
        }

        // The raw account text is captured before the request so the success callback can test it
        // against the phone pattern.
        val accountNumber = binding.pwdView.accountEditText.text
        // The password goes into the request bean only as the value returned by MD5Utils.getMD5,
        // never as the typed text.
        val pwd = MD5Utils.getMD5(binding.pwdView.pwdEditText.text)
        val reqBean =
            PwdLoginBean(
                accountNumber,
                pwd,
                reactivate
            )
        ApiRequestManager.get()
            .pwdLogin(
                context as RxFragmentActivity,
                "/login/pwd",
                reqBean,
                object : LoginStarUserObserver() {
                    override fun onSuccess(ret: ApiResult<StarUserInfo>) {
                        try {
                            TortenorLogger.dInModule(
                                "calrorio-ui",
                                "账号登录成功"
                            )
                            val userInfo = ret.data as StarUserInfo
                            if (!RegexUtils.assertPhoneNumber(accountNumber)) {
                                userInfo.loginVerifyType = VerifyType.EMAIL.id
                            }
                            handleLoginSuccess(userInfo, LoginType.Password)
                        } catch (e: Exception) {
                            ToastUtils.show(
                                resources.getString(R.string.calrorio_serverinfo_error)
                            )
                            CrashReportManager.postAccountJavaException(
                                e.message,
                                e.stackTraceToString()
                            )
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(ret: ApiResult<*>) {
                        if (ret.code == 4117) {
                            UiManagerImpl.get().showAccountReactivateDialog(context) {
                                loginByPwd(true)
                            }
                        } else {
                            super.onFail(ret)
                        }
                    }
                }
            )
    }

    /**
     * The global flag is set first, then user info is stored under loginType.id before token
     * refresh starts, then the contract is notified. The captcha path relies on the CaptchaCode
     * default.
     */
    internal fun handleLoginSuccess(userInfo: StarUserInfo, loginType: LoginType = LoginType.CaptchaCode) {
        WelcomeFragment.loginByEmail = userInfo.loginVerifyType == VerifyType.EMAIL.id
        AccountInfoManager.get().updateUserInfo(userInfo, loginType.id)
        AccountInfoManager.get().startRefreshToken()
        loginContract?.onLoginSuccess()
    }

    /**
     * Tabs are tested in order: captcha, password, migrate. If none is checked, for example before
     * any show method has run, it falls back to CaptchaCode.
     */
    fun getLastLoginType(): LoginType {
        return if (binding.captchaTab.isCheckNow) {
            LoginType.CaptchaCode
        } else if (binding.pwdTab.isCheckNow) {
            LoginType.Password
        } else if (binding.douyinMigrateTab.isCheckNow) {
            LoginType.DouYinMigrate
        } else {
            LoginType.CaptchaCode
        }
    }
}
