/*
 * Runs a three-step flow that moves the account to a new phone number: a tip page, then a check of
 * the old account, then confirmation of the new number. A single step field records which page is
 * showing, and the shared confirm button acts on it. Tapping confirm on the tip opens the
 * old-account page. A successful old-account request opens the new-number page, and a successful
 * new-number request sets a success result and closes the screen. Each page method hides the other
 * groups and rewrites the title, so any page can follow any other without leftover views.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityChangeaccountBinding
import com.tortenor.mobile.calrorio.ui.static_.ActivityResultCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.UserCenterVerifyNewMobileBean
import com.tortenor.mobile.star.api.bean.UserCenterVerifyOldAccountBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver

class SlChangeAccountActivity : BaseRxActivity() {

    private lateinit var binding: CalrorioActivityChangeaccountBinding
    /**
     * Starts at 0, which matches no step constant; onCreate sets STEP_TIP before any click can
     * arrive.
     */
    private var currentStep = 0

    companion object {
        /**
         * Intent extra key for the date string that is formatted into the tip text.
         */
        private const val ARG_CHANGE_DATE = "change_date"
        /**
         * Steps run 1, 2, 3; the confirm handler acts only on 2 and 3.
         */
        private const val STEP_TIP = 1             //第1步，提示
        private const val STEP_VERIFY_OLD_ACCOUNT = 2   //第2步，校验老账号
        private const val STEP_VERIFY_NEW_PHONE = 3     //第3步，校验新手机号

        /**
         * A negative request code makes Android behave as with startActivity, so with the default
         * -1 the caller never receives the success result code; pass a code of 0 or more to get
         * it.
         */
        fun launch(activity: Activity, date: String, requestCode: Int = -1) {
            val intent = Intent(activity, SlChangeAccountActivity::class.java)
            intent.putExtra(ARG_CHANGE_DATE, date)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityChangeaccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, getStringExtra returns null and the formatted tip shows the
        // word "null".
        binding.tip.text = getString(R.string.calrorio_changeaccounttip, intent.getStringExtra(ARG_CHANGE_DATE))

        SingleClickUtils.onClick(binding.close) {
            finish()
        }

        SingleClickUtils.onClick(binding.tipCancel) {
            finish()
        }

        SingleClickUtils.onClick(binding.tipConfirm) {
            showOldAccountVerifyView()
        }

        // One button serves steps 2 and 3: each branch runs its local checks first and sends a
        // request only if they all pass. On STEP_TIP the when matches nothing, and the button is
        // hidden there anyway.
        SingleClickUtils.onClick(binding.confirm) {
            when(currentStep) {
                STEP_VERIFY_OLD_ACCOUNT -> {
                    if (!checkOldAccountRules()) return@onClick
                    verifyOldAccount()
                }
                STEP_VERIFY_NEW_PHONE -> {
                    if (!checkNewAccountRules()) return@onClick
                    verifyNewAccount()
                }
            }
        }

        //1. 先看提示页面
        showChangeAccountTipView()
    }



    /** STEP 1: 换绑手机号提示页面 */
    private fun showChangeAccountTipView() {
        //1. 更新step
        currentStep = STEP_TIP

        //2. 更新ui
        binding.tipGroup.visibility = View.VISIBLE
        binding.accountVerifyView.visibility = View.GONE
        binding.newAccountView.visibility = View.GONE
        binding.confirm.visibility = View.GONE

        //3. 更新title
        binding.title.text = getString(R.string.calrorio_warmtip)
    }


    /** STEP 2: 老手机号安全验证页面 */
    private fun showOldAccountVerifyView() {
        // Loads the current account into the verify view before showing it. A null ID card number
        // in the tip below becomes an empty string.
        binding.accountVerifyView.setCurrentAccountInfo()

        //1. 更新step
        currentStep = STEP_VERIFY_OLD_ACCOUNT

        //2. 更新ui
        binding.tipGroup.visibility = View.GONE
        binding.newAccountView.visibility = View.GONE
        binding.accountVerifyView.visibility = View.VISIBLE
        binding.confirm.visibility = View.VISIBLE

        //3. 更新身份证号提示
        binding.accountVerifyView.idCardTip.text = String.format(
            getString(R.string.calrorio_idcard_check_tip),
            AccountInfoManager.get().currentUserInfo?.realNameInfo?.idCardNo ?: "")

        //4. 更新title
        binding.title.text = getString(R.string.calrorio_safecheck)

        //5. 更新底部
        binding.confirm.text = getString(R.string.calrorio_next)

        //6. 更新旧手机校验ui
        binding.accountVerifyView.getCaptchaView.fragmentTag = FragmentId.UserCenterOldAccountVerify.tag
        // The same captcha view type is reused on both steps, so the fragment tag, hint and tip
        // visibility must be set each time a page opens.
        binding.accountVerifyView.getCaptchaView.accountEditText.editText.hint = getString(R.string.calrorio_input_oldphone_tip)
        // Hidden here but shown on step 3, so both pages must set it explicitly.
        binding.accountVerifyView.getCaptchaView.tipTv.visibility = View.GONE

        //7. 倒计时查一下剩余时间
        binding.accountVerifyView.getCaptchaView.checkLastCaptchaIsEnd()
    }

    /** STEP 3: 新手机号页面 */
    private fun showNewAccountVerifyView() {
        //1. 更新step
        currentStep = STEP_VERIFY_NEW_PHONE

        //2. 更新ui
        binding.tipGroup.visibility = View.GONE
        binding.accountVerifyView.visibility = View.GONE
        binding.newAccountView.visibility = View.VISIBLE
        binding.confirm.visibility = View.VISIBLE

        //3. 更新title
        binding.title.text = getString(R.string.calrorio_changgeaccount)

        //4. 更新底部
        binding.confirm.text = getString(R.string.calrorio_changgeaccount_sure)

        //5. 更新新手机校验ui
        binding.newAccountView.fragmentTag = FragmentId.UserCenterChangeNewAccount.tag
        binding.newAccountView.accountEditText.editText.hint = getString(R.string.calrorio_input_newphone_tip)
        binding.newAccountView.tipTv.text = getString(R.string.calrorio_changgeaccount_phone_tip)
        binding.newAccountView.tipTv.visibility = View.VISIBLE

        //6. 倒计时查一下剩余时间
        binding.newAccountView.checkLastCaptchaIsEnd()
    }



    /** 校验老账号规则 */
    private fun checkOldAccountRules(): Boolean {
        // The checks run in order and stop at the first failure; only the ID card check below
        // shows its own toast in this class.
        if (!binding.accountVerifyView.getCaptchaView.checkAccount()) {
            return false
        }

        if (!binding.accountVerifyView.getCaptchaView.checkCaptchaCode()) {
            return false
        }

        if (binding.accountVerifyView.currentIdCard.isEmpty()) {
            ToastUtils.show(getString(R.string.calrorio_input_idcardno_hint))
            return false
        }

        return true
    }

    /** 校验新账号规则 */
    private fun checkNewAccountRules(): Boolean {
        if (!binding.newAccountView.checkAccount()) {
            return false
        }

        if (!binding.newAccountView.checkCaptchaCode()) {
            return false
        }

        return true
    }



    /** 校验老账号 */
    private fun verifyOldAccount() {
        // If the user ID or token is null, the method returns with no request and no message.
        val userId = AccountInfoManager.get().userId ?: return
        val token = AccountInfoManager.get().token ?: return
        val oldMobile = binding.accountVerifyView.getCaptchaView.captchaCodeText
        val oldIdno = binding.accountVerifyView.currentIdCard
        // The ID of the chosen verify type is sent as the captcha type.
        val oldMobileCaptchaType = binding.accountVerifyView.verifyType.id
        val bean = UserCenterVerifyOldAccountBean(userId, token, oldMobile, oldIdno, oldMobileCaptchaType)
        // Only onSuccess is overridden. On any other outcome currentStep stays at step 2, so the
        // user can press confirm again.
        ApiRequestManager.get().userCenterVerifyOldAccount(
            this,
            "/user/v2/changemobilecheckold",
            bean,
            object : SwitchAccountHostObserver<Any>() {
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // Moving to step 3 only after the server accepts the old account keeps the
                    // new-number page unreachable without that check.
                    showNewAccountVerifyView()
                }
            })
    }

    /** 校验新账号，换绑成功 */
    private fun verifyNewAccount() {
        //老手机号校验基础信息
        val userId = AccountInfoManager.get().userId ?: return
        // Same silent return as in verifyOldAccount when the user ID or token is missing.
        val token = AccountInfoManager.get().token ?: return

        //新手机号验证码
        val newMobileCaptchaPhoneNumber = binding.newAccountView.phoneNumberText
        // The phone number and code both come from the same view that checkNewAccountRules just
        // validated.
        val newMobileCaptchaCode = binding.newAccountView.captchaCodeText

        //调用接口，校验新手机号
        val bean = UserCenterVerifyNewMobileBean(userId, token, newMobileCaptchaPhoneNumber, newMobileCaptchaCode)
        ApiRequestManager.get().userCenterVerifyNewMobile(
            this,
            "/user/v2/changemobileconfirm",
            bean,
            object : SwitchAccountHostObserver<Any>() {
                // Returns the launching intent with the success code, so a caller that used a
                // non-negative request code can refresh the account state.
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    //成功关页面
                    setResult(ActivityResultCode.CHANGE_ACCOUNT_SUCCESS_RESULT_CODE, intent)
                    // Closes only on success; on failure the new-number page stays open for
                    // another attempt.
                    finish()
                }
            })
    }
}
