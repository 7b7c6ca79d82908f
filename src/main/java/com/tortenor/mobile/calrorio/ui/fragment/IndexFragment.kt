/*
 * Shows the login entry screen with captcha-code, password, one-key and, when MigrateAccountUtils
 * allows it, migration buttons, and runs the one-key login flow. onViewCreated reads the one-key
 * secret from the routed InitModuleService and wires the buttons. A one-key click builds a
 * PhoneNumberAuthHelper with a TokenResultListener, configures its page and requests a token. A
 * success code passes the token to getResultWithToken, which posts it to the server and, on
 * success, stores the user and calls handleLoginSuccessToShowFragment. Failure codes fall back to
 * the captcha-code fragment after 1500 ms, and the shared isClickEnable flag blocks repeat taps
 * for about one second.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonbase.utils.StringUtils
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.activity.SlOneKeyAccountReactivateActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentIndexBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils
import com.tortenor.mobile.calrorio.ui.view.OnekeyUIConfig
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.OnekeyLoginBean
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.router.InitModuleService
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IndexFragment : BaseFragment() {

    /**
     * Binds against the view inflated in onSubCreateView, so it is only read from onViewCreated
     * onward.
     */
    private val binding: CalrorioFragmentIndexBinding by binding(CalrorioFragmentIndexBinding::bind)

    override fun getFragmentId() = FragmentId.Index

    /**
     * Null until the first one-key click and replaced on each click by initOneKeyLogin, so every
     * use goes through a safe call.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mTokenResultListener: TokenResultListener? = null
    /**
     * Read once in onViewCreated and handed to setAuthSDKInfo each time a helper is built.
     */
    private var oneKeyLoginSecret: String? = null

    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.calrorio_fragment_index, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws if the route yields null or a type other than
        // InitModuleService.
        oneKeyLoginSecret = (ARouter.getInstance().build("/initialization/service")
            .navigation() as InitModuleService).serverConfig
            .oneKeyLoginSecret
        btnClick()

        val textSize: Float
        // When the migrate button is visible, all three text buttons use 13f; otherwise captcha
        // and password use 16f.
        if (MigrateAccountUtils.allowDouYinMigrate) {
            binding.douyinMigrateBtn.visibility = View.VISIBLE
            textSize = 13f
        } else {
            binding.douyinMigrateBtn.visibility = View.GONE
            textSize = 16f
        }
        binding.captchCodeBtn.textSize = textSize
        binding.pwdBtn.textSize = textSize
        binding.douyinMigrateBtn.textSize = textSize
    }

    override fun onStart() {
        super.onStart()
        // Only a non-null but empty account list acts here, and a null list leaves the screen
        // unchanged. The history fragment is looked up in parentFragmentManager but removed
        // through the activity's supportFragmentManager.
        AccountInfoManager.get().lastAllAccontList?.let {
            if (it.isEmpty()) {
                val userHistoryFm =
                    parentFragmentManager.findFragmentByTag(FragmentId.UserHistory.tag)
                if (userHistoryFm != null) {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(userHistoryFm)
                        ?.commit()
                }
                showRightCloseBtn()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables clicks on every resume, whether or not the one-second reset in
        // preventMultipleClicks has run yet.
        isClickEnable = true
    }

    /**
     * Gate checked by all four button handlers, cleared by preventMultipleClicks and set again
     * after 1000 ms or in onResume.
     */
    private var isClickEnable = true


    /**
     * Each handler sits behind SingleClickUtils and also checks isClickEnable, but the migrate
     * handler checks the flag without clearing it.
     */
    private fun btnClick() {
        SingleClickUtils.onClick(binding.captchCodeBtn) {
            if (isClickEnable) {
                showFragment(ManualLoginFragment.new(LoginType.CaptchaCode))
                preventMultipleClicks()
            }
        }
        SingleClickUtils.onClick(binding.pwdBtn) {
            if (isClickEnable) {
                showFragment(ManualLoginFragment.new(LoginType.Password))
                preventMultipleClicks()
            }
        }
        SingleClickUtils.onClick(binding.oneKeyBtn) {
            if (isClickEnable) {
                onekeylogin()
                preventMultipleClicks()
            }
        }
        SingleClickUtils.onClick(binding.douyinMigrateBtn) {
            if (isClickEnable) {
                activity?.let {
                    MigrateAccountUtils.checkFirstMigrateProtocol(it)
                }
            }
        }
    }

    /**
     * 防止频繁点击
     */
    private fun preventMultipleClicks() {
        // Clearing the flag before launching means a second tap during the delay is ignored. For
        // example, a tap at t=0 blocks taps until about t=1000 ms.
        isClickEnable = false
        try {
            // A new CoroutineScope is created per click, so the delay is not tied to the fragment
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                isClickEnable = true
            }
        } catch (e: Exception) {
            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            // Restores the flag so the buttons are not left disabled when launching throws.
            isClickEnable = true
        }
    }

    /**
     * 初始化 1键登录 sdk
     */
    private fun initOneKeyLogin() {
        // A fresh listener is made per click, and both callbacks branch on TokenRet.code.
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                TortenorLogger.d("onTokenSuccess")
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Code 600001 is only logged, 600000 sends the token to the server, and any
                    // other code shows a toast and falls back to manual login.
                    if ("600001" == tokenRet.code) {
                        TortenorLogger.dInModule(
                            "calrorio-ui", "唤起授权页成功：$ret"
                        )
                    } else if ("600000" == tokenRet.code) {
                        // 回传给业务服务端去验证
                        getResultWithToken(tokenRet.token)
                    } else {
                        handleOnekeyLoginFail(tokenRet.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TortenorLogger.dInModule("calrorio-ui", "Exception : ${e.localizedMessage}")
                    handleOnekeyLoginFail()
                }

            }

            override fun onTokenFailed(ret: String?) {
                TortenorLogger.eInModule("calrorio-ui", "onTokenFailed：$ret")
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Code 700000 only closes the one-key page, with no toast or fallback
                    // fragment.
                    if ("700000" == tokenRet.code) {
                        closeOnekeyActivity()
                    } else {
                        handleOnekeyLoginFail(tokenRet.msg)
                    }
                } catch (e: Exception) {
                    CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
                    e.printStackTrace()
                    TortenorLogger.dInModule("calrorio-ui", "Exception : ${e.localizedMessage}")
                    handleOnekeyLoginFail()
                }
                // The listener is detached after every failure so later callbacks do not reach
                // this fragment.
                mPhoneNumberAuthHelper?.setAuthListener(null)
            }

        }
        // 创建一键登录实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
            context,
            mTokenResultListener as TokenResultListener
        )
        // Disables SDK reporter logging, then sets the secret so it is in place before onekeylogin
        // calls getLoginToken.
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(false)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(oneKeyLoginSecret)
    }

    /**
     * Builds the toast from errorMsg. For example, "timeout" shows "timeout," followed by the
     * calrorio_onekey_error string, while an empty message shows only that string.
     */
    private fun handleOnekeyLoginFail(errorMsg: String = "") {
        mPhoneNumberAuthHelper?.hideLoginLoading()
        if (StringUtils.isEmptyOrNull(errorMsg)) {
            ToastUtils.show(resources.getString(R.string.calrorio_onekey_error))
        } else {
            ToastUtils.show("$errorMsg,${resources.getString(R.string.calrorio_onekey_error)}")
        }
        // After 1500 ms on the main thread, detaches the listener, closes the one-key page and
        // shows the captcha-code login fragment.
        ThreadProxy.getInstance().runOnMainThread({
            mPhoneNumberAuthHelper?.setAuthListener(null)
            mPhoneNumberAuthHelper?.quitLoginPage()
            showFragment(ManualLoginFragment.new(LoginType.CaptchaCode))
        }, 1500)
    }

    /**
     * Unlike handleOnekeyLoginFail, this closes the page at once with no toast and no fallback
     * fragment.
     */
    private fun closeOnekeyActivity() {
        mPhoneNumberAuthHelper?.hideLoginLoading()
        mPhoneNumberAuthHelper?.setAuthListener(null)
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

    private fun onekeylogin() {
        // Rebuilds the helper and listener before configuring the page, and results arrive through
        // mTokenResultListener.
        initOneKeyLogin()
        if (activity != null && mPhoneNumberAuthHelper != null) {
            // The !! is covered by the null check just above.
            OnekeyUIConfig(requireActivity(), mPhoneNumberAuthHelper!!).configAuthPage()
        }
        // Requests the token with a 3000 ms timeout.
        mPhoneNumberAuthHelper?.getLoginToken(context, 3000)
    }


    /**
     * 根据返回结果自己处理
     */
    fun getResultWithToken(token: String) {
        val apiBean = OnekeyLoginBean().apply {
            accessToken = token
            // Read from SlOneKeyAccountReactivateActivity.isOneKeyReactive at the moment each
            // request is built.
            reactivate = SlOneKeyAccountReactivateActivity.isOneKeyReactive
        }
        // Serializes the whole ApiResult into result_msg when JSON conversion returns non-null,
        // and otherwise sends an empty map to trackOnce.
        val trackOneLoginFailWhenFirstTime: (ApiResult<*>) -> Unit = { apiResult ->
            val map = hashMapOf<String, String>()
            JsonBox.get().toJsonString(apiResult)?.let {
                map["result_msg"] = it
            }
            DataTrackManager.get().trackOnce("sdk_one_login_fail", map)
        }
        // The activity is cast to RxFragmentActivity, and a null activity or another activity type
        // throws here.
        ApiRequestManager.get().cellPhoneOnekeyLogin(
            activity as RxFragmentActivity,
            apiBean,
            object : LoginStarUserObserver() {
                override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                    try {
                        TortenorLogger.dInModule("calrorio-ui", "一键登录成功")
                        // The cast throws if data is null, so the catch shows a server-error toast
                        // and tracks the failure. In both cases, finally closes the one-key page.
                        handleLoginSuccess(apiResult.data as StarUserInfo)
                        DataTrackManager.get().trackOnce("sdk_one_login")
                    } catch (e: Exception) {
                        ToastUtils.show(getString(R.string.calrorio_serverinfo_error))
                        CrashReportManager.postAccountJavaException(
                            e.message, e.stackTraceToString()
                        )
                        e.printStackTrace()
                        trackOneLoginFailWhenFirstTime(apiResult)
                    } finally {
                        closeOnekeyActivity()
                    }
                }

                override fun onFail(apiResult: ApiResult<*>) {
                    // Code 4117 opens the reactivation screen instead of the default
                    // LoginStarUserObserver handling. Either way the loading indicator is hidden
                    // and the failure tracked, but the one-key page stays open.
                    if (apiResult.code == 4117) {
                        UiManagerImpl.get().showAccnoutReactivateActivityForOneKeyLogin()
                    } else {
                        super.onFail(apiResult)
                    }
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    trackOneLoginFailWhenFirstTime(apiResult)
                }
            })
    }


    /**
     * Stores the user tagged with the one-key login type, starts token refresh, then calls
     * handleLoginSuccessToShowFragment.
     */
    private fun handleLoginSuccess(starUserInfo: StarUserInfo) {
        AccountInfoManager.get()
            .updateUserInfo(starUserInfo, LoginType.Onekey.id)
        AccountInfoManager.get().startRefreshToken()
        handleLoginSuccessToShowFragment()
    }

}
