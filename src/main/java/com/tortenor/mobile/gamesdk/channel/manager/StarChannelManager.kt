/*
 * Adapts the Star channel SDK to the game SDK framework: each channel operation the framework
 * calls is forwarded to the StarSdkManager singleton, and the SDK's results come back through one
 * OnSdkListener that wraps them for the OnChannelListener stored at init. initChannelSdk has to
 * run first, because it stores that listener, registers the SDK callback and decides whether
 * headline purchase tracking is on. Alongside the channel SDK, the class reports install, account
 * and role events through DouYinTrackUtils, keeping last-login times in seconds in the
 * douyin_sp_file preferences. Sharing and customer-service sessions go through their own managers,
 * and activity lifecycle calls run the base class before the channel SDK.
 */
package com.tortenor.mobile.gamesdk.channel.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tortenor.mobile.common.http.StarHttpManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.costumerservice.manager.XfCostumerServiceManager
import com.tortenor.mobile.gamesdk.channel.manager.utlis.DouYinTrackUtils
import com.tortenor.mobile.gamesdk.channel.manager.utlis.HeadlineUtils
import com.tortenor.mobile.gamesdk.channel.manager.utlis.TapGameUtil
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayRequestBean
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelFindUserInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelLoginCallbackInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelMigrateUserInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelUserRiskInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelUserType
import com.tortenor.mobile.gamesdk.frame.channel.OnChannelListener
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.manager.GameSdkManagerImpl
import com.tortenor.mobile.gamesdk.frame.push.PushManager
import com.tortenor.mobile.gamesdk.frame.statics.ChannelEnum
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import com.tortenor.mobile.gamesdk.frame.statics.SubChannelEnum
import com.tortenor.mobile.gamesdk.frame.utils.FirstTimeUtils
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.XfShareSdkManager
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.star.OnSdkListener
import com.tortenor.mobile.star.StarSdkManager
import com.tortenor.mobile.xingfan.pay.entity.OrderInfo
import java.util.Locale

class StarChannelManager : GameSdkManagerImpl() {

    /**
     * Manifest meta-data key read once in initChannelSdk; when it reads true, headline tracking
     * and order caching are turned on.
     */
    private val TORTENOR_HEADLINE_ENABLE = "tortenor_headline_enable"
    /**
     * Stays null unless the manifest flag is on, so every headlineUtils?. call elsewhere silently
     * does nothing when tracking is disabled.
     */
    private var headlineUtils: HeadlineUtils? = null

    /**
     * Also gates whether channelDoPay keeps the order, which ties orderInfo to the same flag as
     * headlineUtils.
     */
    private var headlineEnable = false

    /**
     * Target of every result that sdkListener relays; callbacks arriving before initChannelSdk
     * assigns it are dropped by the safe calls.
     */
    private var onChannelListener: OnChannelListener? = null
    /**
     * Last order sent to the channel SDK, read by onPay to fill the purchase event; it is only
     * written when headline tracking is enabled.
     */
    private var orderInfo: OrderInfo? = null
    /**
     * 初始化渠道SDK，初始化结果通过onChannelListener回调
     */
    override fun initChannelSdk(onChannelListener: OnChannelListener) {
        // Stored before the SDK is initialised so the onInit callback, which may fire during
        // initSdk, already has a target.
        this.onChannelListener = onChannelListener

        StarHttpManager.get().init()
        // The SDK listener is registered before initSdk so that no init, login or pay result can
        // arrive without a handler.
        StarSdkManager.get().setSdkListener(sdkListener())
        StarSdkManager.get().initSdk()

        XfShareSdkManager.get().initShareSdk()
        // Without an application context headlineEnable keeps its default of false and headline
        // tracking stays off.
        ContextUtils.get().context?.let {
            headlineEnable = ManifestUtils.getBoolean(it, TORTENOR_HEADLINE_ENABLE)
        }

        if(headlineEnable){
            headlineUtils = HeadlineUtils()
            headlineUtils?.init()
        }
    }

