/*
 * Lets the user enter a phone number and a captcha code in the embedded bind-account view, then
 * asks the server to check the migrate account before moving on. The footer click checks the
 * account first, then the captcha, and stops at the first check that fails. Only after both pass
 * does it build a CheckMigrateAccountRequestBean and send it through ApiRequestManager. On success
 * it opens MigrateRealNameFragment, passing it MigrateAccountUtils.oldUserId and the same phone
 * and captcha values.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentMigrateBindAccountBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.CheckMigrateAccountRequestBean
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

/** 换绑 */
class MigrateBindAccountFragment : BaseFragment() {

    private val binding: CalrorioFragmentMigrateBindAccountBinding by binding(CalrorioFragmentMigrateBindAccountBinding::bind)

    override fun getFragmentId(): FragmentId {
        return FragmentId.MigrateBindAccount
    }

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.calrorio_fragment_migrate_bind_account, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindAccountView.tipTv.text = getString(R.string.calrorio_changgeaccount_phone_tip)
        binding.bindAccountView.tipTv.visibility = View.VISIBLE
        // The view gets this fragment's tag before checkLastCaptchaIsEnd runs.
        binding.bindAccountView.setFragmentTag(getFragmentId().tag)
        binding.bindAccountView.checkLastCaptchaIsEnd()

        // Returning true consumes any touch that reaches the root layout, so it is not passed on
        // to views behind this fragment; the listener never calls performClick, which is why the
        // lint warning is suppressed above.
        binding.root.setOnTouchListener { _, _ ->
            true
        }
        // If checkAccount returns false, the captcha check and the request are skipped; if
        // checkCaptchaCode returns false, the request is skipped.
        SingleClickUtils.onClick(binding.footButton) {
            if (!binding.bindAccountView.checkAccount()) {
                return@onClick
            }

            if (!binding.bindAccountView.checkCaptchaCode()) {
                return@onClick
            }

            // request
            val phoneNumber = binding.bindAccountView.phoneNumberText
            val captchaCode = binding.bindAccountView.captchaCodeText
            // Both values are read once at click time, and the success callback reuses them, so
            // the next fragment receives exactly what was sent.
            val bean = CheckMigrateAccountRequestBean(phoneNumber, captchaCode)
            // The host activity must be an RxFragmentActivity, or this cast throws.
            ApiRequestManager.get().checkMigrateAccount(
                activity as RxFragmentActivity,
                bean,
                object : SwitchAccountHostObserver<Any>() {
                    // Only the success path navigates; oldUserId is read when the response
                    // arrives, not when the button is clicked.
                    override fun onSuccess(apiResult: ApiResult<Any>) {
                        showFragment(
                            MigrateRealNameFragment.new_(
                                MigrateAccountUtils.oldUserId,
                                phoneNumber,
                                captchaCode
                            )
                        )
                    }
                })
        }
    }


    companion object {
        /**
         * Takes no arguments; all input comes from the user in this view.
         */
        fun new_(): MigrateBindAccountFragment {
            return MigrateBindAccountFragment()
        }
    }

}
