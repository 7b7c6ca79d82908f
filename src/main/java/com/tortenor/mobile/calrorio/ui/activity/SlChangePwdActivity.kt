/*
 * Runs a two-step password change screen. In the first step the user enters the account, a captcha
 * and an ID card number, and a prepare request is sent. When that request succeeds, the ID card
 * number and captcha that were sent are stored and the screen switches to the new-password step.
 * In the second step the user enters the new password twice, and the hashed password is submitted
 * with the stored values. On success the screen sets a result and closes. currentStep controls the
 * shared button and back handling, and changePwd depends on an earlier successful prepare call
 * having filled the stored fields.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tortenor.mobile.commonbase.utils.MD5Utils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityChangepwdBinding
import com.tortenor.mobile.calrorio.ui.static_.ActivityResultCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdateBean
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdatePrepareBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver

/**
 * 身份证码验证-找回密码-重置密码
 *
 */
class SlChangePwdActivity : BaseRxActivity() {

    /**
     * Created in onCreate, and every other method reaches its views through it, so none of them
     * may run before inflation.
     */
    private lateinit var binding: CalrorioActivityChangepwdBinding

    private var currentStep = STEP_VERIFY
    /**
     * These hold the values accepted by the prepare call, not the live field contents, so later
     * edits in the verify view have no effect until another prepare succeeds.
     */
    private var targetIdCardNo = ""
    private var targetCaptcha = ""

