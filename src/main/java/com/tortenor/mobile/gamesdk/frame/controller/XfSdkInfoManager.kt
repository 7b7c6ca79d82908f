/*
 * Holds the logged-in user's verification result and the current game role as singleton state,
 * forwards role events to the tracking managers and the server, and keeps the user's token
 * refreshed. setUserVerifyInfo starts the refresh cycle: handleTokenExpired either refreshes at
 * once or arms a one-shot Timer, and each refresh reply calls handleTokenExpired again, so the
 * cycle continues until logoutAccount cancels the timer and clears the user. All role methods
 * overwrite currentRoleInfo, and enterGame finishes through updateRole. Uploads take the user id
 * from the stored verify info, so they carry one only after setUserVerifyInfo.
 */
package com.tortenor.mobile.gamesdk.frame.controller

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.callback.SwitchHostCallback
import com.tortenor.mobile.gamesdk.frame.api.manager.ApiRequestManager
import com.tortenor.mobile.gamesdk.frame.api.request.GameRoleRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.RealNameInfo
import com.tortenor.mobile.gamesdk.frame.api.request.SdkUserRiskInfo
import com.tortenor.mobile.gamesdk.frame.api.request.TokenRefreshRequestBean
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.api.response.TokenRefreshResultInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelUserRiskInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig
import com.tortenor.mobile.reyun.ReyunSdkManager
import java.util.Timer
import java.util.TimerTask
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * The constructor is private, so the only instance is the one the companion creates.
 */
class XfSdkInfoManager private constructor() {



    companion object {
        /**
         * The custom getter creates the instance on first read, so the field is never seen as null
         * by callers.
         */
        private var instance: XfSdkInfoManager? = null
            get() {
                if (field == null) {
                    field = XfSdkInfoManager()
                }
                return field
            }

        /**
         * Synchronized on the companion, so concurrent first calls run the getter's
         * check-and-create under one lock; the !! cannot fail because the getter always returns a
         * value.
         */
        @Synchronized
        fun get() = instance!!


    }

    private var currentUserVerifyInfo: LoginVerifyResultInfo? = null
    private var currentRoleInfo: GameRoleInfo? = null

    private var timer: Timer? = null
    /**
     * Measured in seconds (900 s is 15 minutes); it is multiplied by 1000 when handed to
     * Timer.schedule.
     */
    private val DEFAULT_DELAY:Long = 900
    /**
     * Set once a short-lived token has been refreshed immediately, so later short lifetimes wait
     * DEFAULT_DELAY instead of refreshing in a tight loop.
     */
    private var immediateRefreshDone = false
    fun getRoleInfo(): GameRoleInfo? {
        return currentRoleInfo
    }

    /**
     * A new login clears the flag, so a short-lived token gets one immediate refresh, and restarts
     * the refresh cycle for this user.
     */
    fun setUserVerifyInfo(userVerifyInfo: LoginVerifyResultInfo?) {
        this.currentUserVerifyInfo = userVerifyInfo
        immediateRefreshDone = false
        handleTokenExpired()
    }

    fun getCurrentUserVerifyInfo(): LoginVerifyResultInfo? {
        return currentUserVerifyInfo
    }

    /**
     * Besides storing the role, uploads it to the server and registers the role id with both
     * tracking managers.
     */
    fun createRole(roleInfo: GameRoleInfo) {
        TortenorLogger.log("[createRole] = $roleInfo")
        currentRoleInfo = roleInfo
        uploadGameRoleInfoToServer(roleInfo)
        // Tracking runs only when roleId is non-null.
        roleInfo.roleId?.let {
            DataTrackManager.get().trackUserlogin(it)
            ReyunSdkManager.get().registerWithAccountID(it)
        }
    }

    fun enterGame(roleInfo: GameRoleInfo) {
        TortenorLogger.log("[enterGame] = $roleInfo")
        currentRoleInfo = roleInfo

        // Anonymous HashMap subclass filled in its init block; values may be null, e.g. the
        // channel id when no context is set or the register time before any login.
        val channelJsonObject = object : HashMap<String, Any?>() {
            init {
                put("app_subchannelid", BaseSdkLocalConfig.get().subChannelId)
                put("app_channelid", ContextUtils.get().context?.let { SdkLocalConfig.get().getXfChannelId(it)})
                put("account_register_time", this@XfSdkInfoManager.currentUserVerifyInfo?.userInfo?.registerTime)
            }
        }
        TortenorLogger.log("[channelJsonObject] = $channelJsonObject")
        roleInfo.roleId?.let {
            ReyunSdkManager.get().accountLogin(it)
            // When this is true, the return leaves enterGame entirely: accountLogin has already
            // run, but trackUserlogin, profileSet and updateRole are skipped. With a null roleId
            // the whole block is skipped and profileSet and updateRole still run.
            if (SdkLocalConfig.get().includeUnitysdk(ContextUtils.get().context!!)) {
                return
            }
            DataTrackManager.get().trackUserlogin(it)

        }
        DataTrackManager.get().profileSet(channelJsonObject)
        updateRole(roleInfo)
    }


