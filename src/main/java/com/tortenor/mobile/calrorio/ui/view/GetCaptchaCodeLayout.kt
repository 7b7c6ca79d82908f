/*
 * A compound view that asks the server to send a verification code to a phone number or email
 * address and then locks the address field while a countdown runs on the request button. The
 * screen calls inPhoneType or inEmailType to pick a mode, and each switch stashes the other mode's
 * unsent text in fields before restoring this mode's text. A tap on the button runs getCaptcha,
 * whose callback starts a coroutine countdown on success. The last address and request time are
 * saved in shared preferences under the fragment tag, so checkLastCaptchaIsEnd can resume an
 * unfinished countdown when the view is shown again.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioViewCaptchaBinding
import com.tortenor.mobile.calrorio.ui.static_.ErrorCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CaptchaApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailCaptchaApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.VerifyType

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GetCaptchaCodeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The TYPE_ numbers are sent to the server as the purpose of the code request.
     * DEFAULT_CAPTCHA_LIMITTIME is the wait in seconds before another request.
     */
    companion object {
        private const val PHONE = "phone"
        private const val EMAIL = "email"
        private const val TYPE_LOGIN = 1
        private const val TYPE_CHANGE_PHONE = 2
        private const val TYPE_REGISTER = 3
        private const val TYPE_CHANGE_PWD = 4
        private const val TYPE_FORGET_PWD = 5
        private const val TYPE_BIND = 6
        private const val TYPE_UNBIND = 7
        private const val TYPE_REAL_NAME = 8
        private const val TYPE_DELETE = 9
        private const val TYPE_MIGRATE = 10
        private const val PHONE_CAPTCHA_TIME = "phone_captcha_time"
        private const val EMAIL_CAPTCHA_TIME = "email_captcha_time"
        private const val DEFAULT_CAPTCHA_LIMITTIME = 60
    }

    /**
     * The layout is inflated into this view as its parent on first access, and that first access
     * happens in init.
     */
    private val binding: CalrorioViewCaptchaBinding by lazy {
        CalrorioViewCaptchaBinding.inflate(LayoutInflater.from(context), this)
    }
    private var countDownJob: Job? = null
    /**
     * Countdown coroutines start in this scope, so their UI updates are posted back to the main
     * thread.
     */
    private var coroutineScope = MainScope()
    /**
     * This decides which validator, request bean, preference keys and draft fields are used. The
     * countdown loop also compares against it to stop when the mode changes.
     */
    private var verifyType = VerifyType.PHONE;
    /**
     * The tag picks the request type code and the tracking event names, and its string form names
     * the preference group that holds the last address and request time.
     */
    var fragmentTag: String? = null
    /**
     * These hold the text of the mode that is not shown, so switching back restores what the user
     * typed.
     */
    private var emailInput = ""
    private var emailCaptchaInput = ""
    private var phoneInput = ""
    private var phoneCaptchaInput = ""
    /**
     * A non-empty default hides the editable field, shows the preset address instead, and takes
     * precedence in the get…Text methods.
     */
    var defaultEmail = ""
    var defaultPhone = ""

    /** Property forms of the getters below, which the screens use. */
    val accountEditText: CustomEditText get() = getAccountEditText()
    val captchaCodeEditText: CustomEditText get() = getCaptchaCodeEditText()
    val tipTv: TextView get() = getTipTv()
    val phoneNumberText: String get() = getPhoneNumberText()
    val emailText: String get() = getEmailText()
    val captchaCodeText: String get() = getCaptchaCodeText()

    init {
        // The Done action closes the keyboard instead of moving focus to the code field.
        binding.accountEditText.inputLayout.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.getCodeButton.setOnClickListener {
            getCaptcha()
        }
    }

    /**
     * On the JVM the public setter of fragmentTag has the same signature, so this function needs
     * another JVM name.
     */
    @JvmName("setFragmentTagOf")
    fun setFragmentTag(tag: String) {
        fragmentTag = tag
    }

    /**
     * The current field values are stored as email drafts before the phone drafts are loaded, so
     * this assumes the view was in email mode until now.
     */
    fun inPhoneType() {
        verifyType = VerifyType.PHONE;
        emailInput = binding.accountEditText.text
        emailCaptchaInput = binding.codeEditText.text
        binding.accountEditText.text = phoneInput
        binding.codeEditText.text = phoneCaptchaInput
        binding.accountEditText.setLeftIcon(R.drawable.calrorio_icon_phone)
        binding.accountEditText.editText.hint =
                resources.getString(R.string.calrorio_input_phone_hint)
        // Phone input uses an input type taken from resources, while email mode uses plain text.
        binding.accountEditText.editText.inputType =
                resources.getInteger(R.integer.calrorio_editview_input_type)
        binding.accountText.text = String.format(
                resources.getString(R.string.calrorio_input_phone_default_text), defaultPhone)
        if (defaultPhone.isNotEmpty()) {
            binding.accountText.visibility = View.VISIBLE
            binding.accountEditText.visibility = View.GONE
        } else {
            binding.accountText.visibility = View.GONE
            binding.accountEditText.visibility = View.VISIBLE
        }

        // Setting the text programmatically can leave the cursor at the start, so a focused field
        // has its cursor moved to the end.
        if (binding.accountEditText.hasFocus()) {
            binding.accountEditText.moveCursorToEnd()
        }
        if (binding.codeEditText.hasFocus()) {
            binding.codeEditText.moveCursorToEnd()
        }
        // This resumes or clears the countdown for the mode just selected, because each mode
        // stores its own request time.
        checkLastCaptchaIsEnd()
    }

    fun inEmailType() {
        verifyType = VerifyType.EMAIL;
        phoneInput = binding.accountEditText.text
        phoneCaptchaInput = binding.codeEditText.text
        binding.accountEditText.text = emailInput
        binding.codeEditText.text = emailCaptchaInput
        binding.accountEditText.setLeftIcon(R.drawable.calrorio_icon_email)
        binding.accountEditText.editText.hint =
                resources.getString(R.string.calrorio_input_email_hint)
        binding.accountText.text = String.format(
                resources.getString(R.string.calrorio_input_email_default_text), defaultEmail)
        binding.accountEditText.editText.inputType = InputType.TYPE_CLASS_TEXT
        if (defaultEmail.isNotEmpty()) {
            binding.accountText.visibility = View.VISIBLE
            binding.accountEditText.visibility = View.GONE
        } else {
            binding.accountText.visibility = View.GONE
            binding.accountEditText.visibility = View.VISIBLE
        }
        if (binding.accountEditText.hasFocus()) {
            binding.accountEditText.moveCursorToEnd()
        }
        if (binding.codeEditText.hasFocus()) {
            binding.codeEditText.moveCursorToEnd()
        }
        checkLastCaptchaIsEnd()
    }

    @JvmName("accountEditTextOf")
    fun getAccountEditText(): CustomEditText {
        return binding.accountEditText
    }

    @JvmName("captchaCodeEditTextOf")
    fun getCaptchaCodeEditText(): CustomEditText {
        return binding.codeEditText
    }

    fun getCodeBtn(): CaptchaCodeButton {
        return binding.getCodeButton
    }

    @JvmName("tipTvOf")
    fun getTipTv(): TextView {
        return binding.tip;
    }

    /**
     * The button shows its progress state until a callback returns. An image-verification failure
     * makes this method run again once the dialog's callback fires.
     */
    private fun getCaptcha() {
        if (!checkAccount()) {
            //手机号或者邮箱格式不对则不请求
            return
        }
        binding.getCodeButton.showCodePb();
        // One callback serves both the phone and email requests, and it reads verifyType when a
        // response comes back.
        val callback = object : SwitchAccountHostObserver<Any>() {
            override fun onSuccess(apiResult: ApiResult<Any>) {
                handleGetCaptchSuccess()
                when (fragmentTag) {
                    FragmentId.ManualLogin.tag -> DataTrackManager.get().trackOnce("sdk_login_captcha")
                    FragmentId.Register.tag -> DataTrackManager.get().trackOnce("sdk_register_captcha")
                    FragmentId.MigrateBindAccount.tag -> DataTrackManager.get().trackOnce("sdk_migrate_captcha")
                }
            }

            override fun onFail(apiResult: ApiResult<*>) {
                // 104204: an image verification has to be passed first
                if (apiResult.code == ErrorCode.ACCOUNT_NEED_IMAGE_VERIFY) {
                    val activity = ContextUtils.get().activity
                    if (activity != null) {
                        // The address is chosen the same way as in the request, preferring a
                        // preset default over the typed text.
                        ImageVerifyDialog.check(activity, when (verifyType) {
                            VerifyType.EMAIL -> getEmailText()
                            else -> getPhoneNumberText()
                        }, verifyType) {
                            getCaptcha()
                        }
                    }
                } else {
                    super.onFail(apiResult)
                }
                // The button is reset 100 ms later, after any failure handling above has run.
                binding.getCodeButton.postDelayed({
                    binding.getCodeButton.backToNormal()
                }, 100)
                // The whole failed result is serialized into the tracking event as result_msg, or
                // left out if serialization returns null.
                val map = HashMap<String, String>()
                JsonBox.get().toJsonString(apiResult)?.let {
                    map["result_msg"]=it
                }
                when (fragmentTag) {
                    FragmentId.ManualLogin.tag -> DataTrackManager.get().trackOnce("sdk_login_captcha_fail", map)
                    FragmentId.Register.tag -> DataTrackManager.get().trackOnce("sdk_register_captcha_fail", map)
                    FragmentId.MigrateBindAccount.tag -> DataTrackManager.get().trackOnce("sdk_migrate_captcha_fail", map)
                }
            }
        }
        when (verifyType) {
            VerifyType.PHONE -> {
                //请求验证码
                val type = when (fragmentTag) {
                    FragmentId.ManualLogin.tag -> TYPE_LOGIN
                    FragmentId.UserCenterOldAccountVerify.tag,
                    FragmentId.UserCenterChangeNewAccount.tag -> TYPE_CHANGE_PHONE
                    FragmentId.UserCenterChangePwd.tag -> TYPE_CHANGE_PWD
                    FragmentId.ChangePwd.tag -> TYPE_FORGET_PWD
                    FragmentId.Register.tag -> TYPE_REGISTER
                    FragmentId.MigrateBindAccount.tag -> TYPE_MIGRATE
                    FragmentId.UserCenterUnbindEmailWithPhonePreCheck.tag -> TYPE_UNBIND
                    FragmentId.UserCenterBindEmailWithPhonePreCheck.tag -> TYPE_BIND
                    else -> -1
                }
                // userId and token come from the current user and are null when nobody is signed
                // in, such as during login or registration.
                val bean = CaptchaApiRequestBean(getPhoneNumberText(), type, AccountInfoManager.get().currentUserInfo?.userId, AccountInfoManager.get().currentUserInfo?.token)
                ApiRequestManager.get().requestCaptcha(bean, callback)
            }
            VerifyType.EMAIL -> {
                //请求邮件验证码
                val type = when (fragmentTag) {
                    FragmentId.ChangePwd.tag -> TYPE_FORGET_PWD
                    FragmentId.UserCenterBindEmail.tag -> TYPE_BIND
                    FragmentId.UserCenterUnbindEmail.tag -> TYPE_UNBIND
                    FragmentId.UserCenterChangePwd.tag -> TYPE_CHANGE_PWD
                    FragmentId.UserCenterOldAccountVerify.tag -> TYPE_CHANGE_PHONE
                    else -> return
                }
                val bean = EmailCaptchaApiRequestBean(getEmailText(), type, AccountInfoManager.get().currentUserInfo?.userId, AccountInfoManager.get().currentUserInfo?.token)
                ApiRequestManager.get().requestEmailCaptcha(bean, callback)
            }
        }
    }

    /**
     * A success saves the address and time before the countdown starts, so a later
     * checkLastCaptchaIsEnd can resume the countdown.
     */
    private fun handleGetCaptchSuccess() {
        binding.getCodeButton.showCodeText()
        if (verifyType == VerifyType.PHONE) {
            savePhoneAndCaptchaTime()
        } else {
            saveEmailAndCaptchaTime()
        }
        // Any earlier countdown is cancelled so that two jobs never update the button at once.
        countDownJob?.cancel()
        countDownJob = generateCaptchaCountDownJob(DEFAULT_CAPTCHA_LIMITTIME)
        countDownJob?.start()
    }

    private fun savePhoneAndCaptchaTime() {
        // A null tag becomes the string "null" here, so all untagged views share one preference
        // group.
        SharedPreferencesUtils.setString(context, fragmentTag.toString(), PHONE, binding.accountEditText.text)
        SharedPreferencesUtils.setLong(context, fragmentTag.toString(), PHONE_CAPTCHA_TIME, Date().time)
    }

    private fun saveEmailAndCaptchaTime() {
        SharedPreferencesUtils.setString(context, fragmentTag.toString(), EMAIL, binding.accountEditText.text)
        SharedPreferencesUtils.setLong(context, fragmentTag.toString(), EMAIL_CAPTCHA_TIME, Date().time)
    }

    /**
     * This is public so a screen can resume the countdown, for example after setting fragmentTag,
     * which changes the preference group that is read.
     */
    fun checkLastCaptchaIsEnd() {
        val lastGetCaptchaTime: Long
        val lastPhoneOrEmail: String
        when (verifyType) {
            VerifyType.PHONE -> {
                lastPhoneOrEmail = SharedPreferencesUtils.getString(context, fragmentTag.toString(), PHONE)
                lastGetCaptchaTime = SharedPreferencesUtils.getLong(context, fragmentTag.toString(), PHONE_CAPTCHA_TIME)
            }
            VerifyType.EMAIL -> {
                lastPhoneOrEmail = SharedPreferencesUtils.getString(context, fragmentTag.toString(), EMAIL)
                lastGetCaptchaTime = SharedPreferencesUtils.getLong(context, fragmentTag.toString(), EMAIL_CAPTCHA_TIME)
            }
        }
        // Whole seconds are left from the 60-second window. A request made 25,400 ms ago gives 60
        // - 25 = 35 seconds to resume. A request 70 s ago gives -10, which resets the button.
        val countDownTime: Long = DEFAULT_CAPTCHA_LIMITTIME - (Date().time - lastGetCaptchaTime) / 1000
        if (countDownTime > 0) {
            // The button is moved through the same progress-then-text states as a live request,
            // and the saved address is restored so the locked field shows where the code went.
            binding.getCodeButton.showCodePb()
            binding.accountEditText.editText.setText(lastPhoneOrEmail)
            binding.getCodeButton.showCodeText()
            countDownJob?.cancel()
            countDownJob = generateCaptchaCountDownJob(countDownTime.toInt())
            countDownJob?.start()
        } else {
            countDownJob?.cancel()
            countDownJob = null
            getCaptchTextChangeToNormal()
        }
    }

    /**
     * The job counts down from clock, one step per second. The first step shows clock - 1 right
     * away, and the button is restored when the count reaches 0.
     */
    private fun generateCaptchaCountDownJob(clock: Int): Job {
        return coroutineScope.async(Dispatchers.Default) {
            var leftTime = clock
            val displayString = resources.getString(R.string.calrorio_captchacode_btn_loading)
            // The mode is captured at start, so a switch to the other mode ends this loop and
            // leaves that mode's countdown to checkLastCaptchaIsEnd.
            val currentType = verifyType
            while (currentType == verifyType) {
                leftTime--
                withContext(Dispatchers.Main) {
                    // The mode is checked again on the main thread because it may change between
                    // the loop test and this dispatch.
                    if (currentType == verifyType) {
                        val curDisplayString = String.format(displayString, leftTime)
                        // The address field stays disabled during the countdown so the address
                        // cannot be changed after the code was sent. It is enabled again in
                        // getCaptchTextChangeToNormal.
                        binding.accountEditText.inputLayout.isEnabled = false
                        binding.getCodeButton.updataText(curDisplayString)
                    }
                }
                if (leftTime <= 0) {
                    withContext(Dispatchers.Main) {
                        // countDownJob is this job, so the cancel inside this call ends the loop
                        // at the following delay.
                        getCaptchTextChangeToNormal()
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * This restores the idle state whether it is called on timeout, when no countdown is pending,
     * or by the screen.
     */
    fun getCaptchTextChangeToNormal() {
        countDownJob?.cancel()
        countDownJob = null
        binding.getCodeButton.backToNormal()
        binding.accountEditText.inputLayout.isEnabled = true
    }

    /**
     * Only emptiness is checked here, and the server validates the code itself.
     */
    fun checkCaptchaCode(): Boolean {
        if (TextUtils.isEmpty(binding.codeEditText.text)) {
            ToastUtils.show(context.getString(R.string.calrorio_edittext_error_emtpy_captcha))
            return false
        }
        return true
    }

    /**
     * The failure message from the validator is shown as a toast when it is present, and false
     * blocks the request in getCaptcha.
     */
    fun checkAccount(): Boolean {
        // a preset phone number or email is not checked again
        if (verifyType == VerifyType.PHONE && defaultPhone.isNotEmpty()) return true
        if (verifyType == VerifyType.EMAIL && defaultEmail.isNotEmpty()) return true
        val result = when (verifyType) {
            VerifyType.PHONE -> EditTextCheckUtils.checkPhoneNumber(getPhoneNumberText())
            VerifyType.EMAIL -> EditTextCheckUtils.checkEmail(getEmailText())
        }
        if (!result.isSuccess) {
            result.msg?.let {
                ToastUtils.show(it)
            }
            return false
        }
        return true
    }

    @JvmName("phoneNumberTextOf")
    fun getPhoneNumberText(): String {
        // A preset default phone takes precedence over anything typed, since the field is hidden
        // in that case.
        return if (defaultPhone.isEmpty()) binding.accountEditText.text else defaultPhone
    }

    @JvmName("emailTextOf")
    fun getEmailText(): String {
        return if (defaultEmail.isEmpty()) binding.accountEditText.text else defaultEmail
    }

    @JvmName("captchaCodeTextOf")
    fun getCaptchaCodeText(): String {
        return binding.codeEditText.text
    }

    /**
     * The countdown is cancelled so it stops updating views that are no longer attached. The saved
     * time still lets it resume later.
     */
    override fun onDetachedFromWindow() {
        countDownJob?.cancel()
        countDownJob = null
        super.onDetachedFromWindow()
    }
}
