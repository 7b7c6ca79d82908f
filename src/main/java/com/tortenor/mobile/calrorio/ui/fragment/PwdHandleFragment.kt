/*
 * Runs one screen that either registers a phone account or changes its password, chosen by the
 * PwdUse name stored in the fragment arguments. onSubCreateView reads that name back, tags the
 * captcha view and labels the foot button. A click runs checkRules and then register or changePwd.
 * Both requests send the phone number and captcha from the captcha layout and the password text
 * passed through MD5Utils.getMD5, and both handle code 4117 by passing the message to customer
 * service and opening the account-delete tip. Registration stores the returned user at once, while
 * a password change first asks in a dialog whether to log in with the new password.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import androidx.core.os.bundleOf
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.view.GetCaptchaCodeLayout
import com.tortenor.mobile.calrorio.ui.view.ProtocolTextLayout
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CellPhonePwdLoginBean
import com.tortenor.mobile.star.api.bean.CellPhonePwdUpdateBean
import com.tortenor.mobile.star.api.bean.CellPhoneRegisterBean
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

/**
 * All views are lateinit and assigned in onSubCreateView, so the click handler, the dialog and
 * checkRules can only work after the view has been created.
 */
class PwdHandleFragment : BaseFragment() {
    private lateinit var footBtn: Button
    private lateinit var captchaCodeRelativeLayout: GetCaptchaCodeLayout
    private lateinit var pwdEditText1: CustomEditText
    private lateinit var pwdEditText2: CustomEditText
    private lateinit var pwdHideCheckBox1: CheckBox
    private lateinit var pwdHideCheckBox2: CheckBox
    private lateinit var protocolTextLayout: ProtocolTextLayout

    /**
     * new stores the constant's name and onSubCreateView rebuilds it with valueOf, so the id field
     * plays no part in that round trip.
     */
    enum class PwdUse(val id: Int) {
        ForRegister(0),        //注册
        ForChangePwd(1),       //修改密码
    }

    /**
     * Stays null until onSubCreateView parses the arguments. While it is null, getFragmentId
     * returns UnKonw, and the foot button has no text and sends nothing after validation.
     */
    private var pwdUse: PwdUse? = null          //当前用途

    companion object {
        private const val ARG_PWD_USE = "pwd use"
        /**
         * 创建注册/修改密码Fragment
         */
        fun new(pwdUse: PwdUse): PwdHandleFragment {
            return PwdHandleFragment().apply {
                // Stores the plain constant name, for example "ForChangePwd", which PwdUse.valueOf
                // maps back to the same constant.
                arguments = bundleOf(ARG_PWD_USE to pwdUse.name)
            }
        }


    }