    /**
     * Builds a new listener object on each call; initChannelSdk registers it, and every callback
     * reads the shared onChannelListener field instead of capturing it.
     */
    private fun sdkListener() = object : OnSdkListener{
        override fun onInit(apiResult: ApiResult<Void>) {
            onChannelListener?.onChannelInitResult(apiResult)

            // The install event is sent only when FirstTimeUtils reports the first app launch, and
            // it is sent after the init result has been relayed.
            if (FirstTimeUtils.isFirstTimeOpenApp()) {
                DouYinTrackUtils.trackGameActive()
            }
        }

        // On success the SDK's result object is reused: its data is replaced with the token, the
        // user id and the risk info before being passed on; on failure data is passed through
        // unchanged.
        override fun onLogin(apiResult: ApiResult<Any>) {
            if (apiResult.isSuccess()){
                val token = StarSdkManager.get().token.toString()
                // Locale.ROOT keeps the id in plain ASCII digits whatever the device locale, so an
                // id of 12345 always becomes "12345".
                val channelUserId = String.format(Locale.ROOT, "%d", StarSdkManager.get().userId)
                val channelLoginCallbackInfo = ChannelLoginCallbackInfo(token, channelUserId)
                channelLoginCallbackInfo.userRiskInfo = ChannelUserRiskInfo.Builder()
                    .channelUserType(getChannelUserType())
                    .realNameStatus(StarSdkManager.get().userRealNameStatus)
                    .create()
                apiResult.data = channelLoginCallbackInfo
            }

            // The cast is unchecked, so the listener only gets a real ChannelLoginCallbackInfo on
            // the success path filled in above.
            @Suppress("UNCHECKED_CAST")
            onChannelListener?.onChannelLoginResult(apiResult as ApiResult<ChannelLoginCallbackInfo>)
        }

        // The pay result is relayed first, and then the headline purchase event is built from the
        // order cached in channelDoPay.
        override fun onPay(apiResult: ApiResult<Any>) {
            onChannelListener?.onChannelPayResult(apiResult)

            // The amount is divided by 100 before reporting, so a cached amount of 600 is sent as
            // 6, and 0 is sent when no order was cached.
            headlineUtils?.onEventDPurchase("1", orderInfo?.goodsName, orderInfo?.goodsId, 1,
                "bluepoch", "￥", apiResult.isSuccess(), (orderInfo?.amount?.div(100)) ?: 0)
        }

        // Every logout, whether it succeeds or fails, also ends the customer-service session.
        override fun onLogout(apiResult: ApiResult<Any>) {
            onChannelListener?.onChannelLogoutResult(apiResult)
            // 用户退出后，暂时断开在线客服会话
            XfCostumerServiceManager.get().logoutCostumerService()
        }

        // A successful real-name result is replaced by risk info that marks the user as verified
        // and carries the current user type; failures pass through as they are.
        override fun onRealName(apiResult: ApiResult<Any>) {
            if (apiResult.isSuccess()){
                val channelUserType = getChannelUserType()
                apiResult.data = ChannelUserRiskInfo.Builder()
                    .realNameStatus(true)
                    .channelUserType(channelUserType)
                    .create()
            }

            @Suppress("UNCHECKED_CAST")
            onChannelListener?.onChannelRiskInfoChange(apiResult as ApiResult<ChannelUserRiskInfo>)
        }

        override fun onVistorUpgrade(apiResult: ApiResult<Any>) {
            onChannelListener?.onChannelVistorUpgrade(apiResult)
        }

        override fun onExit(apiResult: ApiResult<Any>) {
            onChannelListener?.onChannelExitResult(apiResult)

            // 退出游戏，暂时断开在线客服会话
            XfCostumerServiceManager.get().logoutCostumerService()
        }

        // Migration lookups from the SDK are always reported to the framework as a 200 "ok" result
        // that carries the auth code and source channel.
        override fun onGetMigrateUserInfo(authCode: String, fromChannelId: String) {
            val result = ApiResult<Any>(200, "ok")
            result.data = ChannelFindUserInfo(authCode, fromChannelId)
            @Suppress("UNCHECKED_CAST")
            onChannelListener?.onGetMigrateAccountInfo(result as ApiResult<ChannelFindUserInfo>)
        }

        // Same wrapping as the lookup: a fixed 200 "ok" result that carries both user ids and the
        // token.
        override fun onStartMigrate(oldUserId: String, newUserId: String, token: String) {
            val result = ApiResult<Any>(200, "ok")
            result.data = ChannelMigrateUserInfo(oldUserId, newUserId, token)
            @Suppress("UNCHECKED_CAST")
            onChannelListener?.onStartMigrateAccount(result as ApiResult<ChannelMigrateUserInfo>)
        }
    }


    /**
     * 渠道SDK登录方法，登录结果通过onChannelListener回调
     */
    override fun loginChannelSdk() {
        StarSdkManager.get().loginSdk()
    }