    /**
     * Only stores the role; nothing is tracked or uploaded.
     */
    fun upgradRole(roleInfo: GameRoleInfo) {
        TortenorLogger.log("[upgradRole] = $roleInfo")
        currentRoleInfo = roleInfo
    }

    fun updateRole(roleInfo: GameRoleInfo) {
        TortenorLogger.log("[updateRole] = $roleInfo")
        currentRoleInfo = roleInfo

        // Anonymous JSONObject subclass whose init block adds the progress before it is passed on
        // as a super property.
        val superpropertiesJsonObject = object : JSONObject() {
            init {
                put("current_progress", roleInfo.currentProgress)
            }
        }
        DataTrackManager.get().setSuperProperties(superpropertiesJsonObject)
    }

    /**
     * 游戏角色信息上报
     */
    private fun uploadGameRoleInfoToServer(roleInfo: GameRoleInfo) {
        // A role without an id is logged and never sent.
        if (roleInfo.roleId == null) {
            TortenorLogger.eInModule("gamesdk-frame", "roleInfo is null")
            return
        }
        TortenorLogger.dInModule(
            "gamesdk-frame",
            "uploadGameRoleInfoToServer roleId : " + roleInfo.roleId
        )

        val gameRoleRequestBean = GameRoleRequestBean()
        gameRoleRequestBean.roleId = roleInfo.roleId
        gameRoleRequestBean.roleName = roleInfo.roleName//roleName
        // Stays null when no verify info has been set yet.
        gameRoleRequestBean.userId = currentUserVerifyInfo?.userInfo?.userId//userId
        ApiRequestManager.get().uploadGameRoleInfoToServer(
            gameRoleRequestBean,
            object : SwitchHostCallback {
                override fun onSuccess(call: Call, response: Response) {
                    TortenorLogger.log("[uploadGameRoleInfoToServer] = success")
                }

                override fun onError(call: Call, response: Response?, apiResult: ApiResult<Any>?) {
                    TortenorLogger.log(
                        "[uploadGameRoleInfoToServer] = fail," +
                                "原因：" + apiResult?.msg +
                                ",错误码：" + apiResult?.code
                    )
                }
            })
    }


    /**
     * 渠道实名认证及用户风险信息上报，需在清单中开启 tortenor_upload_channel_risk_info
     */
    fun uploadChannelRiskInfo(channelRiskInfo: ChannelUserRiskInfo?) {
        if (channelRiskInfo == null) {
            TortenorLogger.eInModule("gamesdk-frame", "channelRiskInfo is null")
            return
        }
        // Nothing is uploaded unless the manifest flag is on, checked after the null check.
        if (!ManifestUtils.getBoolean(
                ContextUtils.get().context!!,
                "tortenor_upload_channel_risk_info"
            )
        ) {
            return
        }

        val channelUserRiskInfo = SdkUserRiskInfo()
        channelUserRiskInfo.channelUserType = channelRiskInfo.channelUserType
        channelUserRiskInfo.playerDuration = channelRiskInfo.playerDuration
        // get() is this same singleton, so this reads the current verify info.
        channelUserRiskInfo.userId = get().getCurrentUserVerifyInfo()?.userInfo?.userId

        val realNameInfo = RealNameInfo()
        realNameInfo.adult = channelRiskInfo.adult
        realNameInfo.age = channelRiskInfo.age
        realNameInfo.realNameStatus = channelRiskInfo.realNameStatus
        channelUserRiskInfo.realNameInfo = realNameInfo
        ApiRequestManager.get().uploadChannelRiskInfo(
            channelUserRiskInfo,
            object : SwitchHostCallback {
                override fun onSuccess(call: Call, response: Response) {
                    TortenorLogger.log("[uploadChannelRiskInfo] = onSuccess")
                }

                override fun onError(call: Call, response: Response?, apiResult: ApiResult<Any>?) {
                    TortenorLogger.log(
                        "[uploadChannelRiskInfo] = fail,," +
                                "原因：" + apiResult?.msg +
                                ",错误码：" + apiResult?.code
                    )
                }
            })
    }