    override fun getFragmentId(): FragmentId {
        return when (pwdUse) {
            PwdUse.ForRegister -> FragmentId.Register
            PwdUse.ForChangePwd -> FragmentId.ChangePwd
            else -> FragmentId.UnKonw
        }
    }

    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.calrorio_fragment_register_changepwd, container, false)
        footBtn = view.findViewById(R.id.calrorio_registerfragment_footbtn_id)
        captchaCodeRelativeLayout = view.findViewById(R.id.calrorio_changepwd_getcaptcha_view_id)

        // A missing key leaves pwdUse null. A name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        requireArguments().getString(ARG_PWD_USE)?.let {
            pwdUse = PwdUse.valueOf(it)
        }
        when (pwdUse) {
            // Gives the captcha layout the tag of the screen it belongs to, using the same mapping
            // as getFragmentId.
            PwdUse.ForRegister -> captchaCodeRelativeLayout.fragmentTag = FragmentId.Register.tag
            PwdUse.ForChangePwd -> captchaCodeRelativeLayout.fragmentTag = FragmentId.ChangePwd.tag
            else -> {}
        }

        pwdEditText1  = view.findViewById(R.id.calrorio_changepwd_pwdone_edittext_id)
        pwdEditText2  = view.findViewById(R.id.calrorio_changepwd_pwdtwo_edittext_id)

        // Both custom edit texts contain a child with this same id, so the lookup is scoped to
        // each CustomEditText rather than the root view, which gives each field its own checkbox.
        pwdHideCheckBox1 = pwdEditText1.findViewById(R.id.calrorio_customedittext_checkbox_id)
        pwdHideCheckBox2 = pwdEditText2.findViewById(R.id.calrorio_customedittext_checkbox_id)

        protocolTextLayout = view.findViewById(R.id.calrorio_registerchangepwd_protocolview_id)

        // Runs after fragmentTag has been set above, so the captcha layout already knows which
        // screen it serves.
        captchaCodeRelativeLayout.checkLastCaptchaIsEnd()
        initFotBtnForUse()
        return view
    }

    private fun initFotBtnForUse() {
        when (pwdUse) {
            PwdUse.ForRegister -> footBtn.setText(R.string.calrorio_registerchangepwd_footbtn_register_text)
            PwdUse.ForChangePwd -> footBtn.setText(R.string.calrorio_registerchangepwd_footbtn_changepwd_text)
            else -> {}
        }
        // checkRules shows its own message on most failures and returns false, so no request is
        // sent for an invalid form.
        SingleClickUtils.onClick(footBtn) {
            if (!checkRules()) return@onClick
            when (pwdUse) {
                PwdUse.ForRegister -> register()
                PwdUse.ForChangePwd -> changePwd()
                else -> {}
            }
        }
    }

    /**
     * 注册
     */
    private fun register() {
        // Shared by both failure paths of registration: a server failure, and an exception while
        // handling success. It attaches the ApiResult as JSON under result_msg only when
        // serialization returns non-null.
        fun trackRegisterButtonFailWhenFirstTime(apiResult: ApiResult<*>) {
            DataTrackManager.get().trackOnce("sdk_register_button_fail", hashMapOf<String, String>().also {
                JsonBox.get().toJsonString(apiResult)?.let { str ->
                    it["result_msg"] = str
                }
            })
        }

        val bean = CellPhoneRegisterBean()
        bean.captcha = captchaCodeRelativeLayout.getCaptchaCodeText()
        bean.cellphoneNo = captchaCodeRelativeLayout.getPhoneNumberText()
        // Registration hashes the first field and password change hashes the second. checkRules
        // has already required both fields to match.
        bean.pwd = MD5Utils.getMD5(pwdEditText1.text)
        // The cast throws if the fragment is detached, where activity is null, or if it is hosted
        // by a different activity type.
        ApiRequestManager.get().cellPhoneRegister(activity as RxFragmentActivity, "/login/cellphone/register", bean, object : LoginStarUserObserver() {
            override fun onFail(apiResult: ApiResult<*>) {
                //4117：账号已注销
                if (apiResult.code == 4117) {
                    (apiResult.msg)?.let {
                        XfCostumerServiceManager.get().setUserInfo(it, "", BaseSdkLocalConfig.get().channelId.toString(), BaseSdkLocalConfig.get().subChannelId.toString(), "")
                    }
                    UiManagerImpl.get().showAccountDeleteTipActivity()
                } else {
                    super.onFail(apiResult)
                }
                // Runs after either branch, so a 4117 failure is tracked as well.
                trackRegisterButtonFailWhenFirstTime(apiResult)
            }

            override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                try {
                    TortenorLogger.dInModule("calrorio-ui", "注册成功")
                    // data!! turns a missing payload into an exception. The catch below then shows
                    // the server-info toast, reports the exception and counts it as a registration
                    // failure.
                    handleLoginSuccess(apiResult.data!!, true)
                    // Reached only when handleLoginSuccess returned without throwing.
                    DataTrackManager.get().trackOnce("sdk_register_button")
                } catch (e: Exception) {
                    ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                    CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
                    e.printStackTrace()
                    trackRegisterButtonFailWhenFirstTime(apiResult)
                }
            }
        })
    }

    /**
     * 修改密码
     */
    private fun changePwd() {
        val bean = CellPhonePwdUpdateBean()
        bean.captcha = captchaCodeRelativeLayout.getCaptchaCodeText()
        bean.cellphoneNo = captchaCodeRelativeLayout.getPhoneNumberText()
        bean.pwd = MD5Utils.getMD5(pwdEditText2.text)
        // The success payload is typed Any and is not read. Only the callback itself matters,
        // because it opens the confirmation dialog.
        ApiRequestManager.get().cellPhoneUpdatePwd(activity as RxFragmentActivity, "/pwd/v2/cellphone/update", bean, object : SwitchAccountHostObserver<Any>() {
            override fun onFail(apiResult: ApiResult<*>) {
                //4117：账号已注销
                if (apiResult.code == 4117) {
                    (apiResult.msg)?.let {
                        XfCostumerServiceManager.get().setUserInfo(it, "", BaseSdkLocalConfig.get().channelId.toString(), BaseSdkLocalConfig.get().subChannelId.toString(), "")
                    }
                    UiManagerImpl.get().showAccountDeleteTipActivity()
                } else {
                    super.onFail(apiResult)
                }
            }

            override fun onSuccess(apiResult: ApiResult<Any>) {
                // No user info is stored at this point. A login happens only if the user confirms
                // in the dialog.
                alterLogin()
            }
        })
    }

    private fun alterLogin() {
        // The dialog is attached to the activity held by ContextUtils, not to this fragment's
        // activity.
        val builder = AlertDialog.Builder(ContextUtils.get().activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        builder.setTitle("提示").setMessage(resources.getString(R.string.calrorio_pwdhandle_changesuccess))
            .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                cellphoneLogin()
            })
            .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                goback()
            })
        val dialog = builder.create()
        dialog.setCancelable(false) //必须设置为false，否则按返回键会消失
        dialog.setCanceledOnTouchOutside(false) //点击屏幕不会消失
        val window = dialog.window
        // FLAG_DIM_BEHIND is passed as both the flags and the mask, so only that flag is turned on
        // to dim the content behind the dialog.
        window!!.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    /**
     * 手机号登录
     */
    private fun cellphoneLogin() {
        val bean = CellPhonePwdLoginBean()
        // Logs in with the phone number from the captcha layout and the same hashed second
        // password just sent in the update request. No captcha is included.
        bean.cellphoneNo = captchaCodeRelativeLayout.getPhoneNumberText()
        bean.pwd = MD5Utils.getMD5(pwdEditText2.text)
        ApiRequestManager.get().cellPhonePwdLogin(activity as RxFragmentActivity, "/login/cellphone", bean, object : LoginStarUserObserver() {
            override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                TortenorLogger.dInModule("calrorio-ui", "账号登录成功")
                try {
                    // false makes handleLoginSuccess record the session as LoginType.Password.
                    handleLoginSuccess(apiResult.data!!, false)
                } catch (e: Exception) {
                    ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                    CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 账号登录成功
     * isRegister：是否为注册
     */
    private fun handleLoginSuccess(userInfo: StarUserInfo, isRegister: Boolean) {
        // The flag only selects which LoginType id is stored with the user info.
        if (isRegister) {
            AccountInfoManager.get().updateUserInfo(userInfo, LoginType.Register.id)
        } else {
            AccountInfoManager.get().updateUserInfo(userInfo, LoginType.Password.id)
        }
        // The token refresh starts after the user info has been updated, and the screen switch
        // follows.
        AccountInfoManager.get().startRefreshToken()
        /*处理登录成功*/
        handleLoginSuccessToShowFragment()
    }


    private fun checkRules(): Boolean {
        // Checks run in order: protocol, account, captcha, first password, second password, then
        // match. The first failure stops the chain, so only one error is reported. The account and
        // captcha checks return false without any toast from this method.
        if (!protocolTextLayout.isArgeeWithProtocol()) {
            toastAgreeWithProtocol()
            return false
        }
        if (!captchaCodeRelativeLayout.checkAccount()) return false
        if (!captchaCodeRelativeLayout.checkCaptchaCode()) return false
        val pwdChars = pwdEditText1.text
        val pwdResult = EditTextCheckUtils.checkPassword(pwdChars)
        if (!pwdResult.isSuccess) {
            ToastUtils.show(pwdResult.msg)
            return false
        }
        val pwdChars2 = pwdEditText2.text
        val pwdResult2 = EditTextCheckUtils.checkPassword(pwdChars2)
        if (!pwdResult2.isSuccess) {
            ToastUtils.show(pwdResult2.msg)
            return false
        }
        // Reached only when both passwords pass the rules on their own, so the mismatch message
        // never hides a format error.
        if (pwdChars != pwdChars2) {
            ToastUtils.show(resources.getString(R.string.calrorio_edittext_error_rule_towpwdmatch))
            return false
        }
        return true
    }

}
