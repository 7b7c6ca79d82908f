/*
 * Runs a three-step flow that binds or unbinds the current user's email, chosen by a boolean
 * extra. The screen first shows a tip page, then asks for a phone captcha, then an email captcha.
 * Each step is tracked in currentStep, and the confirm button dispatches on it. A successful phone
 * check calls requestEmailBindPrePare and moves the screen to the email step. A successful email
 * check updates AccountInfoManager, returns result code 4000 for bind or 4001 for unbind, and
 * finishes.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioActivityEmailBindBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.EmailBindApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailBindPrepareApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailUnbindApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.BindEmailInfo

//邮件绑定、解绑界面
class SlEmailBindActivity : BaseRxActivity() {

    private lateinit var binding: CalrorioActivityEmailBindBinding

    /**
     * Read once from the launching intent. When the extra is absent it is false, so the screen
     * runs in unbind mode.
     */
    private val isBind:Boolean by lazy {
        intent.getBooleanExtra(ARG_IS_BIND, false)
    }

    /**
     * Holds the number shown in the unbind tip. It defaults to 30 because launch only writes the
     * extra when the caller passes a non-null value.
     */
    private val unbindDateInterval:Int by lazy {
        intent.getIntExtra(ARG_UNBIND_DATE_INTERVAL, 30)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalrorioActivityEmailBindBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //解绑时若当前用户未绑定邮箱则直接关闭
        if(!isBind && AccountInfoManager.get().currentUserInfo?.bindEmail == false){
            // This check is skipped when currentUserInfo is null, because the comparison is then
            // null rather than false. In that case the account check below closes the screen
            // instead.
            finish()
            return
        }

        // The account value is used as the phone number for the captcha view. A null or empty
        // value ends the flow before any listener is set.
        val phone : String? = AccountInfoManager.get().currentUserInfo?.account
        if(phone.isNullOrEmpty()){
            finish()
            return
        }


        // In unbind mode the interval fills the format string as text, so the default 30 is
        // inserted as "30".
        binding.tip.text = if(isBind) getString(R.string.calrorio_bind_email_tip_msg) else String.format(getString(R.string.calrorio_unbind_email_tip_msg), unbindDateInterval.toString())
        binding.getCaptchaView.defaultPhone = phone
        // The email is prefilled only when one is stored and it is non-empty.
        AccountInfoManager.get().currentUserInfo?.email?.let {
            if(it.isNotEmpty()) {
                binding.getCaptchaView.defaultEmail = it
            }
        }

        SingleClickUtils.onClick(binding.close){
            finish()
        }
        SingleClickUtils.onClick(binding.tipCancel){
            finish()
        }
        // Confirming the tip moves the screen to the phone step, which is the only way out of the
        // tip page other than closing.
        SingleClickUtils.onClick(binding.tipConfirm){
            inPhoneVerifyMode()
        }
        SingleClickUtils.onClick(binding.confirm){
            // Both inputs are validated before any request is sent. STEP_TIP has no branch below,
            // but confirm is hidden during that step anyway.
            if(!checkRules()){
                return@onClick
            }

            when(currentStep){
                STEP_PHONE_VERIFY -> {
                    verifyPhone()
                }
                STEP_EMAIL_VERIFY -> {
                    //邮箱验证
                    verifyEmail()
                }
            }
        }
        
        // The screen always opens on the tip page, whatever the mode.
        showTipView()
    }
    
    /**
     * Starts at 0, which matches no step, until showTipView runs at the end of onCreate.
     */
    private var currentStep : Int = 0

    private fun showTipView(){
        currentStep = STEP_TIP
        binding.tipGroup.visibility = View.VISIBLE
        binding.getCaptchaView.visibility = View.GONE
        binding.confirm.visibility = View.GONE
        
        binding.title.text = if(isBind) getString(R.string.calrorio_bind_email_tip_title) else getString(R.string.calrorio_unbind_email_tip_title)
    }
    
    private fun inPhoneVerifyMode(){
        currentStep = STEP_PHONE_VERIFY
        // The fragment tag depends on both the mode and the step, so the phone step in bind mode
        // and the phone step in unbind mode are tagged separately.
        binding.getCaptchaView.setFragmentTag(if(isBind) FragmentId.UserCenterBindEmailWithPhonePreCheck.tag else FragmentId.UserCenterUnbindEmailWithPhonePreCheck.tag)
        binding.getCaptchaView.inPhoneType()
        binding.tipGroup.visibility = View.GONE
        binding.getCaptchaView.visibility = View.VISIBLE
        binding.confirm.visibility = View.VISIBLE

        binding.title.text =  getString(R.string.calrorio_bind_email_verify_phone_title)
        binding.confirm.text = getString(R.string.calrorio_next)
        binding.getCaptchaView.accountEditText.editText.hint = getString(R.string.calrorio_input_oldphone_tip)
        binding.getCaptchaView.tipTv.visibility = View.GONE
    }
    
    private fun inEmailVerifyMode(){
        currentStep = STEP_EMAIL_VERIFY
        binding.getCaptchaView.setFragmentTag(if(isBind) FragmentId.UserCenterBindEmail.tag else FragmentId.UserCenterUnbindEmail.tag)
        // Focus is cleared from the captcha field before the view switches to email input.
        binding.getCaptchaView.captchaCodeEditText.clearFocus()
        binding.getCaptchaView.inEmailType()
        binding.tipGroup.visibility = View.GONE
        binding.getCaptchaView.visibility = View.VISIBLE
        binding.confirm.visibility = View.VISIBLE

        binding.title.text =  if(isBind) getString(R.string.calrorio_bind_email_verify_email_title) else  getString(R.string.calrorio_unbind_email_verify_email_title)
        binding.confirm.text = if(isBind) getString(R.string.calrorio_bind_email_verify_email_btn) else getString(R.string.calrorio_unbind_email_verify_email_btn)
        binding.getCaptchaView.accountEditText.editText.hint = getString(R.string.calrorio_bind_email_verify_email_input_hint)
        binding.getCaptchaView.tipTv.visibility = View.GONE
    }
    
    /**
     * The checks short-circuit: the captcha code is checked only after the account passes.
     */
    private fun checkRules() : Boolean{
        return if(!binding.getCaptchaView.checkAccount()){
            false
        }else if(!binding.getCaptchaView.checkCaptchaCode()){
            false
        }else {
            true
        }
    }
    
    private fun verifyPhone(){
        // If there is no user id or token, the request is never sent and the step stays as it is.
        val userId : Long = AccountInfoManager.get().userId?: return
        val token = AccountInfoManager.get().token ?: return

        val captchaCode = binding.getCaptchaView.captchaCodeText
        // The server receives type 1 for bind and 2 for unbind.
        val type = when(isBind){
            true -> 1
            else -> 2
        }

        val requestBean = EmailBindPrepareApiRequestBean(captchaCode, type,  userId, token)
        
        // Only onSuccess is overridden here. Any other outcome is left to
        // SwitchAccountHostObserver, and the screen stays on the phone step.
        ApiRequestManager.get().requestEmailBindPrePare(this, requestBean, object : SwitchAccountHostObserver<Any>(){
            override fun onSuccess(apiResult: ApiResult<Any>) {
                this@SlEmailBindActivity.inEmailVerifyMode()
            }
        })
    }
    
    private fun verifyEmail(){
        val userId : Long = AccountInfoManager.get().userId?: return
        val token = AccountInfoManager.get().token ?: return

        if(isBind){
            val captchaCode = binding.getCaptchaView.captchaCodeText
            val email = binding.getCaptchaView.emailText
            val bindRequestBean = EmailBindApiRequestBean(email, captchaCode, userId, token)
            ApiRequestManager.get().requestEmailBind(this, bindRequestBean, object : SwitchAccountHostObserver<BindEmailInfo>(){
                override fun onSuccess(apiResult: ApiResult<BindEmailInfo>) {
                    // The email the server returns takes priority. If the response has no data or
                    // no email, the typed email is used instead.
                    val bindEmail = apiResult.data?.email ?: binding.getCaptchaView.emailText
                    AccountInfoManager.get().updateUserEmail(bindEmail)
                    // The launching intent is reused as the result intent, with the bound email
                    // stored under RESULT_ARG_EMAIL.
                    intent.putExtra(RESULT_ARG_EMAIL, bindEmail)
                    setResult(4000, intent)
                    this@SlEmailBindActivity.finish()
                }
            })
        }else{
            val captchaCode = binding.getCaptchaView.captchaCodeText
            val unbindRequestBean = EmailUnbindApiRequestBean(userId, token, captchaCode)
            ApiRequestManager.get().requestEmailUnbind(this, unbindRequestBean, object : SwitchAccountHostObserver<Any>(){
                override fun onSuccess(apiResult: ApiResult<Any>) {
                    // The stored email is cleared. The unbind result 4001 carries no email extra.
                    AccountInfoManager.get().updateUserEmail(null)
                    setResult(4001, intent)
                    this@SlEmailBindActivity.finish()
                }
            })
        }
       
    }

    companion object {

        /**
         * This is the public key callers use to read the bound email from the result intent.
         */
        const val RESULT_ARG_EMAIL = "email"

        private const val ARG_IS_BIND = "is_bind"  // true -> 绑定， false -> 解绑
        private const val ARG_UNBIND_DATE_INTERVAL = "unbind_date_interval"
        
        /**
         * These are the values of currentStep, in the order the screen moves through them.
         */
        private const val STEP_TIP = 1
        private const val STEP_PHONE_VERIFY = 2
        private const val STEP_EMAIL_VERIFY = 3

        /**
         * 显示邮件绑定或者解绑界面
         */
        fun launch(activity: Activity, isBind : Boolean, unbindDateInterval: Int? = null , requestCode:Int = -1){
            // With the default requestCode of -1, startActivityForResult does not deliver a result
            // back to the caller.
            val intent = Intent(activity, SlEmailBindActivity::class.java)
            intent.putExtra(ARG_IS_BIND, isBind)
            // If unbindDateInterval is null, no extra is written, so the screen falls back to 30.
            unbindDateInterval?.let {
                intent.putExtra(ARG_UNBIND_DATE_INTERVAL, it)
            }
            activity.startActivityForResult(intent, requestCode)
        }


    }
}
