/*
 * Sends every SDK server call as a JSON POST. Each method passes a fixed path to HostManager,
 * which supplies the account, pay or hot-update base URL. The method then serializes the request
 * bean with OkhttpUtil.toJson and hands the URL, body and SwitchHostCallback to OkhttpUtil, which
 * reports the reply or failure to that callback. No method returns a value or keeps per-call
 * state, so this class imposes no order on calls. The single instance is created lazily by the
 * companion's get(). All endpoints except the hot-update check use sendOkHttpPostRequest; that one
 * uses the WithoutEncrypt variant.
 */
package com.tortenor.mobile.gamesdk.frame.api.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.gamesdk.frame.api.callback.SwitchHostCallback
import com.tortenor.mobile.gamesdk.frame.api.request.ApiRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.CdkeyRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.DiffUpdateRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.DouYinAuthRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayStatusInfo
import com.tortenor.mobile.gamesdk.frame.api.request.GameRoleRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.LoginVerifyRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateFindUserRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateStartRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateStatusRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.SdkUserRiskInfo
import com.tortenor.mobile.gamesdk.frame.api.request.TokenRefreshRequestBean
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.frame.utils.OkhttpUtil
import java.io.IOException

class ApiRequestManager {
    companion object {
        /**
         * Holds the single instance; it stays null until the first get() call creates it.
         */
        private var instance: ApiRequestManager? = null
        private val DEFAULT_MINS: Long = 10
        /**
         * Synchronized on the companion, so the null check and construction inside getInstance
         * cannot interleave; two threads calling get() at the same moment still end up sharing one
         * instance.
         */
        @Synchronized
        fun get(): ApiRequestManager {
            instance = getInstance()
            // The !! cannot fail here, because getInstance has just assigned a new instance
            // whenever the field was null.
            return instance!!
        }

        /**
         * Called only from get(), so in this class it always runs under that lock; despite the
         * nullable return type it never returns null after the check below.
         */
        private fun getInstance(): ApiRequestManager? {
            if (instance == null) {
                instance = ApiRequestManager()
            }
            return instance
        }
    }

    /**
     * 初始化，走json加密
     *
     * @param bean
     * @param callback
     */
    fun requestInitFrameSdk(bean: ApiRequestBean, callback: SwitchHostCallback) {
        // The path is resolved against the account base URL, and the body goes through the same
        // post method as the other account calls rather than the non-encrypting one used for the
        // hot-update check.
        val url: String = HostManager.get().getAccountUrl("/sdk/init")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 校验渠道token
     * @param bean
     * @param callback
     */
    fun requestAuthChannelToken(bean: LoginVerifyRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/login/verify")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * Token 刷新
     * @param bean
     * @param callback
     */
    fun requestTokenRefresh(bean: TokenRefreshRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/token/refresh")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }
    

    /**
     * 上传游戏角色信息
     *
     * @param bean
     * @param callback
     */
    fun uploadGameRoleInfoToServer(bean: GameRoleRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/user/userinfo/role/upload")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 用户风控信息上报
     */
    fun uploadChannelRiskInfo(bean: SdkUserRiskInfo, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/user/userinfo/upload")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 游戏发起支付统一下单入口
     *
     * @param bean
     * @param callback
     */
    @Throws(IOException::class)
    fun requestDoPay(bean: GamePayRequestBean, callback: SwitchHostCallback) {
        // Order placement resolves against getPayUrl instead of getAccountUrl, so its host comes
        // from a separate base than login and user calls.
        val url: String = HostManager.get().getPayUrl("/trade/order")
        val json = OkhttpUtil.getInstance().toJson(bean)
        // Writes the full order URL and the serialized JSON body to the debug log before sending,
        // so every field the bean serializes appears in the log.
        TortenorLogger.d("http 融合下单的url：$url")
        TortenorLogger.d("http 融合下单的json：$json")
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }
    

    /**
     * 上报融合支付订单状态
     *
     * @param bean
     * @param callback
     */
    fun uploadPayStatus(bean: GamePayStatusInfo, callback: SwitchHostCallback) {
        // Status reports use the same pay base as requestDoPay and also log the URL and body
        // before sending.
        val url: String = HostManager.get().getPayUrl("/trade/update/status")
        val json = OkhttpUtil.getInstance().toJson(bean)
        TortenorLogger.d("http 融合下单的订单状态上报url：$url")
        TortenorLogger.d("http 融合下单的订单状态：$json")
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * cdkey 激活码验证请求
     * @param bean
     * @param callback
     */
    fun cdkeyVerify(bean: CdkeyRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/activationcode/active")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 查找旧账号
     * @param bean
     * @param callback
     */
    fun migrateFindUser(bean: MigrateFindUserRequestBean, callback: SwitchHostCallback) {
        // The three migrate calls share the /user/migrate/ prefix on the account host; any
        // ordering among find-user, start and status is left to the caller, since nothing here
        // checks it.
        val url: String = HostManager.get().getAccountUrl("/user/migrate/find-user")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 开始账号迁移
     * @param bean
     * @param callback
     */
    fun migrateStart(bean: MigrateStartRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/user/migrate/start")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 查询账号迁移状态
     * @param bean
     * @param callback
     */
    fun migrateStatus(bean: MigrateStatusRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/user/migrate/status")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }

    /**
     * 热更资源，服务器地址不同，请求不加密
     * @param bean
     * @param callback
     */
    fun requestUpdateCheck(bean: DiffUpdateRequestBean, callback: SwitchHostCallback) {
        // Resolved against the hot-update base rather than the account one and sent with
        // sendOkHttpPostRequestWithoutEncrypt, though the bean is still serialized with the same
        // toJson.
        val url: String = HostManager.get().getHotUpdateUrl("/diff-update/resource")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequestWithoutEncrypt(url, json, callback)
    }

    /**
     * 抖音登录授权
     * @param bean
     * @param callback
     */
    fun douYinAuth(bean: DouYinAuthRequestBean, callback: SwitchHostCallback) {
        val url: String = HostManager.get().getAccountUrl("/douyin/auth/callback")
        val json = OkhttpUtil.getInstance().toJson(bean)
        OkhttpUtil.getInstance().sendOkHttpPostRequest(url, json, callback)
    }
}
