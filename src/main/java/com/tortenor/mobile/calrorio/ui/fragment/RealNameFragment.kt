/*
 * Shows a real-name verification form with the current account name, checks the entered name and
 * ID number, and submits them to the "/user/realname" endpoint. Clicks wired in initEvent lead to
 * certification. Its observer sends a successful result to handleCertificationSuccess and an
 * already-verified error to goback. On success, the returned RealNameInfo is written into
 * AccountInfoManager's current user before the next fragment is chosen. Exceptions thrown while
 * building the request or handling success are posted through CrashReportManager instead of
 * propagating.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.static_.ErrorCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.EditTextCheckUtils
import com.tortenor.mobile.calrorio.ui.widget.CustomEditText
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.RealNameApiRequestBean
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.RealNameInfo
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealNameFragment : BaseFragment() {

    /**
     * These views are assigned in onSubCreateView, so initEvent and certification must not run
     * before the view is created.
     */
    private lateinit var idCardNameEditText: CustomEditText
    private lateinit var idCardNoEditText: CustomEditText
    private lateinit var certificationPwdBtn: Button
    private lateinit var accountText: TextView

    override fun getFragmentId(): FragmentId = FragmentId.RealName


    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.calrorio_fragment_realname, container, false)
        idCardNameEditText = view.findViewById(R.id.calrorio_realname_idcardname_edittext_id)
        idCardNoEditText = view.findViewById(R.id.calrorio_realname_idcardno_edittext_id)
        certificationPwdBtn = view.findViewById(R.id.calrorio_realanme_certification_btn)
        accountText = view.findViewById(R.id.calrorio_fragment_realname_account_tv_id)
        // When no user is stored, the safe call yields null and the label is left empty.
        accountText.text = AccountInfoManager.get().currentUserInfo?.account
        initEvent()
        // The tracking event fires each time the view is created, not once per fragment instance.
        DataTrackManager.get().track("real_name_window")
        return view
    }

    private fun initEvent() {
        SingleClickUtils.onClick(idCardNameEditText) {
            // The int overload of setFocusable and View.FOCUSABLE exist only from API 26, so older
            // devices skip the focus change entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                idCardNameEditText.editText.setFocusable(View.FOCUSABLE)
                idCardNameEditText.editText.focusSearch(View.FOCUS_LEFT)
            }
        }
        SingleClickUtils.onClick(idCardNoEditText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                idCardNoEditText.editText.setFocusable(View.FOCUSABLE)
                idCardNoEditText.editText.focusSearch(View.FOCUS_LEFT)
            }
        }
        SingleClickUtils.onClick(certificationPwdBtn) {
            certification()
        }
    }

    private fun certification() {
        try {
            val idCardName = idCardNameEditText.getText()
            val idCardNo = idCardNoEditText.getText()

            // The name is checked before the number. The first failing check shows a toast and
            // returns, so no request is sent.
            if (!EditTextCheckUtils.checkIdCardName(idCardName).isSuccess) {
                ToastUtils.show("请输入真实姓名")
                return
            }

            if (!EditTextCheckUtils.checkIdCardNo(idCardNo).isSuccess) {
                ToastUtils.show("请输入正确身份证号")
                return
            }

            val realNameApiRequestBean = RealNameApiRequestBean()
            // Without a current user, userId is sent as null; the token is read separately and is
            // not tied to that check.
            realNameApiRequestBean.userId = AccountInfoManager.get().currentUserInfo?.userId
            realNameApiRequestBean.token = AccountInfoManager.get().token
            realNameApiRequestBean.idCardName = idCardName
            realNameApiRequestBean.idCardNo = idCardNo

            // The cast throws when the fragment is detached or its host is not an
            // RxFragmentActivity. The outer catch then reports it and nothing is sent.
            ApiRequestManager.get().realName(context as RxFragmentActivity, "/user/realname",
                realNameApiRequestBean,
                object : SwitchAccountHostObserver<RealNameInfo>() {
                    override fun onSuccess(apiResult: ApiResult<RealNameInfo>) {
                        try {
                            // A success response without data makes the !! throw. The catch below
                            // turns that into a server-error toast plus a crash report.
                            handleCertificationSuccess(apiResult.data!!)
                        } catch (t: Exception) {
                            ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                            CrashReportManager.postAccountJavaException(t.message,t.stackTraceToString())
                            t.printStackTrace()
                        }
                    }

                    override fun onFail(apiResult: ApiResult<*>) {
                        // 104049: the account is already real-name verified
                        if (apiResult.code == ErrorCode.ALREADY_REAL_NAME) {
                            ToastUtils.show(getString(R.string.calrorio_already_realname))
                            goback()
                        } else {
                            // Any other failure code falls back to the base observer's handling.
                            super.onFail(apiResult)
                        }
                    }
                })
        } catch (t: Exception) {
            CrashReportManager.postAccountJavaException(t.message,t.stackTraceToString())
            t.printStackTrace()
        }
    }

    private fun handleCertificationSuccess(realNameInfo: RealNameInfo) {
        // Account state is updated before branching, so whichever fragment comes next already sees
        // a verified user.
        AccountInfoManager.get().updateUserRealname(true)
        AccountInfoManager.get().currentUserInfo?.realNameInfo = realNameInfo
        realNameInfo.let {
            // For an adult, a toast is shown first. Then, during play, the UI manager is notified
            // and the success fragment shown; otherwise the login-success flow continues.
            if (it.adult) {
                ToastUtils.show("实名认证成功")
                // Comparing with true treats a null isPlaying as not playing.
                if (AccountInfoManager.get().isPlaying == true){
                    UiManagerImpl.get().notifyRealnameResult()
                    showFragment(AuthenticationSuccesstFragment())
                }else{
                    handleLoginSuccessToShowFragment()
                }
            } else {
                // For a minor, the server message is copied onto the info stored on the current
                // user. If there is no current user, nothing is copied, but the success fragment
                // is still shown.
                val realNameInfo = AccountInfoManager.get().currentUserInfo?.realNameInfo
                realNameInfo?.msg = it.msg
                showFragment(AuthenticationSuccesstFragment())
            }
        }
    }

    override fun goback() {
        // The account list is read on the IO dispatcher and the fragment switch happens on Main.
        // With no saved accounts, nothing is shown and the user stays here.
        CalrorioScope.launch(Dispatchers.IO) {
            val userList = AccountInfoManager.get().getLastAllAccontList()
            withContext(Dispatchers.Main) {
                if (!userList.isNullOrEmpty()) {
                    showFragment(UserHistoryFragment())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The left back button is shown again on every resume.
        showLeftGoBackBtn()
    }

}
