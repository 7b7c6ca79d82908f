/*
 * Runs a two-step password reset. In the first step, an account (phone or email), a captcha and an
 * ID card number are sent to a prepare endpoint; on success the view switches to a new-password
 * form. In the second step, the new password pair and protocol agreement are checked, then an MD5
 * hash of the password and the saved first-step values go to an update endpoint. A dialog then
 * offers to log in with the new password. currentStep decides what the footer button and back
 * navigation do, and isChangePwdComplete lets back leave the screen once the update has succeeded.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentForgetpwdBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CellPhonePwdPrepareBean
import com.tortenor.mobile.star.api.bean.CellPhonePwdUpdateBean
import com.tortenor.mobile.star.api.bean.PwdLoginBean
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.VerifyType
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

class ForgetPwdFragment : BaseFragment() {

    companion object {
        /**
         * Values of currentStep: in STEP_VERIFY the footer button runs verifyAccount, and in
         * STEP_NEW_PWD it runs changePwd.
         */
        private const val STEP_VERIFY = 1
        private const val STEP_NEW_PWD = 2
    }

    private val binding: CalrorioFragmentForgetpwdBinding
            by binding(CalrorioFragmentForgetpwdBinding::bind)

    // 验证通过后保存的账号、验证码和身份证号
    private var targetAccount = ""
    private var targetCaptcha = ""
    private var targetIdCardNo = ""
    /**
     * Set only in the update call's onSuccess; from then on goback leaves the fragment even while
     * the new-password form is showing.
     */
    private var isChangePwdComplete = false

    override fun getFragmentId() = FragmentId.ChangePwd

    /**
     * Starts at STEP_VERIFY and is changed only by showVerifyView and showSettingView.
     */
    private var currentStep = STEP_VERIFY

    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.calrorio_fragment_forgetpwd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The captcha widget is given this fragment's tag before it is asked to check the state of
        // the last captcha request.
        binding.verifyView.getCaptchaView.setFragmentTag(FragmentId.ChangePwd.tag)
        binding.verifyView.getCaptchaView.checkLastCaptchaIsEnd()
        // Each press first runs the current step's checks and sends a request only when they
        // return true, so invalid input never reaches the server.
        SingleClickUtils.onClick(binding.footButton) {
            if (currentStep == STEP_VERIFY) {
                if (!checkAccountVerifyRules()) {
                    return@onClick
                }
                verifyAccount()
            } else {
                if (!checkSetNewPwdRules()) {
                    return@onClick
                }
                changePwd()
            }
        }
        // The screen always opens on the verify step.
        showVerifyView()
    }

    override fun goback() {
        // Back from the new-password form returns to the verify form instead of leaving, unless
        // the password has already been changed.
        if (currentStep == STEP_VERIFY || isChangePwdComplete) {
            super.goback()
        } else {
            showVerifyView()
        }
    }

    private fun showVerifyView() {
        currentStep = STEP_VERIFY
        // The container is collapsed to zero height while verifying; showSettingView restores it
        // to WRAP_CONTENT.
        binding.container.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 0
        }
        binding.verifyView.isVisible = true
        binding.setNewPwdView.root.isGone = true
        binding.forgetPwdProtocol.isGone = true
        // The ID card tip is formatted with an empty argument, and showSettingView resets it the
        // same way.
        binding.verifyView.idCardTip.text =
            String.format(getString(R.string.calrorio_idcard_check_tip), "")
        binding.footButton.text =
            requireActivity().getString(R.string.calrorio_forgetpwd_first_btn_text)
    }

    private fun showSettingView() {
        currentStep = STEP_NEW_PWD
        binding.container.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.verifyView.isVisible = false
        binding.setNewPwdView.root.isVisible = true
        binding.forgetPwdProtocol.isVisible = true
        binding.verifyView.idCardTip.text =
            String.format(getString(R.string.calrorio_idcard_check_tip), "")
        binding.footButton.text =
            requireActivity().getString(R.string.calrorio_registerchangepwd_footbtn_changepwd_text)
    }

    private fun verifyAccount() {
        val bean = CellPhonePwdPrepareBean().apply {
            // The account text goes into cellphoneNo or email according to the selected verify
            // type; any other type sends neither field.
            verifyType = binding.verifyView.verifyType.id
            captcha = binding.verifyView.getCaptchaView.captchaCodeText
            idCardNo = binding.verifyView.currentIdCard
            when (binding.verifyView.verifyType) {
                VerifyType.PHONE -> cellphoneNo = binding.verifyView.currentAccount
                VerifyType.EMAIL -> email = binding.verifyView.currentAccount
                else -> {}
            }
        }
        ApiRequestManager.get().cellPhoneUpdatePwdPrepare(
            activity as RxFragmentActivity,
            "/pwd/v2/cellphone/prepare",
            bean,
            object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // The account is read from the view when the response arrives, while the
                    // captcha and ID card number are copied from the bean that was sent.
                    targetAccount = binding.verifyView.currentAccount
                    targetCaptcha = bean.captcha.toString()
                    targetIdCardNo = bean.idCardNo.toString()
                    showSettingView()
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    // For code 4117, any message text is handed to the customer service manager
                    // together with the channel ids, and the account-deleted tip screen opens.
                    // Every other code falls through to the observer's default handling, and the
                    // view stays on the verify step.
                    if (apiResult.code == 4117) {
                        apiResult.msg?.let { msg ->
                            XfCostumerServiceManager.get().setUserInfo(
                                msg, "", BaseSdkLocalConfig.get().channelId.toString(),
                                BaseSdkLocalConfig.get().subChannelId.toString(), ""
                            )
                        }
                        UiManagerImpl.get().showAccountDeleteTipActivity()
                    } else {
                        super.onFail(apiResult)
                    }
                }
            }
        )
    }

    private fun changePwd() {
        // Apart from the verify type, which is read from the view again, the request uses the
        // values saved after verification rather than the current contents of the verify form.
        val bean = CellPhonePwdUpdateBean().apply {
            when (binding.verifyView.verifyType) {
                VerifyType.PHONE -> cellphoneNo = targetAccount
                VerifyType.EMAIL -> email = targetAccount
                else -> {}
            }
            verifyType = binding.verifyView.verifyType.id
            captcha = targetCaptcha
            idCardNo = targetIdCardNo
            // Only the confirmation field is hashed; checkSetNewPwdRules has already required it
            // to equal the new password field.
            pwd = MD5Utils.getMD5(binding.setNewPwdView.newPwdConfirm.text)
        }
        ApiRequestManager.get().cellPhoneUpdatePwd(
            activity as RxFragmentActivity,
            "/pwd/v2/cellphone/update",
            bean,
            object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    isChangePwdComplete = true
                    alterLogin()
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    // Same 4117 handling as in verifyAccount.
                    if (apiResult.code == 4117) {
                        apiResult.msg?.let { msg ->
                            XfCostumerServiceManager.get().setUserInfo(
                                msg, "", BaseSdkLocalConfig.get().channelId.toString(),
                                BaseSdkLocalConfig.get().subChannelId.toString(), ""
                            )
                        }
                        UiManagerImpl.get().showAccountDeleteTipActivity()
                    } else {
                        super.onFail(apiResult)
                    }
                }
            }
        )
    }

    private fun alterLogin() {
        // The dialog is built on the activity held by ContextUtils rather than on this fragment's
        // host.
        val builder = AlertDialog.Builder(
            ContextUtils.get().activity,
            android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        )
        builder.setTitle("提示")
            .setMessage(resources.getString(R.string.calrorio_pwdhandle_changesuccess))
            .setPositiveButton("确定") { _, _ -> pwdLogin() }
            .setNegativeButton("取消") { _, _ -> this.goback() }

        val dialog = builder.create()
        // The dialog cannot be dismissed by back or by an outside touch, so the user must choose.
        // Confirm logs in with the new password. Cancel calls goback, which leaves the screen
        // because isChangePwdComplete is already true.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Passing FLAG_DIM_BEHIND as both value and mask turns dimming on without touching any
        // other window flag.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        dialog.show()
    }

    private fun pwdLogin() {
        // Logs in with the saved account and the same MD5 hash that was sent in the update
        // request.
        val bean = PwdLoginBean(targetAccount, MD5Utils.getMD5(binding.setNewPwdView.newPwdConfirm.text))
        ApiRequestManager.get().pwdLogin(
            activity as RxFragmentActivity,
            "/login/pwd",
            bean,
            object : LoginStarUserObserver() {
                override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                    TortenorLogger.d("calrorio-ui", "账号登录成功")
                    try {
                        // If data is null, the !! throws. The catch below then shows a server-info
                        // toast and reports the exception instead of finishing the login.
                        val userInfo = apiResult.data!!
                        // The verify type is stored on the user info so handleLoginSuccess can set
                        // WelcomeFragment.loginByEmail.
                        userInfo.loginVerifyType = binding.verifyView.verifyType.id
                        handleLoginSuccess(userInfo, false)
                    } catch (e: Exception) {
                        ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                        CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * 处理登录成功
     */
    private fun handleLoginSuccess(userInfo: StarUserInfo, isFromRegister: Boolean) {
        // True only when the stored verify type id equals the email type's id; a phone reset sets
        // it to false.
        WelcomeFragment.loginByEmail = userInfo.loginVerifyType == VerifyType.EMAIL.id
        // This screen always passes false, so the account is stored with the Password login type.
        if (isFromRegister) {
            AccountInfoManager.get().updateUserInfo(userInfo, LoginType.Register.id)
        } else {
            AccountInfoManager.get().updateUserInfo(userInfo, LoginType.Password.id)
        }
        // The token refresh starts only after the user info has been stored, and only then does
        // control pass to handleLoginSuccessToShowFragment.
        AccountInfoManager.get().startRefreshToken()
        handleLoginSuccessToShowFragment()
    }

    private fun checkAccountVerifyRules(): Boolean {
        // The checks run in order: account, captcha, then a non-empty ID card number. The first
        // failure stops the check, and only the ID card failure shows its own toast here.
        if (!binding.verifyView.getCaptchaView.checkAccount()) return false
        if (!binding.verifyView.getCaptchaView.checkCaptchaCode()) return false
        if (binding.verifyView.currentIdCard.isEmpty()) {
            ToastUtils.show(getString(R.string.calrorio_input_idcardno_hint))
            return false
        }
        return true
    }

    private fun checkSetNewPwdRules(): Boolean {
        // Protocol agreement is checked before any password rule, so an unchecked protocol is
        // reported even when both password fields are empty.
        if (!binding.forgetPwdProtocol.isArgeeWithProtocol()) {
            toastAgreeWithProtocol()
            return false
        }
        val newPwd = binding.setNewPwdView.newPwd.text
        // Each field is checked on its own, and the first rule failure's message is shown as a
        // toast.
        var result = EditTextCheckUtils.checkPassword(newPwd)
        if (!result.isSuccess) {
            ToastUtils.show(result.msg)
            return false
        }

        val newPwdConfirm = binding.setNewPwdView.newPwdConfirm.text
        result = EditTextCheckUtils.checkPassword(newPwdConfirm)
        if (!result.isSuccess) {
            ToastUtils.show(result.msg)
            return false
        }

        // The mismatch message appears only when both fields pass the rules. For example, "abc123"
        // and "abc124" can each pass checkPassword but still stop here.
        if (newPwd != newPwdConfirm) {
            ToastUtils.show(resources.getString(R.string.calrorio_edittext_error_rule_towpwdmatch))
            return false
        }
        return true
    }

}