    /**
     * 服务器验证用户登录成功后，由渠道进行业务处理（抖音注册/登录上报）
     *
     * @param verifyResultInfo 服务器返回的登录信息
     */
    override fun channelHandleLoginSuccess(verifyResultInfo: LoginVerifyResultInfo) {
        // Nothing is reported when the server response has no user id.
        verifyResultInfo.userInfo?.userId?.let { userId ->
            if (verifyResultInfo.userInfo?.firstJoin == true) {
                // A first-time join sends only the register event and stores no login time, so
                // that account's next login reads whatever getLong returns for a key that is
                // missing.
                DouYinTrackUtils.trackAccountRegister(userId)
            } else {
                val context = ContextUtils.get().context
                // The key is per account, so each user id keeps its own last-login time.
                val uniqueKey = "last_account_login_time_${userId}"
                val timestamp = context?.let {
                    SharedPreferencesUtils.getLong(
                        it,
                        "douyin_sp_file",
                        uniqueKey
                    )
                } ?: 0L
                DouYinTrackUtils.trackAccountLogin(userId, timestamp)
                //本次登录时间存入preferences，用作下次登录的上次登录时间
                context?.let {
                    // Stored in seconds: a login at 1,700,000,000,000 ms is saved as 1,700,000,000
                    // and reported as the previous login time next time.
                    SharedPreferencesUtils.setLong(
                        it,
                        "douyin_sp_file",
                        uniqueKey,
                        System.currentTimeMillis() / 1000
                    )
                }
            }
        }
    }

    /**
     * 用户登出的流程，渠道SDK执行自己的登出流程，结果通过onChannelListener回调
     */
    override fun logoutChannelSdk() {
        StarSdkManager.get().logoutSdk()
    }

    override fun unregisterChannelSdk() {
        StarSdkManager.get().unregisterSdk()
    }

    /**
     * 用户退出游戏的流程，渠道SDK执行自己的退出流程，结果通过onChannelListener回调
     */
    override fun exitChannelSdk() {
        StarSdkManager.get().exitSdk()
    }

    override fun showChannelUserRealnameDialog() {
        // The non-null assertion means a null real-name status throws here instead of opening the
        // dialog.
        if (StarSdkManager.get().userRealNameStatus!!) {
            TortenorLogger.w("当前用户已实名")
            return
        }

        StarSdkManager.get().showUserRealnameDialog()
    }

    override fun showChannelVistorUpgradeDialog() {
        StarSdkManager.get().showVistorUpgradeDialog()
    }

    override fun showChannelVistorPlayTimeOutDialog() {
        StarSdkManager.get().showVistorPlayTimeOutDialog()
    }

    override fun showChannelMinorLoginTipDialog() {
        StarSdkManager.get().showMinorLoginTipDialog()
    }

    override fun showChannelUserCenter() {
        StarSdkManager.get().showUserCenter()
    }

    /**
     * 获取渠道用户类型：游客或普通用户
     */
    override fun getChannelUserType(): Int {
        // A user type of 1 maps to Vistor; every other value, including unknown ones, maps to
        // Normal.
        if (StarSdkManager.get().userType == 1) {
            return ChannelUserType.Vistor.value
        }
        return ChannelUserType.Normal.value
    }

    /**
     * Returns the channel SDK's raw user type, without the mapping done in getChannelUserType.
     */
    override fun getStarUserType(): Int {
        return StarSdkManager.get().userType
    }

    /**
     * 将支付信息和参数转换为订单信息，交给渠道SDK调用支付
     */
    override fun channelDoPay(gamePayRequestBean: GamePayRequestBean) {
        // Copies the framework's pay request field by field; the game order id goes into
        // outOrderId.
        OrderInfo().apply {
            roleId = gamePayRequestBean.roleId
            roleName = gamePayRequestBean.roleName
            currentLevel = gamePayRequestBean.currentLevel
            roleVipLvl = gamePayRequestBean.roleVipLvl
            serverId = gamePayRequestBean.serverId
            serverName = gamePayRequestBean.serverName
            amount = gamePayRequestBean.amount
            goodsId = gamePayRequestBean.goodsId
            goodsName = gamePayRequestBean.goodsName
            goodsDesc = gamePayRequestBean.goodsDesc
            outOrderId = gamePayRequestBean.gameOrderId
            notifyUrl = gamePayRequestBean.notifyUrl
            passBackParam = gamePayRequestBean.passBackParam
            timestamp = gamePayRequestBean.timestamp
            sign = gamePayRequestBean.sign
            productId = gamePayRequestBean.productId
        }.also {
            StarSdkManager.get().doPay(it)

            // The order is cached after doPay, and only when headline tracking is on, because
            // onPay is its only reader.
            if(headlineEnable){
                orderInfo = it
            }
        }
    }

