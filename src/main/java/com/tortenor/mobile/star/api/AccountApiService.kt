/*
 * Declares the Retrofit endpoints behind account login, registration, real-name checks, email
 * binding, password changes, payment and PC QR-code login. Each method is a bare @POST whose
 * address comes from the @Url argument at call time, so the endpoint paths are supplied by the
 * callers rather than here. The @Body object is serialized by whatever converter the Retrofit
 * instance was built with. Results are wrapped in ApiResult, either as a Call for a direct execute
 * or enqueue, or as an RxJava Observable, which needs an RxJava call adapter registered on the
 * Retrofit builder. Several operations are declared twice, once per return style, with the same
 * request and response types.
 */
package com.tortenor.mobile.star.api

import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.star.api.bean.AccountApiRequestBean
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
import com.tortenor.mobile.star.api.bean.PhoneLoginApiRequestBean
import com.tortenor.mobile.star.api.bean.PwdLoginBean
import com.tortenor.mobile.star.api.bean.QrCodeLoginSureRequestBean
import com.tortenor.mobile.star.api.bean.QrCodeLoginTokenRequestBean
import com.tortenor.mobile.star.api.bean.QrCodeQueryBean
import com.tortenor.mobile.star.api.bean.RealNameApiRequestBean
import com.tortenor.mobile.star.api.bean.TokenRefreshApiRequestBean
import com.tortenor.mobile.star.api.bean.UserActivateApiRequestBean
import com.tortenor.mobile.star.api.bean.UserCenterCheckCanbeChangeAccountBean
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdateBean
import com.tortenor.mobile.star.api.bean.UserCenterPwdUpdatePrepareBean
import com.tortenor.mobile.star.api.bean.UserCenterVerifyNewMobileBean
import com.tortenor.mobile.star.api.bean.UserCenterVerifyOldAccountBean
import com.tortenor.mobile.star.api.bean.VistorLoginRequestBean
import com.tortenor.mobile.star.api.bean.VistorUpgradeApiRequestBean
import com.tortenor.mobile.star.api.bean.resp.RefreshTokenResp
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean
import com.tortenor.mobile.star.common.eneity.BindEmailInfo
import com.tortenor.mobile.star.common.eneity.PayChannel
import com.tortenor.mobile.star.common.eneity.PayOrderInfo
import com.tortenor.mobile.star.common.eneity.QrCodeCreateInfo
import com.tortenor.mobile.star.common.eneity.QrCodeQueryInfo
import com.tortenor.mobile.star.common.eneity.RealNameInfo
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.UserGameAccountInfo

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AccountApiService {

    // 密码登录
    @POST
    fun pwdLoginObservable(@Url requstUrl: String, @Body apiBean: PwdLoginBean): Observable<ApiResult<StarUserInfo>>

    // 账号登录
    @POST
    fun starUserLogin(@Url requstUrl: String, @Body apiBean: AccountApiRequestBean): Call<ApiResult<StarUserInfo>>

    // 校验图片验证码
    @POST
    fun imageVerifyObservable(@Url requestUrl: String, @Body apiBean: ImageCaptchaVerifyRequestBean): Observable<ApiResult<Any>>

    // 登录后更新免登录的临时token
    @POST
    fun refreshToken(@Url requstUrl: String, @Body apiBean: TokenRefreshApiRequestBean): Call<ApiResult<RefreshTokenResp>>

    // 手机号登录
    @POST
    fun loginByPhoneNumber(@Url requstUrl: String, @Body apiBean: PhoneLoginApiRequestBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable twin of loginByPhoneNumber, with the same request bean and StarUserInfo result.
     * As with the other Observable methods here, the request is sent on subscription and again for
     * each new subscription, while a Call can run only once unless it is cloned.
     */
    @POST
    fun loginByPhoneNumberObservable(@Url requstUrl: String, @Body apiBean: PhoneLoginApiRequestBean): Observable<ApiResult<StarUserInfo>>

    // 自动重登
    @POST
    fun autoUserLogin(@Url requstUrl: String, @Body apiBean: AutoLoginApiRequestBean): Call<ApiResult<StarUserInfo>>

    // 获取游戏账户信息
    @POST
    fun gameAccountInfoObservable(@Url requstUrl: String, @Body apiBean: GameAccountInfoApiRequestBean): Observable<ApiResult<List<UserGameAccountInfo>>>

    // 获取验证码
    @POST
    fun requestCaptcha(@Url requstUrl: String, @Body apiBean: CaptchaApiRequestBean): Call<ApiResult<Any>>
    /**
     * Observable form of requestCaptcha. The payload is typed Any, so callers get nothing typed
     * beyond the ApiResult wrapper itself.
     */
    @POST
    fun requestCaptchaObservable(@Url requstUrl: String, @Body apiBean: CaptchaApiRequestBean): Observable<ApiResult<Any>>

    // 添加实名认证
    @POST
    fun realName(@Url requstUrl: String, @Body apiBean: RealNameApiRequestBean): Call<ApiResult<RealNameInfo>>
    /**
     * Observable form of realName, returning the same RealNameInfo. idcardVerifyObservable further
     * down posts this same request bean but returns an untyped result.
     */
    @POST
    fun realNameObservable(@Url requstUrl: String, @Body apiBean: RealNameApiRequestBean): Observable<ApiResult<RealNameInfo>>

    // 手机号注册
    @POST
    fun cellPhoneRegister(@Url requstUrl: String, @Body apiBean: CellPhoneRegisterBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable form of cellPhoneRegister. A successful registration yields a StarUserInfo, the
     * same type the login calls return.
     */
    @POST
    fun cellPhoneRegisterObservable(@Url requstUrl: String, @Body apiBean: CellPhoneRegisterBean): Observable<ApiResult<StarUserInfo>>

    // 手机号+密码登录
    @POST
    fun cellPhonePwdLogin(@Url requstUrl: String, @Body apiBean: CellPhonePwdLoginBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable form of cellPhonePwdLogin, posting the same phone-and-password bean and returning
     * StarUserInfo.
     */
    @POST
    fun cellPhonePwdLoginObservable(@Url requstUrl: String, @Body apiBean: CellPhonePwdLoginBean): Observable<ApiResult<StarUserInfo>>

    // 手机号一键登录
    @POST
    fun cellPhoneOnekeyLogin(@Url requstUrl: String, @Body accessToken: OnekeyLoginBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable form of cellPhoneOnekeyLogin. Its parameter is named accessToken, but the whole
     * OnekeyLoginBean is sent as the request body, as with the accessToken-named parameters of the
     * payment and QR-code methods below.
     */
    @POST
    fun cellPhoneOnekeyLoginObservable(@Url requstUrl: String, @Body accessToken: OnekeyLoginBean): Observable<ApiResult<StarUserInfo>>

    // 请求绑定邮箱
    @POST
    fun requestEmailBindObservable(@Url requstUrl: String, @Body apiBean: EmailBindApiRequestBean): Observable<ApiResult<BindEmailInfo>>

    // 请求解绑邮箱
    @POST
    fun requestEmailUnbindObservable(@Url requstUrl: String, @Body apiBean: EmailUnbindApiRequestBean): Observable<ApiResult<Any>>

    // 请求绑定邮箱前的准备
    @POST
    fun requestEmailBindPrePareObservable(@Url requestUrl: String, @Body apiBean: EmailBindPrepareApiRequestBean): Observable<ApiResult<Any>>

    // 请求解绑邮箱前的校验
    @POST
    fun requestEmailUnbindPreCheckObservable(@Url requstUrl: String, @Body apiBean: EmailUnbindPreCheckApiRequestBean): Observable<ApiResult<Any>>

    // 请求邮箱验证码
    @POST
    fun requestEmailCaptchaObservable(@Url requstUrl: String, @Body apiBean: EmailCaptchaApiRequestBean): Observable<ApiResult<Any>>

    // 注销账号
    @POST
    fun accountDeleteConfrimObservable(@Url requstUrl: String, @Body apiBean: AccountDeleteConfrimApiRequestBean): Observable<ApiResult<Any>>

    // 二次实名认证的时候，检查是否需要实名迁移
    @POST
    fun checkMigrateAccountObservable(@Url requestUrl: String, @Body apiBean: CheckMigrateAccountRequestBean): Observable<ApiResult<Any>>

    // 二次实名认证的接口
    @POST
    fun migrateRealNameObservable(@Url requestUrl: String, @Body apiBean: MigrateRealNameRequestBean): Observable<ApiResult<StarUserInfo>>

    // 请求支付渠道
    @POST
    fun payChannelObservable(@Url requstUrl: String, @Body accessToken: PayChannelApiRequestBean): Observable<ApiResult<List<PayChannel>>>

    // 确认下单
    @POST
    fun payPlaceOrderObservable(@Url requstUrl: String, @Body accessToken: PayOrderApiRequesetBean): Observable<ApiResult<PayOrderInfo>>

    // 查询支付状态
    @POST
    fun payStatusObservable(@Url requstUrl: String, @Body accessToken: Any): Observable<ApiResult<Any>>

    // 查询支付结果
    @POST
    fun payResultObservable(@Url requstUrl: String, @Body accessToken: Any): Observable<ApiResult<Any>>

    // 身份证校验
    @POST
    fun idcardVerifyObservable(@Url requstUrl: String, @Body apiBean: RealNameApiRequestBean): Observable<ApiResult<Any>>

    // 游客账户升级
    @POST
    fun vistorUpgrade(@Url requstUrl: String, @Body apiBean: VistorUpgradeApiRequestBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable form of vistorUpgrade. The upgraded account comes back as StarUserInfo, the same
     * type loginByVistor returns for the visitor account it replaces.
     */
    @POST
    fun vistorUpgradeObservable(@Url requstUrl: String, @Body apiBean: VistorUpgradeApiRequestBean): Observable<ApiResult<StarUserInfo>>

    // 用户账号中心-已注册用户验证接口
    @POST
    fun userCenterVerifyOldAccountObservable(@Url requstUrl: String, @Body apiBean: UserCenterVerifyOldAccountBean): Observable<ApiResult<Any>>

    // 用户账号中心-修改密码 - 获取验证码
    @POST
    fun userCenterChangePwdPrepareObservable(@Url requstUrl: String, @Body apiBean: UserCenterPwdUpdatePrepareBean): Observable<ApiResult<Any>>

    // 用户账号中心-修改密码
    @POST
    fun userCenterChangePwdObservable(@Url requstUrl: String, @Body apiBean: UserCenterPwdUpdateBean): Observable<ApiResult<Any>>

    // 验证新手机号
    @POST
    fun userCenterVerifyNewMobileObservable(@Url requstUrl: String, @Body apiBean: UserCenterVerifyNewMobileBean): Observable<ApiResult<Any>>

    // 校验是否可以切换绑定账号
    @POST
    fun userCenterCheckCanbeChangeAccountObservable(@Url requstUrl: String, @Body apiBean: UserCenterCheckCanbeChangeAccountBean): Observable<ApiResult<Any>>

    // 手机号账号-设置密码
    @POST
    fun cellPhoneCreatePwdObservable(@Url requstUrl: String, @Body apiBean: CellPhoneCreatePWdBean): Observable<ApiResult<Any>>
    /**
     * Call form of cellPhoneCreatePwdObservable, declared after it, unlike the other pairs. Both
     * carry CellPhoneCreatePWdBean and return an untyped result.
     */
    @POST
    fun cellPhoneCreatePwd(@Url requstUrl: String, @Body apiBean: CellPhoneCreatePWdBean): Call<ApiResult<Any>>

    // 手机号登录,账号忘记密码-获取验证码
    @POST
    fun cellPhoneUpdatePwdPrepareObservable(@Url requstUrl: String, @Body apiBean: CellPhonePwdPrepareBean): Observable<ApiResult<Any>>

    // 手机号登录,账号忘记密码-设置新密码
    @POST
    fun cellPhoneUpdatePwdObservable(@Url requstUrl: String, @Body apiBean: CellPhonePwdUpdateBean): Observable<ApiResult<Any>>
    /**
     * Call form of cellPhoneUpdatePwdObservable, the step that sets the new password after
     * cellPhoneUpdatePwdPrepareObservable has obtained the captcha. Its result is untyped, so
     * success can only be read from the ApiResult wrapper.
     */
    @POST
    fun cellPhoneUpdatePwd(@Url requstUrl: String, @Body apiBean: CellPhonePwdUpdateBean): Call<ApiResult<Any>>

    // 游客账号登录
    @POST
    fun loginByVistor(@Url requstUrl: String, @Body apiBean: VistorLoginRequestBean): Call<ApiResult<StarUserInfo>>
    /**
     * Observable form of loginByVistor. Visitor login returns the same StarUserInfo type as the
     * full-account logins, so callers can handle both through one path.
     */
    @POST
    fun loginByVistorObservable(@Url requstUrl: String, @Body apiBean: VistorLoginRequestBean): Observable<ApiResult<StarUserInfo>>

    // 账号激活
    @POST
    fun userActivate(@Url requstUrl: String, @Body apiBean: UserActivateApiRequestBean): Call<ApiResult<Any>>

    /**
     * Observable form of refreshToken. It posts the same TokenRefreshApiRequestBean and yields a
     * RefreshTokenResp rather than a full StarUserInfo.
     */
    @POST
    fun refreshTokenObservable(@Url requstUrl: String, @Body apiBean: TokenRefreshApiRequestBean): Observable<ApiResult<RefreshTokenResp>>

    /**
     * Observable form of autoUserLogin, sharing its AutoLoginApiRequestBean and StarUserInfo
     * result.
     */
    @POST
    fun autoUserLoginObservable(@Url requstUrl: String, @Body apiBean: AutoLoginApiRequestBean): Observable<ApiResult<StarUserInfo>>

    // 创建pc登录二维码
    @POST
    fun qrCodeCreateObservable(@Url requestUrl: String, @Body assessToken: BaseApiRequestBean): Observable<ApiResult<QrCodeCreateInfo>>

    // 查询pc登录状态
    @POST
    fun qrCodeQueryObservable(@Url requestUrl: String, @Body assessToken: QrCodeQueryBean): Observable<ApiResult<QrCodeQueryInfo>>

    // 获取pc登录token
    @POST
    fun qrCodeLoginTokenObservable(@Url requstUrl: String, @Body accessToken: QrCodeLoginTokenRequestBean): Observable<ApiResult<Any>>

    // 确认登录
    @POST
    fun qrCodeLoginSureObservable(@Url requstUrl: String, @Body accessToken: QrCodeLoginSureRequestBean): Observable<ApiResult<Any>>

}
