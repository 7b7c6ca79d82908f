/*
 * Sends the program's account, QR-code and payment requests, which callers reach through
 * ApiRequestManager.get(). Each call follows the same chain: take the account API service, build
 * the full URL from a path, optionally compose RxUtil.rxSchedulerHelper with the calling activity,
 * switch threads, then subscribe the caller's observer. Every method of the class returns Unit, so
 * results, errors and completion reach the caller only through the observer it passes in. Many
 * endpoints have two overloads with identical bodies, one for RxActivity and one for
 * RxFragmentActivity, so a change to one overload has to be copied to its twin by hand.
 */
package com.tortenor.mobile.star.api

import android.app.Activity

import com.tortenor.mobile.common.http.observer.ToastErrorObserver
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.api.bean.AccountDeleteConfrimApiRequestBean
import com.tortenor.mobile.star.api.bean.AutoLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.CaptchaApiRequestBean
import com.tortenor.mobile.star.api.bean.CellPhoneCreatePWdBean
import com.tortenor.mobile.star.api.bean.CellPhonePwdLoginBean
import com.tortenor.mobile.star.api.bean.CellPhonePwdPrepareBean
import com.tortenor.mobile.star.api.bean.CellPhonePwdUpdateBean
import com.tortenor.mobile.star.api.bean.CellPhoneRegisterBean
import com.tortenor.mobile.star.api.bean.CheckMigrateAccountRequestBean
import com.tortenor.mobile.star.api.bean.EmailBindApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailBindPrepareApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailCaptchaApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailUnbindApiRequestBean
import com.tortenor.mobile.star.api.bean.EmailUnbindPreCheckApiRequestBean
import com.tortenor.mobile.star.api.bean.GameAccountInfoApiRequestBean
import com.tortenor.mobile.star.api.bean.ImageCaptchaVerifyRequestBean
import com.tortenor.mobile.star.api.bean.MigrateRealNameRequestBean
import com.tortenor.mobile.star.api.bean.OnekeyLoginBean
import com.tortenor.mobile.star.api.bean.PayChannelApiRequestBean
import com.tortenor.mobile.star.api.bean.PayOrderApiRequesetBean
import com.tortenor.mobile.star.api.bean.PayResultApiRequestBean
import com.tortenor.mobile.star.api.bean.PayStatusBean
import com.tortenor.mobile.star.api.bean.PhoneLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.PwdLoginBean
import com.tortenor.mobile.star.api.bean.QrCodeLoginSureRequestBean
import com.tortenor.mobile.star.api.bean.QrCodeLoginTokenRequestBean
import com.tortenor.mobile.star.api.bean.QrCodeQueryBean
import com.tortenor.mobile.star.api.bean.RealNameApiRequestBean
import com.tortenor.mobile.star.api.bean.TokenRefreshApiRequestBean
import com.tortenor.mobile.star.api.bean.UserCenterCheckCanbeChangeAccountBean
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdateBean
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdatePrepareBean
import com.tortenor.mobile.star.api.bean.UserCenterVerifyNewMobileBean
import com.tortenor.mobile.star.api.bean.UserCenterVerifyOldAccountBean
import com.tortenor.mobile.star.api.bean.VistorLoginRequestBean
import com.tortenor.mobile.star.api.bean.VistorUpgradeApiRequestBean
import com.tortenor.mobile.star.api.bean.resp.RefreshTokenResp
import com.tortenor.mobile.star.api.utils.RxUtil
import com.tortenor.mobile.star.common.HostManager
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean
import com.tortenor.mobile.star.common.eneity.BindEmailInfo
import com.tortenor.mobile.star.common.eneity.PayChannel
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.star.common.eneity.QrCodeCreateInfo
import com.tortenor.mobile.star.common.eneity.QrCodeQueryInfo
import com.tortenor.mobile.star.common.eneity.RealNameInfo
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.UserGameAccountInfo
import com.trello.rxlifecycle3.components.RxActivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Singleton that turns each account or payment call into one HTTP request. Each method gets an
 * Observable from the account API service and resolves a path against a HostManager host. It runs
 * the request on the IO scheduler and delivers the result to the caller's observer on the main
 * thread. Methods differ only in path, request bean, observer type and the flag passed to
 * RxUtil.rxSchedulerHelper. qrCodeCreate fills that flag from its isShowDialog parameter. Nothing
 * is cached or retried here, so each call starts a new subscription and two calls send two
 * requests.
 */