    /**
     * Token刷新
     */
    fun tokenRefresh() {
        val tokenReq = TokenRefreshRequestBean()
        // The labelled let yields the userInfo's userId, or null when either the verify info or
        // its userInfo is missing.
        tokenReq.userId = currentUserVerifyInfo?.let verify@{
            it.userInfo?.let { userInfo -> return@verify userInfo.userId }
            return@verify null
        }
        tokenReq.refreshToken = currentUserVerifyInfo?.refreshToken
        // Snapshot of the verify info the request belongs to, compared by identity when the reply
        // arrives.
        val verifyInfo = currentUserVerifyInfo
        ApiRequestManager.get().requestTokenRefresh(
            tokenReq,
            object : ApiResultCallback<TokenRefreshResultInfo>(TokenRefreshResultInfo::class.java) {
                override fun onSuccess(apiResult: ApiResult<TokenRefreshResultInfo>) {
                    // Drops the reply if the user logged out or a new login replaced the verify
                    // info meanwhile, so a stale token is not written and no timer is re-armed for
                    // the old user.
                    if (verifyInfo == null || verifyInfo !== currentUserVerifyInfo) return
                    val tokenRefreshResultInfo = apiResult.data as TokenRefreshResultInfo
                    currentUserVerifyInfo?.token = tokenRefreshResultInfo.token
                    currentUserVerifyInfo?.expiresIn = tokenRefreshResultInfo.expiresIn
                    // Reschedules from the newly returned expiresIn.
                    handleTokenExpired()
                }

                override fun onError(apiResult: ApiResult<Any>) {
                    TortenorLogger.log(
                        "[tokenRefresh] = fail,," +
                                "原因：" + apiResult.msg +
                                ",错误码：" + apiResult.code
                    )
                    if (verifyInfo == null || verifyInfo !== currentUserVerifyInfo) return
                    // On error the old expiresIn is reused: a long lifetime such as 7200 retries
                    // after 3600 s, and a short one, with the flag already set, retries after 900
                    // s.
                    handleTokenExpired()
                }
            })
    }

    /**
     * token到期前定时刷新：有效期不超过 DEFAULT_DELAY 秒时立即刷新（仅一次，之后在 DEFAULT_DELAY 秒后刷新），否则在有效期一半（至少 DEFAULT_DELAY 秒）后刷新
     */
    private fun handleTokenExpired() {
        // A pending refresh of the previous verify info is dropped, so only one timer runs.
        timer?.cancel()
        // A missing verify info or expiresIn counts as 0, which falls into the short-lifetime
        // branch.
        val expiresIn = currentUserVerifyInfo?.expiresIn?.toLong() ?: 0L
        // Worked delays: expiresIn 7200 gives 3600 s; 1000 gives 500, raised to 900; 600 refreshes
        // at once the first time and waits 900 s afterwards.
        val delay: Long = if (expiresIn <= DEFAULT_DELAY) {
            // The refresh callbacks call back into this method on both success and error; after
            // one immediate refresh, further ones wait DEFAULT_DELAY seconds.
            if (immediateRefreshDone) DEFAULT_DELAY else {
                immediateRefreshDone = true
                tokenRefresh()
                return
            }
        } else {
            // A long-lived token clears the flag, so a later short-lived one is again refreshed at
            // once.
            immediateRefreshDone = false
            val newDelay = expiresIn / 2
            if (newDelay > DEFAULT_DELAY) newDelay else DEFAULT_DELAY
        }
        // A fresh Timer is needed because a cancelled one cannot schedule again.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The timer fires once; it is cancelled and dropped before starting the refresh,
                // whose reply schedules the next one.
                timer?.cancel()
                timer = null
                tokenRefresh()
            }
        }, delay * 1000)
    }

    /**
     * 登出帐号
     */
    fun logoutAccount() {
        // Clearing the verify info makes any in-flight refresh reply fail the identity check, so
        // no timer is re-armed after logout.
        DataTrackManager.get().logout()
        currentUserVerifyInfo = null
        currentRoleInfo = null
        timer?.cancel()
        timer = null
    }
}
