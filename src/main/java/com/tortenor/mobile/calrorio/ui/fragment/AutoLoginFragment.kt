/*
 * Starts an automatic login as soon as the fragment is created, for the StarUserInfo given to its
 * constructor. A userType of 1 goes through the visitor login endpoint, and any other user goes
 * through autologin with the stored token. A first token-overdue failure refreshes the token once
 * and then retries autologin. Every success stores the returned user, starts token refresh and
 * moves on through handleLoginSuccessToShowFragment(). Failures either fall back to
 * showFristFragment() or open captcha manual login after 1.5 s. The isFirstAuto flag is the only
 * state the requests share, and it keeps the refresh to one attempt.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.UiManagerImpl
import com.tortenor.mobile.calrorio.ui.static_.ErrorCode
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.static_.LoginType
import com.tortenor.mobile.star.api.AccountInfoManager
import com.tortenor.mobile.star.api.ApiRequestManager
import com.tortenor.mobile.star.api.bean.AutoLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.TokenRefreshApiRequestBean
import com.tortenor.mobile.star.api.bean.VistorLoginRequestBean
import com.tortenor.mobile.star.api.bean.resp.RefreshTokenResp
import com.tortenor.mobile.star.api.observer.LoginStarUserObserver
import com.tortenor.mobile.star.api.observer.SwitchAccountHostObserver
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.VerifyType
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoLoginFragment: BaseFragment {
    private var starUserInfo: StarUserInfo? = null
    /**
     * Set to true only while a first autologin may still ask for one token refresh; it is cleared
     * once that refresh has been requested.
     */
    private var isFirstAuto:Boolean? = true
    constructor() : super()
    /**
     * With the no-arg constructor, starUserInfo stays null, so doAutologin sends no request and
     * shows no fragment.
     */
    constructor(starUserInfo:StarUserInfo) : this() {
        this.starUserInfo = starUserInfo
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.AutoLogin
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login starts in onCreate, before a view exists. The host activity must be an
        // RxFragmentActivity, because every request casts it to one.
        doAutologin()
    }
    override fun onSubCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.calrorio_fragment_autologin, container, false)
    }

    private fun doAutologin(){
        if (starUserInfo?.userType == 1){
            doVistorLogin(starUserInfo)
        }else{
            TortenorLogger.dInModule("calrorio-ui", "")
            starUserInfo?.let {
                autoLogin(it);
                // The flag is set after the request is sent, but the request is asynchronous, so
                // it is already true when onFail runs.
                isFirstAuto = true
            }
        }
    }

    /**
     * Updates token and expiresIn on the same StarUserInfo object, saves it, then calls autoLogin
     * again with it. A missing expiresIn throws at the assertion; the catch then shows a toast,
     * reports the exception and falls back to the first fragment.
     */
    private fun refreshToken(starUserInfo: StarUserInfo){
        val request = TokenRefreshApiRequestBean()
        request.userId = starUserInfo.userId
        request.refreshToken = starUserInfo.refreshToken

        ApiRequestManager.get().refreshToken(activity as RxFragmentActivity, "/token/refresh", request, object : SwitchAccountHostObserver<RefreshTokenResp>(){
            override fun onSuccess(apiResult: ApiResult<RefreshTokenResp>) {
                try {
                    TortenorLogger.dInModule("calrorio-ui", "refreshToken token刷新成功")
                    starUserInfo.token = apiResult.data?.token
                    starUserInfo.expiresIn = apiResult.data?.expiresIn!!

                    AccountInfoManager.get().updateUserToken(starUserInfo);
                    autoLogin(starUserInfo)
                }catch (e:Exception){
                    ToastUtils.show(getString(R.string.calrorio_serverinfo_error));
                    CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString());
                    e.printStackTrace()
                    showFristFragment()
                }
            }

            override fun onFail(apiResult: ApiResult<*>) {
                // The refresh token itself has expired, so after the base failure handling the
                // user is sent to captcha login 1500 ms later; if the view is gone by then, the
                // postDelayed call is skipped.
                if(apiResult.code == ErrorCode.ACCOUNT_REFRESH_TOKEN_OVERDUE){
                    super.onFail(apiResult)
                    view?.postDelayed({showFragment(ManualLoginFragment.new_(LoginType.CaptchaCode))},1500)
                }else{
                    TortenorLogger.dInModule("calrorio-ui", "refreshToken token刷新失败")

                    ToastUtils.show(getString(R.string.calrorio_token_error_exception) +"(" + apiResult.code + ")");
                    showFristFragment();
                }
            }
        })
    }

    fun autoLogin(starUserInfo: StarUserInfo){
        val request = AutoLoginApiRequestBean()
        request.token = starUserInfo.token
        request.userId = starUserInfo.userId

        ApiRequestManager.get().autoUserLogin( activity as RxFragmentActivity,"/login/autologin", request, object : LoginStarUserObserver(){
            override fun onSuccess(apiResult: ApiResult<StarUserInfo>) {
                try {
                    val userInfo = apiResult.data as StarUserInfo
                    // The server's user object replaces the stored one, so the stored
                    // loginVerifyType is copied over for handleLoginSuccess to check for email
                    // login.
                    userInfo.loginVerifyType = starUserInfo.loginVerifyType
                    handleLoginSuccess(userInfo)
                    TortenorLogger.dInModule("calrorio-ui", "autoLogin 自动登录成功")
                } catch (e: Exception) {
                    ToastUtils.show(getString(R.string.calrorio_serverinfo_error));
                    CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString());
                    e.printStackTrace()
                    showFristFragment()
                }
            }

            override fun onFail(apiResult: ApiResult<*>) {
                TortenorLogger.dInModule("autoLogin 自动登录失败，apiResult.code:" + apiResult.code)
                // Example: the first call fails with ACCOUNT_TOKEN_OVERDUE while isFirstAuto is
                // true, so the token is refreshed and the flag becomes false. If the retry fails
                // with the same code, this branch is skipped and, unless the code equals the
                // refresh-overdue code, the call ends in base handling and showFristFragment().
                if(apiResult.code == ErrorCode.ACCOUNT_TOKEN_OVERDUE && isFirstAuto == true){
                    TortenorLogger.dInModule("calrorio-ui", "Token过期")
                    refreshToken(starUserInfo)
                    isFirstAuto = false
                }else if(apiResult.code == ErrorCode.ACCOUNT_REFRESH_TOKEN_OVERDUE){
                    super.onFail(apiResult)
                    view?.postDelayed({showFragment(ManualLoginFragment.new_(LoginType.CaptchaCode))},1500)
                }else{
                    super.onFail(apiResult)
                    showFristFragment()
                }
            }
        })
    }

    /**
     * With a null user, the request is sent without an identity or userId.
     */
    private fun doVistorLogin(vistorUser: StarUserInfo?) {
        val request = VistorLoginRequestBean();

        if(vistorUser != null){
            TortenorLogger.dInModule("calrorio-ui", "使用原有游客账号登录 ：" + vistorUser.account + " , " +vistorUser.identity)
            request.identity = vistorUser.identity
            request.userId = vistorUser.userId
        }

        ApiRequestManager.get().vistorLogin( activity as RxFragmentActivity, "/visitor/login", request, object : LoginStarUserObserver(){
            override fun onSuccess(apiResult:ApiResult<StarUserInfo>) {

                handleLoginSuccess(apiResult.data as StarUserInfo)
            }

            override fun onFail(apiResult: ApiResult<*>) {
                super.onFail(apiResult)
                TortenorLogger.dInModule("游客自动登录失败")
                showFristFragment()
            }
        })
    }


    /**
     * Reads the saved account list on the IO dispatcher and picks the fragment on Main. More than
     * one saved account opens the history list. With one account or none, IndexFragment opens only
     * when getOnekeySupport() is true; otherwise captcha manual login opens.
     */
    fun showFristFragment() {
        CalrorioScope.launch(Dispatchers.IO){
            val lastAllAccountList = AccountInfoManager.get().lastAllAccontList
            withContext(Dispatchers.Main){
                if(!lastAllAccountList.isNullOrEmpty() && lastAllAccountList.size > 1){
                    showFragment(UserHistoryFragment())
                }else{
                    if(UiManagerImpl.get().getOnekeySupport() == true){
                        showFragment(IndexFragment())
                    }else{
                        showFragment(ManualLoginFragment.new_(LoginType.CaptchaCode))
                    }
                }
            }
        }
    }


    private fun handleLoginSuccess(userInfo: StarUserInfo){
        // WelcomeFragment.loginByEmail is static, so it must be set here before navigation for the
        // next screen to read it.
        if(userInfo.loginVerifyType == VerifyType.EMAIL.id){
            WelcomeFragment.loginByEmail = true
        }else{
            WelcomeFragment.loginByEmail = false
        }
        // The user is stored with the Auto login type before token refresh starts and before the
        // next fragment is shown.
        AccountInfoManager.get().updateUserInfo(userInfo,LoginType.Auto.id)
        AccountInfoManager.get().startRefreshToken()
        handleLoginSuccessToShowFragment()
    }
}