class ApiRequestManager private constructor() {
    /**
     * Takes no activity and skips rxSchedulerHelper, so nothing in this chain ties the
     * subscription to a screen's lifecycle. The observer stays subscribed until the request
     * finishes or fails. The path is fixed, so the caller only fills the bean.
     */
    fun requestCaptcha(bean: CaptchaApiRequestBean,
                       observer: Observer<ApiResult<Any>>) {
        // subscribeOn puts the network call on the IO pool, and observeOn moves onNext, onError
        // and onComplete to the main thread, so the observer can touch views directly.
        AccountInfoManager.get().getAccountApiService()
                .requestCaptchaObservable(HostManager.get().getAccountUrl("/mobile/captcha"), bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Same shape as requestCaptcha: no activity and no helper step. The two differ only in the
     * fixed path and in the request bean type.
     */
    fun requestEmailCaptcha(bean: EmailCaptchaApiRequestBean,
                            observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .requestEmailCaptchaObservable(HostManager.get().getAccountUrl("/email/captcha/send"), bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Passes true to rxSchedulerHelper with the RxActivity, the value every login and binding call
     * in this class uses. The code does not force this call to run before requestEmailBind. Each
     * request stands alone, so whatever links the two has to travel in the beans the caller
     * builds.
     */
    fun requestEmailBindPrePare(activity: RxActivity, bean: EmailBindPrepareApiRequestBean,
                                observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .requestEmailBindPrePareObservable(HostManager.get().getAccountUrl("/email/bind/prepare"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Unlike the prepare call, its observer is typed ApiResult<BindEmailInfo>, so the bind
     * response reaches the caller as a typed payload rather than Any.
     */
    fun requestEmailBind(activity: RxActivity, bean: EmailBindApiRequestBean,
                         observer: Observer<ApiResult<BindEmailInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .requestEmailBindObservable(HostManager.get().getAccountUrl("/email/bind"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The pre-check and the unbind below use separate paths and beans, and no state passes between
     * them here.
     */
    fun requestEmailUnbindPreCheck(activity: RxActivity, bean: EmailUnbindPreCheckApiRequestBean,
                                   observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .requestEmailUnbindPreCheckObservable(HostManager.get().getAccountUrl("/email/unbind/pre-check"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The observer is typed ApiResult<Any>, so this level gives no concrete type to the response
     * payload.
     */
    fun requestEmailUnbind(activity: RxActivity, bean: EmailUnbindApiRequestBean,
                           observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .requestEmailUnbindObservable(HostManager.get().getAccountUrl("/email/unbind"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The caller's path goes straight to getAccountUrl, so it should have the same form as the
     * fixed paths used elsewhere in this class, such as "/qrcode/create". One method can therefore
     * serve any endpoint whose response parses as StarUserInfo.
     */
    fun captchaCodeLogin(activity: RxActivity, httpRequestPath: String,
                         bean: PhoneLoginApiRequestBean,
                         observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .loginByPhoneNumberObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    // 验证码登录-show loading
    fun captchaCodeLogin(activity: RxFragmentActivity, httpRequestPath: String,
                         bean: PhoneLoginApiRequestBean,
                         observer: Observer<ApiResult<StarUserInfo>>) {
        // Same body as the RxActivity overload above. Kotlin picks the overload from the static
        // type of the activity argument, so a caller holding the activity only as a plain Activity
        // compiles against neither.
        AccountInfoManager.get().getAccountApiService()
                .loginByPhoneNumberObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Unlike the login calls, this passes false to rxSchedulerHelper, the same value qrCodeCreate
     * passes when isShowDialog is false.
     */
    fun refreshToken(activity: RxFragmentActivity, httpRequestPath: String,
                     bean: TokenRefreshApiRequestBean,
                     observer: Observer<ApiResult<RefreshTokenResp>>) {
        // The response type is RefreshTokenResp, not StarUserInfo. Nothing in this method stores
        // the new token, so any use of it happens in the caller's observer.
        AccountInfoManager.get().getAccountApiService()
                .refreshTokenObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of the refresh above. It also passes false, and the two should stay in step.
     */
    fun refreshToken(activity: RxActivity, httpRequestPath: String,
                     bean: TokenRefreshApiRequestBean,
                     observer: Observer<ApiResult<RefreshTokenResp>>) {
        AccountInfoManager.get().getAccountApiService()
                .refreshTokenObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    //自动登录接口 - 展示loading
    fun autoUserLogin(activity: RxFragmentActivity, httpRequestPath: String, bean: AutoLoginApiRequestBean,
                      observer: Observer<ApiResult<StarUserInfo>>) {
        // Sends the caller's AutoLoginApiRequestBean unchanged to the given path. The observer
        // receives StarUserInfo, as it does for the other login calls.
        AccountInfoManager.get().getAccountApiService()
                .autoUserLoginObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of the auto login above, with the same flag and result type.
     */
    fun autoUserLogin(activity: RxActivity, httpRequestPath: String, bean: AutoLoginApiRequestBean,
                      observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .autoUserLoginObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Differs from the other login calls only by a debug log that runs when the bean carries an
     * identity.
     */
    fun vistorLogin(activity: RxFragmentActivity, httpRequestPath: String, bean: VistorLoginRequestBean,
                    observer: Observer<ApiResult<StarUserInfo>>) {
        val accountApiService = AccountInfoManager.get().getAccountApiService()
        // A non-null identity leads to a log entry labelled as an automatic visitor login. With a
        // null identity the log is skipped. In both cases the same bean is sent unchanged.
        if (bean.identity != null) {
            TortenorLogger.dInModule("star-api", "auto vistorLogin")
        }
        // The request goes out whether or not the log line ran. The log has no effect on the path,
        // the bean or the flag.
        accountApiService
                .loginByVistorObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin. The identity check and log are duplicated here and should match the
     * overload above.
     */
    fun vistorLogin(activity: RxActivity, httpRequestPath: String, bean: VistorLoginRequestBean,
                    observer: Observer<ApiResult<StarUserInfo>>) {
        val accountApiService = AccountInfoManager.get().getAccountApiService()
        if (bean.identity != null) {
            TortenorLogger.dInModule("star-api", "auto vistorLogin")
        }
        accountApiService
                .loginByVistorObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Posts the upgrade bean to the caller's path and expects StarUserInfo back, the same result
     * type as the login calls. An observer written for login results therefore fits here too.
     */
    fun vistorUpgrade(activity: RxFragmentActivity, httpRequestPath: String,
                      bean: VistorUpgradeApiRequestBean,
                      observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .vistorUpgradeObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun vistorUpgrade(activity: RxActivity, httpRequestPath: String,
                      bean: VistorUpgradeApiRequestBean,
                      observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .vistorUpgradeObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Takes a ToastErrorObserver typed by the payload RealNameInfo. The plain observers elsewhere
     * in this class are typed by the ApiResult wrapper instead, so error handling for this call
     * follows ToastErrorObserver.
     */
    fun realName(activity: RxFragmentActivity, httpRequestPath: String,
                 bean: RealNameApiRequestBean,
                 observerAccount: ToastErrorObserver<RealNameInfo>) {
        AccountInfoManager.get().getAccountApiService()
                .realNameObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerAccount)
    }

    /**
     * RxActivity twin of realName with the same flag and observer type.
     */
    fun realName(activity: RxActivity, httpRequestPath: String,
                 bean: RealNameApiRequestBean,
                 observerAccount: ToastErrorObserver<RealNameInfo>) {
        AccountInfoManager.get().getAccountApiService()
                .realNameObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerAccount)
    }

    /**
     * Phone-and-password login. The path comes from the caller and the result is StarUserInfo.
     */
    fun cellPhonePwdLogin(activity: RxFragmentActivity, httpRequestPath: String,
                          bean: CellPhonePwdLoginBean,
                          observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhonePwdLoginObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of the phone-and-password login.
     */
    fun cellPhonePwdLogin(activity: RxActivity, httpRequestPath: String,
                          bean: CellPhonePwdLoginBean,
                          observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhonePwdLoginObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Only an RxFragmentActivity overload exists for this prepare step. RxActivity screens use
     * cellPhoneChangePwdPrepare instead, which calls a different service method with a different
     * bean type.
     */
    fun cellPhoneUpdatePwdPrepare(activity: RxFragmentActivity, httpRequestPath: String,
                                  bean: CellPhonePwdPrepareBean,
                                  observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneUpdatePwdPrepareObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Nothing from the prepare call is kept in this class, so any value the update needs from that
     * step has to be put into this bean by the caller.
     */
    fun cellPhoneUpdatePwd(activity: RxFragmentActivity, httpRequestPath: String,
                           bean: CellPhonePwdUpdateBean, observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneUpdatePwdObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of cellPhoneUpdatePwd.
     */
    fun cellPhoneUpdatePwd(activity: RxActivity, httpRequestPath: String,
                           bean: CellPhonePwdUpdateBean, observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneUpdatePwdObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Uses the fixed path "/pwd/cellphone/create", unlike the update calls, which take their path
     * from the caller.
     */
    fun cellPhoneCreatePwd(activity: RxFragmentActivity,
                           bean: CellPhoneCreatePWdBean, observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneCreatePwdObservable(HostManager.get().getAccountUrl("/pwd/cellphone/create"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin with the same fixed path.
     */
    fun cellPhoneCreatePwd(activity: RxActivity,
                           bean: CellPhoneCreatePWdBean, observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneCreatePwdObservable(HostManager.get().getAccountUrl("/pwd/cellphone/create"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * A successful registration hands the observer StarUserInfo, the same type a login returns.
     */
    fun cellPhoneRegister(activity: RxFragmentActivity, httpRequestPath: String,
                          bean: CellPhoneRegisterBean,
                          observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneRegisterObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of cellPhoneRegister.
     */
    fun cellPhoneRegister(activity: RxActivity, httpRequestPath: String,
                          bean: CellPhoneRegisterBean,
                          observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneRegisterObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The OnekeyLoginBean argument is sent as the request body to the fixed onekey login path.
     */
    fun cellPhoneOnekeyLogin(activity: RxFragmentActivity, accessToken: OnekeyLoginBean,
                             observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneOnekeyLoginObservable(HostManager.get().getAccountUrl("/login/cellphone/onekey"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * RxActivity twin of the one-key login.
     */
    fun cellPhoneOnekeyLogin(activity: RxActivity, accessToken: OnekeyLoginBean,
                             observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .cellPhoneOnekeyLoginObservable(HostManager.get().getAccountUrl("/login/cellphone/onekey"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Only an RxFragmentActivity overload exists, so an RxActivity caller cannot reach this
     * endpoint through this class.
     */
    fun pwdLogin(activity: RxFragmentActivity, httpRequestPath: String, bean: PwdLoginBean,
                 observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .pwdLoginObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Builds the URL with getPayUrl instead of getAccountUrl, but still sends the request through
     * the account API service. It accepts a plain Activity and passes false to the helper.
     */
    fun payChannel(activity: Activity, accessToken: PayChannelApiRequestBean, observer: ToastErrorObserver<List<PayChannel>>) {
        AccountInfoManager.get().getAccountApiService()
                .payChannelObservable(HostManager.get().getPayUrl("/common/payChannel/list"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Placing an order passes true, while the status query and the status upload below pass false.
     * The observer receives PayOrderInfo for the placed order.
     */
    fun placeOrder(activity: RxActivity, accessToken: PayOrderApiRequesetBean, observer: ToastErrorObserver<PayOrderInfo>) {
        AccountInfoManager.get().getAccountApiService()
                .payPlaceOrderObservable(HostManager.get().getPayUrl("/pay/trade/order"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Passes false. A caller that waits for a payment result must call this again for each check,
     * and each call sends a fresh query.
     */
    fun payResult(activity: RxActivity, accessToken: PayResultApiRequestBean, observer: ToastErrorObserver<Any>) {
        AccountInfoManager.get().getAccountApiService()
                .payResultObservable(HostManager.get().getPayUrl("/pay/trade/query/status"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Accepts a plain Activity, like payChannel. The observer is ToastErrorObserver<Any>, so no
     * payload type is declared for the upload response.
     */
    fun uploadPayStatus(activity: Activity, accessToken: PayStatusBean, observer: ToastErrorObserver<Any>) {
        AccountInfoManager.get().getAccountApiService()
                .payStatusObservable(HostManager.get().getPayUrl("/pay/trade/update/status"), accessToken)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The only method here that takes RxAppCompatActivity. It posts to the scan path and is
     * separate from the confirm call below, which takes RxActivity.
     */
    fun qrCodeLoginToken(activity: RxAppCompatActivity, accessTokenRequestBean: QrCodeLoginTokenRequestBean,
                         observer: ToastErrorObserver<Any>) {
        AccountInfoManager.get().getAccountApiService()
                .qrCodeLoginTokenObservable(HostManager.get().getAccountUrl("/qrcode/scan"), accessTokenRequestBean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The confirm step posts to the QR login path. Nothing here checks that qrCodeLoginToken ran
     * first.
     */
    fun qrCodeLoginSure(activity: RxActivity, accessTokenRequestBean: QrCodeLoginSureRequestBean,
                        observer: ToastErrorObserver<Any>) {
        AccountInfoManager.get().getAccountApiService()
                .qrCodeLoginSureObservable(HostManager.get().getAccountUrl("/qrcode/login"), accessTokenRequestBean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Sends a fresh BaseApiRequestBean carrying no caller data. The caller chooses the
     * rxSchedulerHelper flag through isShowDialog.
     */
    fun qrCodeCreate(activity: RxFragmentActivity, isShowDialog: Boolean, observer: ToastErrorObserver<QrCodeCreateInfo>) {
        // A new BaseApiRequestBean is created for each call, so two create requests never share a
        // bean instance.
        AccountInfoManager.get().getAccountApiService()
                .qrCodeCreateObservable(HostManager.get().getAccountUrl("/qrcode/create"), BaseApiRequestBean())
                .compose(RxUtil.rxSchedulerHelper(activity, isShowDialog))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Always passes false, whatever the caller wants. Each call sends exactly one query, so
     * repeated status checks need repeated calls.
     */
    fun qrCodeQuery(activity: RxFragmentActivity, qrCodeQueryBean: QrCodeQueryBean, observer: ToastErrorObserver<QrCodeQueryInfo>) {
        AccountInfoManager.get().getAccountApiService()
                .qrCodeQueryObservable(HostManager.get().getAccountUrl("/qrcode/query"), qrCodeQueryBean)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Despite its name being close to cellPhoneUpdatePwdPrepare, it calls the userCenter service
     * method and takes a UserCenterPwdUpdatePrepareBean. Only an RxActivity overload exists.
     */
    fun cellPhoneChangePwdPrepare(activity: RxActivity, httpRequestPath: String,
                                  bean: UserCenterPwdUpdatePrepareBean,
                                  observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .userCenterChangePwdPrepareObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Pairs with the prepare call above through the userCenter service methods. No state is shared
     * between the two here.
     */
    fun cellPhoneChangePwd(activity: RxActivity, httpRequestPath: String,
                           bean: UserCenterPwdUpdateBean, observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .userCenterChangePwdObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Verifying the old account and verifying the new mobile are separate requests. Any value the
     * second needs from the first must be copied by the caller into the next bean.
     */
    fun userCenterVerifyOldAccount(activity: RxActivity, httpRequestPath: String,
                                   bean: UserCenterVerifyOldAccountBean,
                                   observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .userCenterVerifyOldAccountObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Second verification request, with the path chosen by the caller and an ApiResult<Any>
     * result.
     */
    fun userCenterVerifyNewMobile(activity: RxActivity, httpRequestPath: String,
                                  bean: UserCenterVerifyNewMobileBean,
                                  observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .userCenterVerifyNewMobileObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The observer gets ApiResult<Any>, so whether the change is allowed has to be read from the
     * ApiResult itself.
     */
    fun userCenterCheckCanbeChangeAccount(activity: RxActivity, httpRequestPath: String,
                                          bean: UserCenterCheckCanbeChangeAccountBean,
                                          observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .userCenterCheckCanbeChangeAccountObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * A list fetch that passes false, like payChannel. The observer's payload is a List of
     * UserGameAccountInfo.
     */
    fun gameAccountInfo(activity: RxActivity, httpRequestPath: String,
                        bean: GameAccountInfoApiRequestBean,
                        observer: ToastErrorObserver<List<UserGameAccountInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .gameAccountInfoObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
    /**
     * Reuses RealNameApiRequestBean, the bean type realName sends, but goes through
     * idcardVerifyObservable. The observer gets ApiResult<Any> instead of RealNameInfo.
     */
    fun idcardVerify(activity: RxActivity, httpRequestPath: String, bean: RealNameApiRequestBean,
                     observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .idcardVerifyObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
    /**
     * Sends the delete confirmation in a single request. This class adds no confirmation step of
     * its own before sending it.
     */
    fun accountDeleteConfrim(activity: RxActivity, httpRequestPath: String, bean: AccountDeleteConfrimApiRequestBean,
                     observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .accountDeleteConfrimObservable(HostManager.get().getAccountUrl(httpRequestPath), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Fixed image-captcha verify path, plain Activity, and the flag true.
     */
    fun imageVerify(activity: Activity, bean: ImageCaptchaVerifyRequestBean,
                     observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .imageVerifyObservable(HostManager.get().getAccountUrl("/mobile/imageCaptcha/verify"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Fixed migrate check path. The result is ApiResult<Any>, so the outcome is read from the
     * ApiResult.
     */
    fun checkMigrateAccount(activity: Activity, bean: CheckMigrateAccountRequestBean,
                    observer: Observer<ApiResult<Any>>) {
        AccountInfoManager.get().getAccountApiService()
                .checkMigrateAccountObservable(HostManager.get().getAccountUrl("/user/migrate/check-account"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Posts to the path that creates the account and records the real name. The observer receives
     * StarUserInfo, the same type the login calls return.
     */
    fun migrateRealName(activity: Activity, bean: MigrateRealNameRequestBean,
                   observer: Observer<ApiResult<StarUserInfo>>) {
        AccountInfoManager.get().getAccountApiService()
                .migrateRealNameObservable(HostManager.get().getAccountUrl("/user/migrate/create-account-and-realname"), bean)
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Holds the single shared instance. Callers reach it only through get(), because the
     * constructor and the backing property are private.
     */
    companion object {
        // Lazily created singleton
        private var instance: ApiRequestManager? = null
            get() {
                // Runs on every read of instance. The first read creates the manager, and later
                // reads return the stored one.
                if (field == null) {
                    field = ApiRequestManager()
                }
                return field
            }
        private val DEFAULT_MINS = 10L

        @Synchronized
        fun get(): ApiRequestManager {
            // The getter above assigns a manager whenever the field is null, so the value read
            // here is never null and !! cannot throw.
            return instance!!
        }
    }
}