    override fun isChannelShowPcLoginButton(): Boolean {
        return StarSdkManager.get().isChannelShowPcLoginButton()
    }

    override fun channelPcLoginForQrcode() {
        StarSdkManager.get().pcLoginForQrcode()
    }

    override fun channelCreateRole(roleInfo: GameRoleInfo) {
        // Both headline calls do nothing when headline tracking is disabled.
        headlineUtils?.onEventRegister()

        //创角之后用户唯一ID，需要调用 Headline UserSDK 设置用户唯一 ID，请公司根据产品属性和规范设置。
        headlineUtils?.setUserUniqueID(roleInfo.roleId)

        // If getUserInfo() returns null, the Kotlin toString on the null id sends the literal
        // string "null".
        DouYinTrackUtils.trackRoleRegister(getUserInfo()?.userId.toString(), roleInfo.roleId.toString())
    }

    /**
     * 进入游戏回调给渠道SDK，设置客服用户信息并上报角色登录
     */
    override fun channelEnterGame(roleInfo: GameRoleInfo) {
        // Ties the customer-service session to the current account, role and channel ids;
        // channelUpdateRole repeats the same call when role data changes.
        XfCostumerServiceManager.get()?.setUserInfo(getUserInfo()?.userId.toString(),
            roleInfo.roleId.toString(),
            BaseSdkLocalConfig.get().channelId.toString(),
            BaseSdkLocalConfig.get().subChannelId.toString(),
            roleInfo.roleType.toString()
        )


        val context = ContextUtils.get().context
        // Keyed by role id, so different roles keep separate last-login times, in seconds as in
        // channelHandleLoginSuccess.
        val uniqueKey = "last_role_login_time_${roleInfo.roleId}"
        val timestamp = context?.let {
            SharedPreferencesUtils.getLong(
                it,
                "douyin_sp_file",
                uniqueKey
            )
        } ?: 0L
        DouYinTrackUtils.trackRoleLogin(getUserInfo()?.userId.toString(), roleInfo.roleId.toString(), timestamp)
        //本次登录时间存入preferences，用作下次登录的上次登录时间
        context?.let {
            SharedPreferencesUtils.setLong(
                it,
                "douyin_sp_file",
                uniqueKey,
                System.currentTimeMillis() / 1000
            )
        }
    }

    override fun channelUpdateRole(roleInfo: GameRoleInfo) {
        XfCostumerServiceManager.get()?.setUserInfo(getUserInfo()?.userId.toString(),
            roleInfo.roleId.toString(),
            BaseSdkLocalConfig.get().channelId.toString(),
            BaseSdkLocalConfig.get().subChannelId.toString(),
            roleInfo.roleType.toString()
        )
    }

    /**
     * Without a context the consult screen is not opened and no error is reported.
     */
    override fun channelOpenCostumerService(title: String?) {
        ContextUtils.get().context?.let { mActivity ->
            XfCostumerServiceManager.get().openConsultService(mActivity, title)
        }
    }


