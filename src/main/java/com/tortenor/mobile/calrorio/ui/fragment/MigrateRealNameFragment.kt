/*
 * Runs the migration step where the user confirms a real name and ID card number. The submit
 * button checks the name first and then the ID number, stopping at the first failure with a toast.
 * Otherwise it sends both values, plus the account and captcha read from the fragment arguments,
 * in one migrate-real-name request. On success it stores the returned user id and token in
 * MigrateAccountUtils, tells UiManagerImpl to start migration from the old user id to the new one,
 * and locks both inputs. The fragment must be built through new_ so that requireArguments has a
 * bundle to read.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentRealnameBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.MigrateRealNameRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

/**
 * 账号迁移--实名认证
 * 需要参数列表：老账号id、账号、验证码
 */
class MigrateRealNameFragment : BaseFragment() {
    /**
     * Binds to an existing view through the generated bind function, so it is usable only after
     * onSubCreateView has inflated the layout.
     */
    private val binding by binding(CalrorioFragmentRealnameBinding::bind)

    /**
     * Inflates with attachToRoot set to false, leaving the view for the fragment to attach.
     */
    override fun onSubCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.calrorio_fragment_realname, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.icon.titleviewId.showLeftGoBackBtn()
        // Replaces the button label with the migration wording, so the real-name layout can be
        // reused for this flow.
        binding.calrorioRealanmeCertificationBtn.text = getString(R.string.calrorio_migrate_start)

        SingleClickUtils.onClick(binding.calrorioRealnameIdcardnameEdittextId) {
            // The int focusable setter and View.FOCUSABLE exist only from API 26, so on older
            // devices a click on the field does nothing extra.
            if (Build.VERSION.SDK_INT >= 26) {
                binding.calrorioRealnameIdcardnameEdittextId.editText.focusable = View.FOCUSABLE
                binding.calrorioRealnameIdcardnameEdittextId.editText.focusSearch(View.FOCUS_LEFT)
            }
        }
        SingleClickUtils.onClick(binding.calrorioRealnameIdcardnoEdittextId) {
            if (Build.VERSION.SDK_INT >= 26) {
                binding.calrorioRealnameIdcardnoEdittextId.editText.focusable = View.FOCUSABLE
                binding.calrorioRealnameIdcardnoEdittextId.editText.focusSearch(View.FOCUS_LEFT)
            }
        }

        SingleClickUtils.onClick(binding.calrorioRealanmeCertificationBtn) {
            bindMigrateAccount()
        }
    }

    /**
     * Every failure below, including a missing arguments bundle or a host that is not an
     * RxFragmentActivity, throws inside this try and is reported rather than crashing the click
     * handler.
     */
    private fun bindMigrateAccount() {
        try {
            val truename = binding.calrorioRealnameIdcardnameEdittextId.text
            val idCardno = binding.calrorioRealnameIdcardnoEdittextId.text
            // 检测真实名字
            if (!EditTextCheckUtils.checkIdCardName(truename).isSuccess()) {
                ToastUtils.show("请输入真实姓名")
                return
            }

            // 检测身份证号码
            if (!EditTextCheckUtils.checkIdCardNo(idCardno).isSuccess()) {
                ToastUtils.show("请输入正确身份证号")
                return
            }

            // A missing key becomes an empty string, so the request is still sent and the server
            // decides whether it is valid.
            val account = requireArguments().getString(ARG_ACCOUNT) ?: ""
            val captcha = requireArguments().getString(ARG_CAPTCHA) ?: ""

            // The constructor order is account, captcha, ID number, then name, which differs from
            // the order in which the fields are read above.
            val migrateRealNameRequestBean =
                MigrateRealNameRequestBean(account, captcha, idCardno, truename)
            ApiRequestManager.get()
                .migrateRealName(
                    context as RxFragmentActivity,
                    migrateRealNameRequestBean,
                    object : SwitchAccountHostObserver<StarUserInfo>() {
                        override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                            // A null payload leaves the stored user info, the migration callback
                            // and the inputs all unchanged.
                            val apiResultData = apiResult.data ?: return
                            val sourceUserId = requireArguments().getString(ARG_OLD_USER_ID) ?: ""
                            // For example, a returned userId of 1001 becomes "1001", and a null
                            // token is passed along as "".
                            val targetUserId = apiResultData.userId.toString()
                            val token = apiResultData.token ?: ""
                            // Holds a fresh object with only userId and token set, so later
                            // migration code reads the new account's identity from here.
                            MigrateAccountUtils.migrateAccountUserInfo = StarUserInfo().apply {
                                this.userId = apiResultData.userId
                                this.token = token
                            }
                            UiManagerImpl.get().notifyStartMigrate(sourceUserId, targetUserId, token)
                            // Disabling the inputs after success keeps the submitted identity from
                            // being edited once migration has started.
                            binding.calrorioRealnameIdcardnoEdittextId.inputLayout.isEnabled = false
                            binding.calrorioRealnameIdcardnameEdittextId.inputLayout.isEnabled = false
                        }
                    })
        } catch (e: Exception) {
            CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            e.printStackTrace()
        }
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.MigrateRealName
    }

    companion object {
        private const val ARG_OLD_USER_ID = "oldUserId"
        private const val ARG_ACCOUNT = "account"
        private const val ARG_CAPTCHA = "captcha"

        /**
         * Stores the three values under private keys, which are the only keys this fragment reads
         * back.
         */
        fun new_(oldUserId: String, account: String, captcha: String) = MigrateRealNameFragment()
            .apply {
                arguments = bundleOf(
                    ARG_OLD_USER_ID to oldUserId,
                    ARG_ACCOUNT to account,
                    ARG_CAPTCHA to captcha
                )
            }
    }
}
