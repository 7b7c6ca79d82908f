/*
 * Runs the manual login screen, which switches between a QR code layout and a captcha/password
 * layout inside the root view. The factory stores an optional starting LoginType, and
 * onViewCreated reads it back to pick the first layout. Both layouts are built on first use and
 * share one loginContract, so success from either path goes to handleLoginSuccessToShowFragment.
 * Click handlers switch between layouts and open the register or forget-password screens. Layouts
 * are always removed from the root before the other is added, so the root holds only one at a
 * time.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentManualLoginBinding
import com.tortenor.mobile.calrorio.ui.extensions.lifeLazy
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.ManualLoginContract
import com.tortenor.mobile.calrorio.ui.view.CaptchaCodePwdLayout
import com.tortenor.mobile.calrorio.ui.view.QrCodeLayout

class ManualLoginFragment : BaseFragment() {

    companion object {
        /**
         * Manifest key that ManifestUtils reads; it must be true, together with the server flag,
         * for QR login to be offered.
         */
        private const val ISSHOW_PCLOGINBUTTON = "tortenor_isShowPcLoginButton"
        /**
         * Count of quick logo taps, each under 500 ms after the last, that shows the SDK version.
         */
        private const val CLICK_COUNT = 10

        /**
         * With a null loginType no arguments are set, so onViewCreated falls to its else branch
         * and shows the captcha view.
         */
        fun new(loginType: LoginType? = null) = ManualLoginFragment().apply {
            loginType ?: return@apply
            arguments = bundleOf(ARG_LOGIN_TYPE to loginType.name)
        }

        /** The same factory under the name the auto-login, migration and activity callers use. */
        fun new_(loginType: LoginType? = null) = new(loginType)

        /** 登录类型 */
        private const val ARG_LOGIN_TYPE = "loginType"
    }

    override fun getFragmentId() = FragmentId.ManualLogin
    private val binding: CalrorioFragmentManualLoginBinding by binding(CalrorioFragmentManualLoginBinding::bind)

    /**
     * Built on first access to fill the parent, and wired to the shared contract.
     */
    private val qrCodeLayout by lifeLazy {
        QrCodeLayout(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
            setLoginContract(loginContract)
        }
    }

    /**
     * Sits 60dp below the top with 16dp side margins, which leaves room for the toolbar and the
     * entrance buttons.
     */
    private val captchaCodePwdLayout by lifeLazy {
        CaptchaCodePwdLayout(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                topMargin = resources.dp2px(60)
                leftMargin = resources.dp2px(16)
                rightMargin = resources.dp2px(16)
            }
            setLoginContract(loginContract)
        }
    }

    /**
     * One contract is shared by both layouts, so success from QR, captcha or password login takes
     * the same route.
     */
    private val loginContract by lazy {
        object : ManualLoginContract {
            override fun onLoginSuccess() {
                handleLoginSuccessToShowFragment()
            }
        }
    }

    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.calrorio_fragment_manual_login, container, false)
    //------------------------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enum name is stored as a string in the bundle and turned back with valueOf.
        val loginType = arguments?.getString(ARG_LOGIN_TYPE)?.let { LoginType.valueOf(it) }
        when (loginType) {
            LoginType.CaptchaCode -> showCaptchaView()
            LoginType.Password -> showPwdView()
            LoginType.DouYinMigrate -> showDouYinMigrateView()
            LoginType.QRCode -> {
                // A QR request falls back to the captcha view when QR login is not allowed.
                if (getAllowQrCodeLogin()) {
                    showQrCodeView()
                } else {
                    showCaptchaView()
                }
            }
            else -> showCaptchaView()
        }
        // The forget-password and register handlers use captchaCodePwdLayout, so it is created
        // here even when the QR view is shown first.
        setSingleClick()
    }

    private fun setSingleClick() {

        // 忘记密码按钮点击
        SingleClickUtils.onClick(captchaCodePwdLayout.forgetPwdBtn) {
            showForgetPwdFragment()
        }

        // 注册按钮点击
        SingleClickUtils.onClick(captchaCodePwdLayout.registerBtn) {
            showRegisterFragment()
        }

        // 手机短信/密码 切换按钮
        SingleClickUtils.onClick(binding.captchaCodePwdEntrance) {
            // Returning from QR restores the last mode the layout recorded, not always captcha.
            when (captchaCodePwdLayout.getLastLoginType()) {
                LoginType.CaptchaCode -> showCaptchaView()
                LoginType.Password -> showPwdView()
                LoginType.DouYinMigrate -> showDouYinMigrateView()
                else -> showCaptchaView()
            }
        }

        // 扫码登录 切换按钮
        SingleClickUtils.onClick(binding.qrcodeEntrance) {
            showQrCodeView()
        }

        // LOGO点击显示SDK版本号
        binding.toolbar.calrorioFragmentStaticLogoImg.setOnClickListener {
            if (!isHitClickCount()) return@setOnClickListener
            // The logo is disabled after a hit, so the version is shown once per view.
            binding.toolbar.calrorioFragmentStaticLogoImg.isEnabled = false
            captchaCodePwdLayout.showSdkVersion()
        }
    }

    /** 连续点击计数逻辑 */
    private var lastClickTime: Long = 0
    private var nowClickCount: Int = 0
    /**
     * The first tap resets the count to 0, because lastClickTime starts at 0 or is stale. The ten
     * taps that follow within 500 ms each raise it to 10, so eleven quick taps in all return true.
     * Any gap of 500 ms or more resets the count.
     */
    private fun isHitClickCount(): Boolean {
        val newClickTime = System.currentTimeMillis()
        if ((newClickTime - lastClickTime) < 500) {
            nowClickCount++
            if (nowClickCount == CLICK_COUNT) {
                return true
            }
        } else {
            nowClickCount = 0
        }
        lastClickTime = newClickTime
        return false
    }

    /**
     * Hides the QR entrance and shows the captcha/password entrance, so this view cannot be
     * requested again while it is shown.
     */
    private fun showQrCodeView() {
        showRightCloseBtn()
        binding.toolbar.calrorioFragmentStaticLogoImg.isVisible = false
        binding.qrcodeEntrance.isVisible = false
        binding.captchaCodePwdEntranceGroup.isVisible = true

        (binding.root as ViewGroup).removeView(captchaCodePwdLayout)
        (binding.root as ViewGroup).addView(qrCodeLayout)
        qrCodeLayout.show()
    }

    /**
     * Shared setup for the captcha, password and migrate views. The QR entrance is shown only when
     * QR login is allowed.
     */
    private fun showCaptchaEntrance() {
        showLeftGoBackBtn()
        binding.toolbar.calrorioFragmentStaticLogoImg.isVisible = true
        if (getAllowQrCodeLogin()) {
            binding.qrcodeEntrance.isVisible = true
        } else {
            binding.qrcodeEntrance.isVisible = false
        }
        binding.captchaCodePwdEntranceGroup.isVisible = false

        (binding.root as ViewGroup).removeView(qrCodeLayout)
        (binding.root as ViewGroup).addView(captchaCodePwdLayout)
    }

    private fun showCaptchaView() {
        showCaptchaEntrance()
        captchaCodePwdLayout.showCaptchaView()
    }

    private fun showPwdView() {
        showCaptchaEntrance()
        captchaCodePwdLayout.showPwdView()
    }

    private fun showDouYinMigrateView() {
        showCaptchaEntrance()
        captchaCodePwdLayout.showDouYinMigrateView()
    }

    private fun showRegisterFragment() {
        showFragment(PwdHandleFragment.new(PwdHandleFragment.PwdUse.ForRegister))
    }

    private fun showForgetPwdFragment() {
        showFragment(ForgetPwdFragment())
    }

    /**
     * The result is false when the server config is null, when scanCode is not true, or when the
     * manifest flag is off.
     */
    private fun getAllowQrCodeLogin(): Boolean {
        val isScan = UiManagerImpl.get().getSdkServerConfig()?.showButtons?.scanCode == true
        return isScan && ManifestUtils.getBoolean(requireContext(), ISSHOW_PCLOGINBUTTON)
    }

}