    companion object {
        private const val STEP_VERIFY = 1
        private const val STEP_NEW_PWD = 2

        /**
         * The default requestCode of -1 is negative, so Android delivers no result to the caller;
         * a caller must pass a non-negative code to receive CHANGE_PWD_SUCCESS_RESULT_CODE.
         */
        fun launch(activity: Activity, requestCode: Int = -1) {
            activity.startActivityForResult(Intent(activity, SlChangePwdActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityChangepwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after setContentView so the bound views are already attached.
        initData()
        SingleClickUtils.onClick(binding.close) { this.finish() }
        // One button serves both steps and branches on currentStep; a failed check returns early
        // and leaves the step unchanged.
        SingleClickUtils.onClick(binding.changePwdButton) {
            if (currentStep == STEP_VERIFY) {
                if (!checkVerifyAccountRules()) {
                    return@onClick
                }
                changePwdPrepare()
                return@onClick
            }
            if (!checkNewPwdRules()) {
                return@onClick
            }
            changePwd()
        }

        showVerifyAccountView()
    }

    private fun initData() {
        binding.accountVerifyView.setCurrentAccountInfo()
        binding.accountVerifyView.getCaptchaView.setFragmentTag(FragmentId.UserCenterChangePwd.tag)
        binding.accountVerifyView.getCaptchaView.checkLastCaptchaIsEnd()
        // Shows the current user's ID card number from the real-name info, or an empty string when
        // either the user info or the real-name info is null.
        binding.accountVerifyView.idCardTip.text =
            String.format(getString(R.string.calrorio_idcard_check_tip), AccountInfoManager.get().currentUserInfo?.realNameInfo?.idCardNo ?: "")
    }

    override fun onBackPressed() {
        // Back from the new-password step returns to verification without finishing, and the typed
        // passwords stay in their fields.
        if (currentStep == STEP_VERIFY) {
            super.onBackPressed()
        } else {
            // 返回账号验证步骤
            showVerifyAccountView()
        }
    }

    /**
     * The checks run in order (account, captcha, ID card) and stop at the first failure; only the
     * empty ID card case shows a toast here.
     */
    private fun checkVerifyAccountRules(): Boolean {
        // 校验账号验证码
        if (!binding.accountVerifyView.getCaptchaView.checkAccount()) {
            return false
        }
        if (!binding.accountVerifyView.getCaptchaView.checkCaptchaCode()) {
            return false
        }
        // 校验身份证号码
        if (binding.accountVerifyView.currentIdCard.isEmpty()) {
            ToastUtils.show(getString(R.string.calrorio_input_idcardno_hint))
            return false
        }
        return true
    }

    /**
     * Each entry must pass checkPassword on its own before the two are compared, so "abc123" and
     * "abc124", both valid, fail only at the match step.
     */
    private fun checkNewPwdRules(): Boolean {
        // 检查密码
        val newPwd = binding.setNewPwdView.newPwd.text
        var checkResult = EditTextCheckUtils.checkPassword(newPwd)
        if (!checkResult.isSuccess) {
            ToastUtils.show(checkResult.msg)
            return false
        }
        val newPwdConfirm = binding.setNewPwdView.newPwdConfirm.text
        checkResult = EditTextCheckUtils.checkPassword(newPwdConfirm)
        if (!checkResult.isSuccess) {
            ToastUtils.show(checkResult.msg)
            return false
        }
        // 检验两次密码输入是否一致
        if (newPwd != newPwdConfirm) {
            ToastUtils.show(resources.getString(R.string.calrorio_edittext_error_rule_towpwdmatch))
            return false
        }
        return true
    }

    private fun showVerifyAccountView() {
        currentStep = STEP_VERIFY
        binding.accountVerifyView.visibility = View.VISIBLE
        binding.setNewPwdView.root.visibility = View.GONE
        binding.changePwdButton.text = getString(R.string.calrorio_forgetpwd_first_btn_text)
        binding.accountVerifyView.idCardTip.text =
            String.format(getString(R.string.calrorio_idcard_check_tip), AccountInfoManager.get().currentUserInfo?.realNameInfo?.idCardNo ?: "")
    }

    private fun showSetNewPwdView() {
        currentStep = STEP_NEW_PWD
        binding.accountVerifyView.visibility = View.GONE
        binding.setNewPwdView.root.visibility = View.VISIBLE
        // Clears the number from the hidden tip; showVerifyAccountView puts it back.
        binding.accountVerifyView.idCardTip.text = String.format(getString(R.string.calrorio_idcard_check_tip), "")
        binding.changePwdButton.text = getString(R.string.calrorio_registerchangepwd_footbtn_changepwd_text)
    }

    private fun changePwdPrepare() {
        val idCardNo = binding.accountVerifyView.currentIdCard
        // The ID card number and captcha are read once into locals, so the values stored on
        // success are exactly the ones sent.
        val captcha = binding.accountVerifyView.getCaptchaView.captchaCodeText
        val entity = UserCenterPwdUpdatePrepareBean(
            captcha, AccountInfoManager.get().userId, idCardNo,
            AccountInfoManager.get().token, binding.accountVerifyView.verifyType.id
        )
        ApiRequestManager.get().cellPhoneChangePwdPrepare(
            this,"/pwd/v2/modify/prepare",
            entity, object : SwitchAccountHostObserver<Any>() {
                // Only success is handled, so unless this runs the screen stays on verification
                // and nothing is stored.
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    this@SlChangePwdActivity.targetIdCardNo = idCardNo
                    this@SlChangePwdActivity.targetCaptcha = captcha
                    showSetNewPwdView()
                }
            }
        )
    }

    private fun changePwd() {
        // The new password is sent as its MD5 hash, the captcha and ID card come from the prepare
        // step, and verifyType is read from the view again.
        val entity = UserCenterPwdUpdateBean(
            MD5Utils.getMD5(binding.setNewPwdView.newPwd.text), targetCaptcha, AccountInfoManager.get().userId,
            targetIdCardNo, AccountInfoManager.get().token, binding.accountVerifyView.verifyType.id
        )
        ApiRequestManager.get().cellPhoneChangePwd(
            this,"/pwd/v2/cellphone/modify",
            entity, object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // Returns the activity's own launch intent as result data before finishing.
                    this@SlChangePwdActivity.setResult(ActivityResultCode.CHANGE_PWD_SUCCESS_RESULT_CODE, intent)
                    finish()
                }
            }
        )
    }

}
