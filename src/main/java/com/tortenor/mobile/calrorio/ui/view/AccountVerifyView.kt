/*
 * Lets the user pick phone or email verification from a popup list anchored under the verifyType
 * label, and exposes the entered account, ID card number and captcha view. Picking an entry
 * assigns verifyType, whose setter calls refresh; refresh updates the label text, which popup
 * entries are visible, and the captcha view's mode. setCurrentAccountInfo fills the default phone
 * and email from the current user info and records whether an email exists, so the email choice
 * can be hidden in phone mode, then refreshes.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.commonsdk.extensions.getRectOnScreen
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioViewAccountVerifyBinding
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.common.eneity.VerifyType

class AccountVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The first access, made in init, inflates the layout with this view as its parent.
     */
    private val binding: CalrorioViewAccountVerifyBinding by lazy {
        CalrorioViewAccountVerifyBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * 两种可切换的验证方式
     */
    private val emailTypeView by lazy { generateVerifyTypeView(VerifyType.EMAIL) }
    private val phoneTypeView by lazy { generateVerifyTypeView(VerifyType.PHONE) }

    /**
     * 切换弹窗
     */
    private val popupWindow by lazy {
        PopupWindow(this).apply {
            // The popup is first built inside the click listener, so by then the label has been
            // laid out and its width is the measured one.
            width = binding.verifyType.width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.calrorio_edittext_selector
                )
            )
            contentView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(phoneTypeView)
                addView(emailTypeView)
            }
        }
    }

    private var hasEmail = true
    /**
     * The initializer skips the custom setter, so the init block assigns PHONE again to run
     * refresh once.
     */
    var verifyType: VerifyType = VerifyType.PHONE
        private set(value) {
            field = value
            refresh()
        }

    init {
        binding.verifyType.setOnClickListener {
            val rect = Rect()
            binding.verifyType.getRectOnScreen(rect)
            // Uses screen coordinates with a top-start gravity so the popup appears just below the
            // label, e.g. label top 400px and height 100px gives y = 500.
            popupWindow.showAtLocation(
                binding.verifyType,
                Gravity.TOP or Gravity.START,
                rect.left,
                rect.top + binding.verifyType.height
            )
        }

        // 初始使用手机验证
        verifyType = VerifyType.PHONE
    }

    private fun inEmailVerify() {
        binding.verifyType.text = verifyType.text
        emailTypeView.visibility = VISIBLE
        phoneTypeView.visibility = VISIBLE
        binding.getCaptchaView.inEmailType()
    }

    private fun inPhoneVerify() {
        binding.verifyType.text = verifyType.text
        // hasEmail starts true, so the email choice shows until setCurrentAccountInfo finds no
        // email.
        emailTypeView.visibility = if (hasEmail) VISIBLE else GONE
        phoneTypeView.visibility = VISIBLE
        binding.getCaptchaView.inPhoneType()
    }

    /**
     * Builds one full-width, 35dp-tall entry for the popup list.
     */
    private fun generateVerifyTypeView(type: VerifyType): TextView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.dp2px(35))
        val padding = resources.dp2px(2)
        setPadding(padding, padding, padding, padding)
        text = type.text
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        setOnClickListener {
            // The popup is closed first, then the assignment triggers refresh through the setter.
            popupWindow.dismiss()
            verifyType = type
        }
    }

    /**
     * As an expression body this when must cover every VerifyType value, so a new type needs a
     * branch here and in currentAccount.
     */
    private fun refresh() = when (verifyType) {
        VerifyType.EMAIL -> inEmailVerify()
        VerifyType.PHONE -> inPhoneVerify()
    }

    /**
     * 获取身份证提示信息控件
     */
    val idCardTip get() = binding.idCardTip

    /**
     * 获取当前选中的账号信息
     */
    val currentAccount get() = when (verifyType) {
        VerifyType.PHONE -> binding.getCaptchaView.phoneNumberText
        VerifyType.EMAIL -> binding.getCaptchaView.emailText
    }

    /**
     * 获取获取验证码View
     */
    val getCaptchaView get() = binding.getCaptchaView

    /**
     * 获取当前输入的身份证号
     */
    val currentIdCard get() = binding.idCardEdittext.text

    /**
     * 设置用户当前信息
     */
    fun setCurrentAccountInfo() {
        val email = AccountInfoManager.get().getCurrentUserInfo()?.email
        // A null or empty email only clears hasEmail, and any earlier defaultEmail is kept.
        if (email.isNullOrEmpty())
            hasEmail = false
        else {
            hasEmail = true
            binding.getCaptchaView.defaultEmail = email
        }
        // If the account is missing, defaultPhone keeps its earlier value.
        AccountInfoManager.get().getCurrentUserInfo()?.account?.let {
            binding.getCaptchaView.defaultPhone = it
        }

        // Re-applies the current mode so that the email choice's visibility matches the new
        // hasEmail.
        refresh()
    }
}