    override fun doChannelShare(
        platform: SharePlatform,
        shareMedia: ShareMedia,
        shareListener: ShareListener
    ) {
        // The wrapper is kept in a field and replaced on each share; it reports the framework
        // platform that was passed in, not the SlSharePlatform given by the share SDK.
        slListener = object : SlShareListener {
            override fun onComplete(slPlatform: SlSharePlatform?) {
                shareListener.onComplete(platform)
            }

            override fun onError(slPlatform: SlSharePlatform?, code: Int?, msg: String?) {
                shareListener.onError(platform, code, msg)
            }

            override fun onCancel(slPlatform: SlSharePlatform?) {
                shareListener.onCancel(platform)
            }

        }

        // Copies the framework share content field by field into the share SDK's media type.
        SlShareMedia().apply {
            title = shareMedia.title
            content = shareMedia.content
            shareContentType = shareMedia.shareContentType
            imageUrl = shareMedia.imageUrl
            imagePath = shareMedia.imagePath
            videoPath = shareMedia.videoPath
            webUrl = shareMedia.webUrl
            targetUrl = shareMedia.targetUrl
            sharePlatform = shareMedia.sharePlatform
        }.also {
            // Each supported platform maps one-to-one to its SlSharePlatform counterpart.
            when (platform) {
                SharePlatform.QQ -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.QQ, it, slListener!!)
                }
                SharePlatform.QQZone -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.QQZone, it, slListener!!)
                }
                SharePlatform.SinaWeibo -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.SinaWeibo, it, slListener!!)
                }
                SharePlatform.WechatFriend -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.WechatFriend, it, slListener!!)
                }
                SharePlatform.WechatMoment -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.WechatMoment, it, slListener!!)
                }
                SharePlatform.DouYin -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.DouYin, it, slListener!!)
                }
                SharePlatform.DouYinIM -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.DouYinIM, it, slListener!!)
                }
                SharePlatform.Xhs -> {
                    XfShareSdkManager.get()
                        .doShare(SlSharePlatform.Xhs, it, slListener!!)
                }
                else -> {}
            }
        }
    }

    private var slListener: SlShareListener? = null

    /**
     * Lists the platforms offered for video sharing; QQ and DouYinIM are handled by doChannelShare
     * but are left out of this list.
     */
    override fun getSupportShareVideoList() : List<SharePlatform> {
        return listOf(
            SharePlatform.WechatFriend,
            SharePlatform.WechatMoment,
            SharePlatform.SinaWeibo,
            SharePlatform.QQZone,
            SharePlatform.DouYin,
            SharePlatform.Xhs
        )
    }

    /**
     * Each lifecycle method below runs the base implementation first and then forwards the call to
     * the channel SDK.
     */
    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)

        StarSdkManager.get().onCreate(activity, savedInstanceState)
    }

    override fun onStart(activity: Activity) {
        super.onStart(activity)

        StarSdkManager.get().onStart(activity)
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)

        StarSdkManager.get().onResume(activity)
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)

        StarSdkManager.get().onPause(activity)
    }

    override fun onStop(activity: Activity) {
        super.onStop(activity)

        StarSdkManager.get().onStop(activity)
    }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)

        StarSdkManager.get().onDestroy(activity)

        // Only the activity named by the tortenor_main_activity manifest entry ends the
        // customer-service session. Other activities leave it open.
        if (activity.javaClass.name == ManifestUtils.getString(activity, "tortenor_main_activity")) {
            // 主Activity销毁时注销在线客服的会话
            XfCostumerServiceManager.get().logoutCostumerService()
        }
    }

    override fun onRestart(activity: Activity) {
        super.onRestart(activity)

        StarSdkManager.get().onRestart(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the share SDK receives activity results; the channel SDK is not sent them.
        XfShareSdkManager.get().onActivityResult(requestCode, resultCode, data)
    }

    override fun channelIsAdult(): Boolean? {
        return StarSdkManager.get().isAdult()
    }

    override fun showChannelMinorPlayTimeOutDialog(timeOutHour: String) {
        StarSdkManager.get().showMinorPlayTimeOutDialog(timeOutHour)
    }

    override fun showChannelGameLimitLoginTimeDialog() {
        StarSdkManager.get().showMinorLimitLoginTimeDialog()
    }

    override fun channelUpdateGame(): Boolean {
        // The update flow runs only for the GUANBAO channel with the TAPTAP sub-channel; every
        // other combination returns false.
        if (BaseSdkLocalConfig.get()
                .channelId == ChannelEnum.GUANBAO.id && BaseSdkLocalConfig.get()
                .subChannelId == SubChannelEnum.TAPTAP.id
        ) {
            val util = TapGameUtil()
            val destChannelAppSecret =
                ContextUtils.get().context?.let { ManifestUtils.getInt(it, "tortenor_taptapAppId").toString() }
            // If the TapTap client is installed the update goes through it, otherwise a web
            // download page is opened; either way the helper's boolean is returned.
            if (util.isTapClientInstalled(ContextUtils.get().context)) {
                return util.updateGameAndFailToWebInTapTap(
                    ContextUtils.get().activity,
                    destChannelAppSecret
                )
            } else {
                return util.openWebDownloadUrlOfTapTap(
                    ContextUtils.get().activity, destChannelAppSecret
                )
            }

        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun isChannelSupportRecord(): Boolean {
        return StarSdkManager.get().isChannelSupportRecord()
    }

    override fun registerTencentChannelPush(
        context: Context,
        onSuccess: (Any?) -> Unit,
        onFail: (Int, String?) -> Unit
    ) {
        PushManager.registerTencentDefaultPush(context, onSuccess, onFail)
    }

    override fun getChannelGameSdkConfig(): String {
        return StarSdkManager.get().channelGameSdkConfig
    }

    override fun channelShowMigrateAccountInfo(userId: String, roleId: String, roleName: String, roleLevel: String) {
        StarSdkManager.get().showMigrateUserInfo(userId, roleId, roleName, roleLevel)
    }

    override fun channelUpdateMigrateStatus(status: Boolean) {
        StarSdkManager.get().updateMigrateStatus(status)
    }

    override fun channelUpgradRole(roleInfo: GameRoleInfo) {
    }
}
