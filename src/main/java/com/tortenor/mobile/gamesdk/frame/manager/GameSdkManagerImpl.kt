/*
 * Connects a game to a channel SDK. The game's calls arrive through the GameSdkManager overrides
 * and are forwarded to abstract channel hooks that a subclass implements. The channel answers
 * through the OnChannelListener from channelSdkListener, which passes results on to the game's
 * OnGameSdkListener. setSdkListener must come before initSdk. Init then runs the frame setup and
 * the channel init in an order set by the tortenor_isAgreement manifest flag, and isInit turns
 * true only on a successful channel init. Login runs channel result, main-thread server token
 * check, handleLoginSuccess; payment runs throttle, server order, channelDoPay, status upload.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log

import com.branefen.agreement.activity.SlAgreementActivity
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.receiver.EarphoneStatusListener
import com.tortenor.mobile.commonbase.screenshots.ScreenShotListenManager
import com.tortenor.mobile.commonbase.supportlib.JsonBox
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.unity.GameSdkTool
import com.tortenor.mobile.commonbase.utils.AppUtils
import com.tortenor.mobile.commonbase.utils.AudioUtils
import com.tortenor.mobile.commonbase.utils.BatteryInfoListener
import com.tortenor.mobile.commonbase.utils.BatteryUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.EarphoneReceiverUtils
import com.tortenor.mobile.commonbase.utils.FileUtils
import com.tortenor.mobile.commonbase.utils.ImageUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.NetworkStateListener
import com.tortenor.mobile.commonbase.utils.NetworkUtils
import com.tortenor.mobile.commonbase.utils.NfcUtils
import com.tortenor.mobile.commonbase.utils.NotificationUtils
import com.tortenor.mobile.commonbase.utils.PackageUtils
import com.tortenor.mobile.commonbase.utils.PermissionUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonbase.utils.SojumpUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.commonsdk.bean.ApiResult
import com.tortenor.mobile.commonsdk.enum_.PayResultEnum
import com.tortenor.mobile.commonsdk.enum_.PayStatusEnum
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.commonsdk.util.HotfixUtils
import com.tortenor.mobile.crashreport.api.CrashReporter
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.crashreport.model.CrashReportExt
import com.tortenor.mobile.crashreport.utils.CrashSight
import com.tortenor.mobile.crashreport.utils.Sentinel
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.activity.SojumpActivity
import com.tortenor.mobile.gamesdk.frame.api.callback.ApiResultCallback
import com.tortenor.mobile.gamesdk.frame.api.manager.ApiRequestManager
import com.tortenor.mobile.gamesdk.frame.api.openApi.OnGameSdkListener
import com.tortenor.mobile.gamesdk.frame.api.request.DiffUpdateRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.GamePayStatusInfo
import com.tortenor.mobile.gamesdk.frame.api.request.LoginVerifyRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateFindUserRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateStartRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.MigrateStatusRequestBean
import com.tortenor.mobile.gamesdk.frame.api.request.SdkInitRequestBean
import com.tortenor.mobile.gamesdk.frame.api.response.GameSdkOrderInfo
import com.tortenor.mobile.gamesdk.frame.api.response.GameUpdateInfo
import com.tortenor.mobile.gamesdk.frame.api.response.InitResultInfo
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.api.response.MigrateStatus
import com.tortenor.mobile.gamesdk.frame.api.response.MigrateUserInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelFindUserInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelLoginCallbackInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelMigrateUserInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelUserRiskInfo
import com.tortenor.mobile.gamesdk.frame.channel.ChannelUserType
import com.tortenor.mobile.gamesdk.frame.channel.OnChannelListener
import com.tortenor.mobile.gamesdk.frame.controller.XfSdkInfoManager
import com.tortenor.mobile.gamesdk.frame.eneity.GamePayInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameSdkUserInfo
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.host.HostManager
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.push.ChannelInfo
import com.tortenor.mobile.gamesdk.frame.push.PushInitState
import com.tortenor.mobile.gamesdk.frame.push.PushManager
import com.tortenor.mobile.gamesdk.frame.statics.EmulatorStatus
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import com.tortenor.mobile.gamesdk.frame.update.Updater
import com.tortenor.mobile.gamesdk.frame.utils.AceUtil
import com.tortenor.mobile.gamesdk.frame.utils.DouYinUtils
import com.tortenor.mobile.gamesdk.frame.utils.FirstTimeUtils
import com.tortenor.mobile.gamesdk.frame.utils.GamePadUtil
import com.tortenor.mobile.gamesdk.frame.utils.ShareVideoContract
import com.tortenor.mobile.gamesdk.frame.utils.ShareVideoUtils
import com.tortenor.mobile.gamesdk.frame.video.VideoListActivity
import com.tortenor.mobile.reyun.ReyunSdkManager
import com.tortenor.mobile.video.utils.RecordVideoUtils
import com.tortenor.mobile.video.utils.VideoListManager

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 聚合层SDK主类
 */
abstract class GameSdkManagerImpl : GameSdkManager {
    /**
     * 最新订单信息，下单时保留
     */
    private var gameSdkOrderInfo: GameSdkOrderInfo? = null
    /**
     * Latest role handed in by createRole, enterGame, updateRole or upgradRole; openSoJump reads
     * its roleId and checkAndBindTencentPushAccount does nothing while it is still null.
     */
    private var roleInfo: GameRoleInfo? = null

    /**
     * Cleared by the channel logout and exit results; isLogin() returns it unchanged.
     */
    internal var isLogin = false
    /** 游戏调用登录时，记录当前的activity  */
    private var indexActivity: Activity? = null

    /**
     * One callbacks instance, registered with the Application in applicationOnCreate.
     */
    private val mActivityLifecycleCallbacks = ActivityLifecycleCallbacksImpl()
    // 控制下单间隔
    private var lastPayTime = 0L
    /** 是否初始化聚合层SDK完成  */
    private var isInit = false

    /**
     * Single loading dialog shared by migration start, login token verification and update
     * checking; each creator only builds one when this is null, so at most one is shown, and
     * cancelLoadingDialog nulls it so the next flow can create a fresh one.
     */
    private var loadingDialog: SDKDialog? = null
    /**
     * Polls migration status after migrateStart succeeds; it is shut down and replaced on each
     * successful start, so only one poller runs at a time.
     */
    internal var scheduledExecutorService: ScheduledExecutorService? = null

    /**
     * Read from the tortenor_isCdkey manifest entry during initFrameSdkAndThirdPartServer.
     */
    private var isCdkey = false

    /** 是否允许忽略游戏文件缺失的弹窗  */
    private var isIgnoreFileMissing = false

    /**
     * 是否不支持调节系统媒体音量
     */
    private var isUnsupportChangeVolume = false

    /**
     * Game listener; every result is delivered with a null-safe call, so events raised before
     * setSdkListener are dropped, and initSdk refuses to run while it is null.
     */
    internal var onXfSdkListener: OnGameSdkListener? = null

    /** 是否支持截屏分享 默认支持  */
    private var isShare = true

    /**
     * Kept apart from loadingDialog so the pay spinner and the login or update spinner can be
     * closed independently; dismissPayDialog cancels it and sets it back to null.
     */
    private var payDialog: SDKDialog? = null
    /**
     * Push registration state: NOT_INIT becomes INITING while registerTencentChannelPush runs,
     * then INITED on success or NOT_INIT again on failure, so a later bind attempt can retry.
     */
    private var pushInitState: PushInitState = PushInitState.NOT_INIT

    /**
     * Lifecycle callbacks only receive events for activities created after registration, so this
     * belongs in Application.onCreate, before the first activity starts.
     */
    override fun applicationOnCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
    }

    override fun setSdkListener(onXfSdkListener: OnGameSdkListener?) {
        this.onXfSdkListener = onXfSdkListener
    }

    /**
     * Builds a new listener object on each call; initSdk calls it exactly once on whichever path
     * it takes.
     */
    private fun channelSdkListener() = object : OnChannelListener {
        // Init result from the channel. On success this also completes the deferred path of
        // initSdk. When the tortenor_isAgreement flag is off, or there is no context, agreement is
        // recorded and the frame layer is initialized here.
        override fun onChannelInitResult(apiResult: ApiResult<Void>) {
            // isInit turns true only here, so isSdkInit() stays false after a failed channel init
            // and the NFC and receiver steps below are skipped.
            if (apiResult.isSuccess()) {
                isInit = true

                // With no context the agreement flag cannot be read, so this path behaves as if
                // the flag were off and runs the frame init here.
                val context = ContextUtils.get().context
                if (context == null || !ManifestUtils.getBoolean(context, "tortenor_isAgreement")) {
                    BaseSdkLocalConfig.get().agreeProtocl()
                    // 初始化聚合层SDK和第三方服务器
                    initFrameSdkAndThirdPartServer()
                    TortenorLogger.d("先初始化渠道sdk再初始化frame层结束")
                }

                // Runs on every successful init result, on both the agreement and the deferred
                // path.
                initDouYinSDK()
            }

            // The game always gets the channel's own code and message, success or not.
            onXfSdkListener?.onInit(apiResult.code, apiResult.msg)

            // 判断是否有NFC信息
            val context = ContextUtils.get().context
            // An NFC value left in preferences under nfc_file/nfc_result is delivered once the SDK
            // is initialized; it is removed before delivery so the same value is not sent twice,
            // whichever of this and onResume reaches it first.
            if (context != null && isSdkInit()) {
                val nfcInfo = SharedPreferencesUtils.getString(
                    context,
                    "nfc_file",
                    "nfc_result"
                )
                if (!nfcInfo.isNullOrEmpty()) {
                    SharedPreferencesUtils.remove(
                        context,
                        "nfc_file",
                        "nfc_result"
                    )
                    noticeNfcResult(nfcInfo)
                }
            }

            // onResume registers these receivers only when isSdkInit() is true, and the main
            // activity can resume before init finishes, so they are registered here as well.
            if (context != null && isSdkInit()) {
                BatteryUtils.registerReceiver(context)
                NetworkUtils.register(context)
            }
        }

        override fun onChannelLoginResult(apiResult: ApiResult<ChannelLoginCallbackInfo>) {
            // Only code 200 with non-null data goes on to server verification; any other code
            // reaches the game as a login failure with the channel's message appended to a fixed
            // prefix.
            if (apiResult.code == 200) {
                val info = apiResult.data
                if (info != null) {
                    DataTrackManager.get().track("sdkclient_receivechannel_loginresult")
                    // 需要切换到UI线程处理
                    gotoAuthChannelTokenInMainThread(info)
                }
            } else {
                onXfSdkListener?.onLogin(
                    apiResult.code,
                    "当前平台登录失败，${apiResult.msg}"
                )
            }
        }

        // The game hears the pay result first; the result code is then mapped and sent to the
        // server by uploadPayStatus.
        override fun onChannelPayResult(apiResult: ApiResult<Any>) {
            onXfSdkListener?.onPay(apiResult.code, apiResult.msg)

            uploadPayStatus(apiResult.code)
        }

        // Clears the stored account, tells the game, resets the crash user id to an empty string
        // and clears isLogin, in that order.
        override fun onChannelLogoutResult(apiResult: ApiResult<Any>) {
            XfSdkInfoManager.get().logoutAccount()
            onXfSdkListener?.onLogout(apiResult.code, apiResult.msg)
            CrashReportManager.setUserId("")

            isLogin = false
        }

        // Besides clearing isLogin, stops screenshot listening and exits the ReyunSdkManager
        // session.
        override fun onChannelExitResult(apiResult: ApiResult<Any>) {
            onXfSdkListener?.onExit(apiResult.code, apiResult.msg)
            isLogin = false

            ScreenShotListenManager.get().stopListen()

            ReyunSdkManager.get().exitSdk()
        }

        // Risk info is uploaded only on success, but onAuthRealName is forwarded with the
        // channel's code and message either way.
        override fun onChannelRiskInfoChange(apiResult: ApiResult<ChannelUserRiskInfo>) {
            if (apiResult.isSuccess()) {
                val riskInfo = apiResult.data
                XfSdkInfoManager.get().uploadChannelRiskInfo(riskInfo)
            }
            onXfSdkListener?.onAuthRealName(apiResult.code, apiResult.msg)
        }

        override fun onChannelVistorUpgrade(apiResult: ApiResult<Any>) {
            onXfSdkListener?.onVistorUpgrade(apiResult.code, apiResult.msg)
        }

        // A result with no data is ignored and nothing is shown; otherwise the channel's auth code
        // and source channel id start the server lookup.
        override fun onGetMigrateAccountInfo(apiResult: ApiResult<ChannelFindUserInfo>) {
            if (apiResult.data == null) return
            getMigrateAccountInfo(apiResult.data!!.code, apiResult.data!!.fromChannelId)
        }

        // Same rule as above: no data means no migration request.
        override fun onStartMigrateAccount(apiResult: ApiResult<ChannelMigrateUserInfo>) {
            if (apiResult.data == null) return
            startMigrateAccount(apiResult.data!!.oldUserId, apiResult.data!!.newUserId, apiResult.data!!.token)
        }
    }

    /**
     * Looks up the account to migrate on the server. Every UI step runs on the main thread. Null
     * data shows nothing. An account already migrated shows a toast and four empty strings.
     * Otherwise the user and role fields are passed to channelShowMigrateAccountInfo.
     */
    private fun getMigrateAccountInfo(authCode: String, fromChannelId: String) {
        val bean = MigrateFindUserRequestBean(authCode, fromChannelId)
        ApiRequestManager.get().migrateFindUser(
            bean,
            object : ApiResultCallback<MigrateUserInfo>(
                MigrateUserInfo::class.java
            ) {
                override fun onSuccess(apiResult: ApiResult<MigrateUserInfo>) {
                    ThreadProxy.getInstance().runOnMainThread {
                        val userInfo = apiResult.data ?: return@runOnMainThread
                        if (userInfo.hasMigrated) {
                            ToastUtils.show("账号已找回")
                            // Four empty strings are passed here and on the error path.
                            channelShowMigrateAccountInfo("", "", "", "")
                            return@runOnMainThread
                        }
                        channelShowMigrateAccountInfo(
                            userInfo.userId,
                            userInfo.roleId,
                            userInfo.roleName,
                            userInfo.roleLevel
                        )
                    }
                }

                override fun onError(apiResult: ApiResult<Any>) {
                    TortenorLogger.d("获取迁移信息失败：${apiResult.msg}, code：${apiResult.code}")
                    // The auth code and source channel id are attached to the crash report so the
                    // failed lookup can be matched to its input.
                    CrashReportManager.postAccountJavaException("获取迁移信息失败：${apiResult.msg}, code：${apiResult.code}",
                        "authCode is $authCode, fromChannelId is $fromChannelId")
                    ThreadProxy.getInstance().runOnMainThread {
                        channelShowMigrateAccountInfo("", "", "", "")
                        ToastUtils.show("${apiResult.msg}(${apiResult.code})")
                    }
                }
            })
    }

    /**
     * Starts migration on the server and, on success, begins polling its status. The loading
     * dialog is created only when none exists and an activity is available.
     */
    private fun startMigrateAccount(oldUserId: String, newUserId: String, token: String) {
        if (loadingDialog == null) {
            ContextUtils.get().activity?.let { activity ->
                loadingDialog = SDKDialog(activity)
                loadingDialog?.showDialog()
            }
        }
        val bean = MigrateStartRequestBean(oldUserId, newUserId, token)
        ApiRequestManager.get().migrateStart(bean, object : ApiResultCallback<Any>(Any::class.java) {
            override fun onSuccess(apiResult: ApiResult<Any>) {
                // Any earlier poller is stopped first, so repeated successful starts never leave
                // two pollers running.
                scheduledExecutorService?.shutdown()
                scheduledExecutorService = null
                ThreadProxy.getInstance().runOnMainThread {
                    cancelLoadingDialog()
                    // The channel is told the migration is not finished yet; later status changes
                    // come from the polling callback.
                    channelUpdateMigrateStatus(false)
                }
                // 定时查询迁移状态
                val queryStatus = Runnable {
                    ApiRequestManager.get().migrateStatus(MigrateStatusRequestBean(oldUserId, newUserId, token),
                        MigrateStatusCallback(this@GameSdkManagerImpl, MigrateStatus::class.java))
                }
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                // Runs at once (delay 0), then again 5 * 1000 = 5000 ms after each run ends, on
                // the single thread of this executor.
                scheduledExecutorService?.scheduleWithFixedDelay(queryStatus, 0L, 5 * 1000L, TimeUnit.MILLISECONDS)
            }

            // Failure closes the loading dialog and shows the server message with its code in
            // brackets, for example "msg(500)".
            override fun onError(apiResult: ApiResult<Any>) {
                ThreadProxy.getInstance().runOnMainThread {
                    cancelLoadingDialog()
                    ToastUtils.show("${apiResult.msg}(${apiResult.code})")
                }
            }
        })
    }

    override fun isSdkInit(): Boolean {
        return isInit
    }

    override fun initSdk() {
        // initSdk stops here without touching either SDK when no game listener is set, so
        // setSdkListener must be called first.
        if (onXfSdkListener == null) {
            TortenorLogger.eInModule("gamesdk-frame", "Please setonXfSdkListener first! ")
            return
        }
        val context = ContextUtils.get().context
        // Each path runs initFrameSdkAndThirdPartServer once. It runs here when tortenor_isAgreement
        // is on; otherwise it runs from onChannelInitResult after the channel succeeds.
        if (context != null && ManifestUtils.getBoolean(context, "tortenor_isAgreement")) {
            // 在同意协议后可以直接初始化，初始化frame层和渠道sdk
            TortenorLogger.d("frame层和渠道sdk同时初始化")
            initFrameSdkAndThirdPartServer()
            // Frame setup is already running when channel init starts, but isSdkInit() stays false
            // until onChannelInitResult reports success.
            initChannelSdk(channelSdkListener())
        } else {
            // 渠道未同意协议，先初始化渠道sdk，同意后再初始化frame层
            TortenorLogger.d("先初始化渠道sdk再初始化frame层开始")
            initChannelSdk(channelSdkListener())
        }
    }

    /**
     * 初始化其他必要的sdk
     * 同意协议后，直接初始化
     */
    private fun initFrameSdkAndThirdPartServer() {
        // Device info is set up first because every later step writes fields into
        // BaseSdkLocalConfig's deviceInfo; with no context, the steps inside this block are
        // skipped.
        val context = ContextUtils.get().context
        if (context != null) {
            BaseSdkLocalConfig.get().initDeviceInfo(context)
            // The gamepad check sets the cloud-game flag, while the cloud-gaming flag is always
            // set from GamePadUtil.isCloudGaming().
            if (GamePadUtil.isGamePad()) {
                BaseSdkLocalConfig.get().deviceInfo?.setCloudGame(true)
            }
            BaseSdkLocalConfig.get().deviceInfo?.setCloudGaming(GamePadUtil.isCloudGaming())

            DataTrackManager.get().initDataTrack(context)

            DataTrackManager.get()
                .setSuperProperties(XfsdkFrameProperties(context))

            // Drops the super properties named by AccountPropertyKeys; handleLoginSuccess sets
            // account properties again after the next login.
            DataTrackManager.get().removeSuperProperties(AccountPropertyKeys())

            // Hotfix patch download runs only in the main process and only when the
            // tortenor_hotfix manifest flag is on, on a new background thread so the network work
            // stays off the caller's thread.
            if (AppUtils.isMainProcess(context)) {
                val isHotfix = ManifestUtils.getBoolean(context, "tortenor_hotfix")
                TortenorLogger.d("isHotfix:${isHotfix}")
                if (isHotfix) {
                    val hotfixThread = Thread{
                        val patchFileUrl = HostManager.get().getHotfixUrl()
                        if (!patchFileUrl.isNullOrEmpty()) {
                            // The Application is reached through the current activity; with no
                            // activity at that moment the patch download is skipped.
                            ContextUtils.get().activity?.application?.let {
                                HotfixUtils.downloadPatchFile(it, patchFileUrl)
                            }
                        }
                        TortenorLogger.d("Hotfix service request started")
                    }
                    hotfixThread.start()
                }
            }
        }

        try {
            val subChannelJson = JSONObject()
            subChannelJson.put(
                Download_Channel,
                BaseSdkLocalConfig.get().subChannelId
            )
            // An exception thrown in this block is reported as an SDK init exception and does not
            // stop the steps that follow.
            DataTrackManager.get().enableAutoTrack()
        } catch (e: Exception) {
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }

        // 更新deviceId等设备信息
        DataTrackManager.get().deviceId?.let {
            // deviceId is copied only when the data track manager has one; anonymous id, distinct
            // id and OS name below are copied even when they are null.
            BaseSdkLocalConfig.get().deviceInfo?.updateDeviceId(it)
        }
        BaseSdkLocalConfig.get().deviceInfo?.setAnonymousId(DataTrackManager.get().anonymousId)
        BaseSdkLocalConfig.get().deviceInfo?.setDistinctId(DataTrackManager.get().distinctId)
        BaseSdkLocalConfig.get().deviceInfo?.setOsName(DataTrackManager.get().osName)

        // Share and cdkey switches come from the manifest; isShare gates screenshot forwarding and
        // isShowShareButton.
        isShare = ManifestUtils.getBoolean(ContextUtils.get().context!!, "tortenor_share")
        TortenorLogger.d("isShare:${isShare}")
        isCdkey = ManifestUtils.getBoolean(ContextUtils.get().context!!, TORTENOR_IS_CDKEY)
        TortenorLogger.d("isCdkey:${isCdkey}")

        // Started before initFrameSdk, which asks AceUtil through isEmulator whether the device is
        // an emulator.
        AceUtil.get().initAce()

        // 获取OAID
        getOaid()
        // isDelayInit is set inside getOaid, so getOaid must run before this check; on first
        // launch the init request waits 2000 ms on an async thread.
        if (isDelayInit) {
            TortenorLogger.d("延迟请求聚合层初始化接口")
            ThreadProxy.getInstance().runOnAsyncThread({ initFrameSdk() }, 2000)
        } else {
            TortenorLogger.d("直接请求聚合层初始化接口")
            initFrameSdk()
        }

        // 设置截屏监听
        screenShot()
        // 设置电量监听
        setBatteryInfoListener()
        // 设置网络变化监听
        setNetworkChangeListener()

        // 检查初始化热云
        checkInitReyun()
    }

    /**
     * Set only by getOaid when the app is opened for the first time; it decides whether the frame
     * init request is delayed.
     */
    private var isDelayInit = false
    /**
     * 获取OAID设备匿名标识符
     */
    private fun getOaid() {
        // A cached OAID is applied at once to device info and the data track super properties; a
        // fresh value is then requested through ReyunSdkManager, and OaidCallback receives the
        // cached value alongside it.
        try {
            // 先获取本地缓存的oaid
            val localOaid =
                SharedPreferencesUtils.getString(ContextUtils.get().context, "BaseSdkLocalConfig", "oaid")
            TortenorLogger.d("获取本地缓存的oaid结果：$localOaid")
            if (!localOaid.isNullOrEmpty()) {
                // The cached OAID is stored through setImsi on device info.
                BaseSdkLocalConfig.get().deviceInfo?.setImsi(localOaid)
                // 设置设备唯一标识符给神策
                DataTrackManager.get().setSuperProperties(
                    OaidJsonObject(localOaid)
                )
            }
            // 获取热云oaid
            ContextUtils.get().context?.let { context ->
                ReyunSdkManager.get().getOaidByMdidSdkHelper(context, OaidCallback(localOaid))
            }
            // 若为首次打开APP，则延迟请求聚合层初始化接口
            if (FirstTimeUtils.isFirstTimeOpenApp()) {
                // Only ever set to true here, never reset.
                isDelayInit = true
            }
        } catch (e: java.lang.Exception) {
            // Exception and Error are both caught and reported, so even an Error raised while
            // fetching the OAID does not abort the rest of the frame init.
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        } catch (e: java.lang.Error) {
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * 检查并初始化热云
     */
    private fun checkInitReyun() {
        // Reyun starts directly on Android 11 and above. On Android 10 and below it needs
        // tortenor_request_PhonePermissions on. It then starts at once if the phone-state request
        // was made in an earlier launch. Otherwise the permission dialog is shown when the
        // permission is missing, and the request is marked as made. Once marked, Reyun starts on
        // every later launch whether or not the permission was granted.
        try {
            val context = ContextUtils.get().context
            // With no context the enable flag is not read and the checks continue.
            if (context != null && !ManifestUtils.getBoolean(context, "tortenor_reyun_enable")) {
                TortenorLogger.d("热云 不启用，无需初始化")
                return
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                TortenorLogger.d("热云 Android版本${Build.VERSION.SDK_INT},大于10，可直接初始化热云")
                initReyun()
                return
            }
            TortenorLogger.d("热云 Android版本${Build.VERSION.SDK_INT},小于10，需要申请通话状态权限，从而获取imei")
            // 判断是否需要申请权限
            if (ContextUtils.get().context != null && !ManifestUtils.getBoolean(ContextUtils.get().context!!, "tortenor_request_PhonePermissions")) {
                TortenorLogger.d("热云 配置申请通话状态权限为false，无需申请")
                return
            }
            // 判断是否申请过
            if (SharedPreferencesUtils.getBoolean(ContextUtils.get().context, "BaseSdkLocalConfig",
                    "request_read_phone_state_permission")) {
                TortenorLogger.d("热云 已经申请过通话状态权限了")
                initReyun()
                return
            }
            // When the permission is already held, or no activity exists, no dialog is shown and
            // Reyun is not started on this launch; the flag below is still set, so it starts on
            // the next launch.
            ContextUtils.get().activity?.let { activity ->
                // 如果没有权限，则弹框申请权限
                if (!PermissionUtils.checkPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                    val message = activity.getString(R.string.tortenor_permission_dialog_text_phone)
                    // Reyun is started from onRequestPermissionsResult once the READ_PHONE_STATE
                    // request returns, whatever the outcome.
                    PermissionUtils.showCheckPermissionDialog(message,null, ReadPhoneStatePermissionRequest)
                }
            }
            // 标记已申请
            SharedPreferencesUtils.setBoolean(ContextUtils.get().context, "BaseSdkLocalConfig",
                "request_read_phone_state_permission", true)
        } catch (e: Exception) {
            CrashReportManager.postSdkInitJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    /**
     * 初始化热云
     */
    private fun initReyun() {
        // Needs a current activity to reach the Application; without one, nothing is initialized.
        ContextUtils.get().activity?.let { activity ->
            val application: Application? = activity.application
            application?.let {
                ReyunSdkManager.get().initReyunSdk(it, ReyunUpdateListener())
            }
        }
    }

    /**
     * Screenshot paths reach the game with code 200 only while isShare is on; listening itself is
     * started and stopped in onResume and onPause.
     */
    private fun screenShot() {
        ScreenShotListenManager.get().setListener(object : ScreenShotListenManager.OnScreenShotListener{
            override fun onShot(imagePath: String?) {
                TortenorLogger.dInModule("gamesdk-frame","监听到了截屏,截图路径是：${imagePath}")
                if (isShare) {
                    onXfSdkListener?.onScreenShot(200, imagePath)
                }
            }
        })
    }

    /**
     * Skipped only when the manifest sets tortenor_earphone off; with no context, the listener is
     * still set.
     */
    private fun earphoneStatusListener() {
        if (ContextUtils.get().context != null
            && !ManifestUtils.getBoolean(ContextUtils.get().context!!, "tortenor_earphone")
        ) return
        setEarphoneStatusListener()
    }

    /**
     * First argument is 1 for connected and 0 for disconnected; the second is "2" for wired and
     * "1" for Bluetooth, so a Bluetooth disconnect arrives as (0, "1").
     */
    private fun setEarphoneStatusListener() {
        EarphoneReceiverUtils.setEarphoneStatusListener(object : EarphoneStatusListener {
            override fun wiredHeadsetStatusChange(wiredHeadsetStatus: Boolean) {
                TortenorLogger.log("监听到有线耳机状态变更：$wiredHeadsetStatus")
                if (wiredHeadsetStatus) {
                    onXfSdkListener?.onEarphoneStatusChange(1, "2")
                    TortenorLogger.log("通知游戏——监听到有线耳机接入")
                } else {
                    onXfSdkListener?.onEarphoneStatusChange(0, "2")
                    TortenorLogger.log("通知游戏——监听到有线耳机拔出")
                }
            }

            override fun blueHeadsetStatusChange(bluetoothHeadsetStatus: Boolean) {
                TortenorLogger.log("监听到蓝牙耳机状态变更：$bluetoothHeadsetStatus")
                if (bluetoothHeadsetStatus) {
                    onXfSdkListener?.onEarphoneStatusChange(1, "1")
                    TortenorLogger.log("通知游戏——监听到蓝牙耳机接入")
                } else {
                    onXfSdkListener?.onEarphoneStatusChange(0, "1")
                    TortenorLogger.log("通知游戏——监听到蓝牙耳机断开连接")
                }
            }
        })
    }

    /**
     * Charging becomes 1 and not charging 0, with the level sent as text, for example (1, "85").
     */
    private fun setBatteryInfoListener() {
        BatteryUtils.setListener(object : BatteryInfoListener {
            override fun onInfoChange(isCharging: Boolean, batteryPower: Int) {
                onXfSdkListener?.onBatteryInfoChange(if (isCharging) 1 else 0, batteryPower.toString())
            }
        })
    }

    /**
     * The state string passed in is not forwarded; the game gets code 200 and the current network
     * type freshly read from GameSdkTool.
     */
    private fun setNetworkChangeListener() {
        NetworkUtils.setListener(object : NetworkStateListener{
            override fun onNetworkChange(networkState: String) {
                onXfSdkListener?.onNetworkStatusChange(200, GameSdkTool.getCurrentNetworkType("").toString())
            }
        })
    }

    /**
     * 初始化FrameSdk
     */
    private fun initFrameSdk() {
        // trackOnce marks the start of the init request; reportExt is built before the request so
        // both callbacks pass the same app, channel and emulator values to CrashReportManager.
        DataTrackManager.get().trackOnce("sdk_init_start")
        val appVerName = BaseSdkLocalConfig.get().appPackageInfo?.appVersionName ?: ""
        val appVer = BaseSdkLocalConfig.get().appPackageInfo?.appVersion ?: 0
        val channel = BaseSdkLocalConfig.get().channelId ?: ""
        val subChannel = BaseSdkLocalConfig.get().subChannelId ?: ""
        val hasSimulator = isEmulator() == EmulatorStatus.YES
        val reportExt = CrashReportExt(appVerName, appVer, channel, subChannel, hasSimulator)
        ApiRequestManager.get().requestInitFrameSdk(
            SdkInitRequestBean(),
            object : ApiResultCallback<InitResultInfo>(
                InitResultInfo::class.java
            ) {
                override fun onSuccess(apiResult: ApiResult<InitResultInfo>) {
                    TortenorLogger.dInModule(
                        "gamesdk-frame",
                        "FrameSdk初始化成功," + JsonBox.get().toJsonString(apiResult)
                    )
                    DataTrackManager.get().trackOnce("sdk_init_finish")
                    // The handling after a successful init response runs through
                    // ThreadProxy.execute rather than in the callback itself; a response without
                    // data stops here.
                    ThreadProxy.getInstance().execute {
                        val data = apiResult.data ?: return@execute
                        // A missing privacy agreement version is reported and logged, and the
                        // version check is skipped; otherwise the stored agreed version is checked
                        // against the server's.
                        if (data.privacyAgreementVersion.isNullOrEmpty()) {
                            val errorMessage = "隐私政策版本号获取不到"
                            CrashReportManager.postSdkInitJavaException(errorMessage, JsonBox.get().toJsonString(data))
                            TortenorLogger.d(errorMessage)
                        } else {
                            // 校验当前已同意的协议版本是否和当前获取到的协议版本一致
                            BaseSdkLocalConfig.get().checkoutAgreeProtoclVersion(data.privacyAgreementVersion!!)
                        }
                        // Server switches later returned by isIgnoreFileMissing() and
                        // isUnsupportChangeVolume(); both stay false until this succeeds.
                        isIgnoreFileMissing = data.isIgnoreFileMissing
                        isUnsupportChangeVolume = data.isUnsupportChangeVolume

                        val context = ContextUtils.get().context ?: return@execute
                        val sdkPlugins = mutableListOf<CrashReporter>()
                        // crashReportTarget 1 adds CrashSight, 2 adds Sentinel and 3 adds both,
                        // each only if enabled in local config; any other value leaves the list
                        // empty, and init below still runs with no plugins.
                        when (data.crashReportTarget) {
                            1 -> {
                                TortenorLogger.d("仅初始化CrashSight")
                                if (BaseSdkLocalConfig.get().crashSightEnable) {
                                    sdkPlugins.add(CrashSight)
                                }
                            }
                            2 -> {
                                TortenorLogger.d("仅初始化Sentry")
                                if (BaseSdkLocalConfig.get().sentryEnable) {
                                    sdkPlugins.add(Sentinel)
                                }
                            }
                            3 -> {
                                TortenorLogger.d("同时初始化CrashSight和Sentry")
                                if (BaseSdkLocalConfig.get().crashSightEnable) {
                                    sdkPlugins.add(CrashSight)
                                }
                                if (BaseSdkLocalConfig.get().sentryEnable) {
                                    sdkPlugins.add(Sentinel)
                                }
                            }
                        }
                        CrashReportManager.init(context.applicationContext, reportExt, sdkPlugins);
                        DataTrackManager.get().deviceId?.let {
                            BaseSdkLocalConfig.get().deviceInfo?.updateDeviceId(it)
                            CrashReportManager.setDeviceId(it)
                        }
                    }
                }

                // On failure crash reporting falls back to CrashSight alone (when enabled), so the
                // crash reporter is still set up; without a context nothing is done.
                override fun onError(apiResult: ApiResult<Any>) {
                    TortenorLogger.dInModule(
                        "gamesdk-frame",
                        "FrameSdk初始化失败,原因：" + apiResult.msg + ",错误码：" + apiResult.code
                    )

                    val context = ContextUtils.get().context ?: return
                    TortenorLogger.d("仅初始化CrashSight")
                    val sdkPlugins = mutableListOf<CrashReporter>()
                    if (BaseSdkLocalConfig.get().crashSightEnable) {
                        sdkPlugins.add(CrashSight)
                    }
                    CrashReportManager.init(context.applicationContext, reportExt, sdkPlugins);
                    DataTrackManager.get().deviceId?.let {
                        BaseSdkLocalConfig.get().deviceInfo?.updateDeviceId(it)
                        CrashReportManager.setDeviceId(it)
                    }
                }
            })
    }

    override fun loginSdk() {
        DataTrackManager.get().trackOnce("sdk_login_start")
        // The activity is captured here only if none was stored yet; onResume and onRestart keep
        // it current afterwards, and gotoAuthChannelToken uses it as the dialog host.
        if (indexActivity == null) {
            indexActivity = ContextUtils.get().activity
            TortenorLogger.d("indexActivity:$indexActivity")
        }

        // Channel login is always started on the main thread; its result comes back through
        // onChannelLoginResult.
        ThreadProxy.getInstance().runOnMainThread {
            DataTrackManager.get().track("sdkclient_callchannel_login")
            loginChannelSdk()
        }
    }

    override fun isLogin(): Boolean {
        return isLogin
    }

    /**
     * Logout and unregister are posted to the main thread; the logout result comes back through
     * onChannelLogoutResult.
     */
    override fun logoutSdk() {
        ThreadProxy.getInstance().runOnMainThread {
            logoutChannelSdk()
        }
    }

    override fun unregisterSdk() {
        ThreadProxy.getInstance().runOnMainThread {
            unregisterChannelSdk()
        }
    }

    /**
     * These isShow methods read manifest flags and need a non-null context.
     */
    override fun isShowUnregisterButton(): Boolean {
        return ManifestUtils.getBoolean(ContextUtils.get().context!!, ISSHOW_UNREGISTERBUTTON)
    }

    override fun exitSdk() {
        // With the manifest flag on, the channel's exit flow runs and reports through
        // onChannelExitResult; otherwise showXfExitDialog is called.
        if (ManifestUtils.getBoolean(ContextUtils.get().context!!, ISSHOW_CHANNELEXITVIEW)) {
            // 渠道需要客户端自定义退出界面
            exitChannelSdk()
        } else {
            // 聚合层客户端展示退出界面
            showXfExitDialog()
        }
    }

    /**
     * Session id, user info and token all come from the verify info stored by handleLoginSuccess,
     * and are null when no verify info is stored.
     */
    override fun getSessionId(): String? {
        return XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.sessionId
    }

    override fun getUserInfo(): GameSdkUserInfo? {
        return XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.userInfo
    }

    /**
     * The channel decides; null means it has no answer.
     */
    override fun isAdult(): Boolean? {
        return channelIsAdult()
    }

    /** 需要展示渠道自己的实名认证  */
    override fun showUserRealnameDialog() {
        showChannelUserRealnameDialog()
    }

    override fun showVistorUpgradeDialog() {
        showChannelVistorUpgradeDialog()
    }

    override fun showVistorPlayTimeOutDialog() {
        showChannelVistorPlayTimeOutDialog()
    }

    override fun showMinorLoginTipDialog() {
        showChannelMinorLoginTipDialog()
    }

    override fun showMinorPlayTimeOutDialog(timeOutHour: String) {
        showChannelMinorPlayTimeOutDialog(timeOutHour)
    }

    override fun showMinorLimitLoginTimeDialog() {
        showChannelGameLimitLoginTimeDialog()
    }

    override fun isShowAgreementButton(): Boolean {
        return ManifestUtils.getBoolean(ContextUtils.get().context!!, ISSHOW_AGREEMENTBUTTON)
    }

    override fun showAgreement() {
        // Any exception from building or starting the agreement screen is caught and reported as a
        // UI exception.
        try {
            val intent = Intent(ContextUtils.get().activity, SlAgreementActivity::class.java)
            intent.putExtra("show_agreement", true)
            intent.putExtra("tortenor_isGamePad", isGamePad())
            ContextUtils.get().activity?.startActivity(intent)
        }catch (e: Exception){
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    override fun isShowUserCenterButton(): Boolean {
        return ManifestUtils.getBoolean(ContextUtils.get().context!!, ISSHOW_USERCENTERBUTTON)
    }

    override fun showUserCenter() {
        showChannelUserCenter()
    }

    override fun isShowPcLoginButton(): Boolean {
        // The button shows only when the channel supports it and the manifest flag is on; with
        // channel support off the manifest is not read.
        if (isChannelShowPcLoginButton()) {
            return ManifestUtils.getBoolean(ContextUtils.get().context!!, ISSHOW_PCLOGINBUTTON)
        }
        return false
    }

    override fun pcLoginForQrcode() {
        channelPcLoginForQrcode()
    }

    /**
     * 获取SDK实名状态
     *
     * @return true 已实名  false 未实名  null 没有请求到实名状态
     */
    override fun getUserRealnameStatus(): Boolean? {
        return XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.userInfo?.realNameStatus
    }

    /**
     * 获取渠道用户类型
     */
    override fun getUserType(): Int {
        // A channel type of 0 counts as none, so the result falls back to
        // ChannelUserType.Normal.value; any other value is returned as the channel gave it.
        return if (getChannelUserType() != 0) {
            getChannelUserType()
        } else {
            ChannelUserType.Normal.value
        }
    }

    internal fun gotoAuthChannelTokenInMainThread(channelLoginCallbackInfo: ChannelLoginCallbackInfo) {
        TortenorLogger.d("当前线程：" + Thread.currentThread() + ",UI线程：" + Looper.getMainLooper().thread)
        // Runs at once when already on the main thread, otherwise posts, so the dialog and request
        // always start from the main thread.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            gotoAuthChannelToken(channelLoginCallbackInfo)
        } else {
            ThreadProxy.getInstance().runOnMainThread { gotoAuthChannelToken(channelLoginCallbackInfo) }
        }
    }

    /**
     * Shows the loading dialog on indexActivity, builds the verify request from the channel's user
     * id, token and extra args, and hands the result to LoginTokenCallback, which gets this
     * manager and the channel info.
     */
    private fun gotoAuthChannelToken(channelLoginCallbackInfo: ChannelLoginCallbackInfo) {
        if (loadingDialog == null) {
            loadingDialog = SDKDialog(indexActivity)
            loadingDialog?.showDialog()
        }
        val loginRequestBean = LoginVerifyRequestBean()
        loginRequestBean.userId = channelLoginCallbackInfo.userId
        loginRequestBean.token = channelLoginCallbackInfo.token
        loginRequestBean.extArgs = channelLoginCallbackInfo.extArgs
        loginRequestBean.userId = channelLoginCallbackInfo.userId
        loginRequestBean.token = channelLoginCallbackInfo.token
        loginRequestBean.extArgs = channelLoginCallbackInfo.extArgs

        ApiRequestManager.get().requestAuthChannelToken(
            loginRequestBean,
            LoginTokenCallback(TrackLoginFailWhenFirstTime, this, channelLoginCallbackInfo, LoginVerifyResultInfo::class.java)
        )
    }

    /**
     * Internal so the login and migration callbacks can close the shared dialog; cancelling a null
     * dialog does nothing.
     */
    internal fun cancelLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }

    /**
     * A null risk info only logs a warning; nothing is uploaded.
     */
    internal fun handleLoginRiskInfo(channelRiskInfo: ChannelUserRiskInfo?) {
        if (channelRiskInfo == null) {
            TortenorLogger.wInModule("gamesdk-frame",
                "login success,but channelRiskInfo is null , can not upload riskinfo to server. ")
            return
        }
        XfSdkInfoManager.get().uploadChannelRiskInfo(channelRiskInfo)
    }

    /**
     * The verify info is stored first, so getUserInfo, getSessionId and getGameSdkToken already
     * work when the channel hook at the end runs.
     */
    internal fun handleLoginSuccess(verifyResultInfo: LoginVerifyResultInfo) {
        //登录成功后记录
        XfSdkInfoManager.get().setUserVerifyInfo(verifyResultInfo)
        //设置为神策账号
        DataTrackManager.get().setSuperProperties(
            AccountPropertiesJsonObject(
                verifyResultInfo,
                this
            )
        )
        DataTrackManager.get().track("sdkclient_session_get")

        channelHandleLoginSuccess(verifyResultInfo)
    }

    override fun createRole(roleInfo: GameRoleInfo) {
        // The role is stored before checkAndBindTencentPushAccount because that method reads
        // roleInfo and does nothing while it is null; the other role methods keep the same order.
        this.roleInfo = roleInfo
        XfSdkInfoManager.get().createRole(roleInfo)

        checkAndBindTencentPushAccount()

        DouYinUtils.tryHandleDoulink()

        channelCreateRole(roleInfo)
    }

    override fun enterGame(roleInfo: GameRoleInfo) {
        this.roleInfo = roleInfo
        XfSdkInfoManager.get().enterGame(roleInfo)

        // User id comes from the stored verify info and is null if login verification has not
        // completed.
        AceUtil.get().onUserLogin(getUserInfo()?.userId, roleInfo.roleId)

        checkAndBindTencentPushAccount()

        DouYinUtils.tryHandleDoulink()

        // Only enterGame sets the crash report role id and passes the user to AceUtil.
        CrashReportManager.setRoleId(roleInfo.roleId)
        channelEnterGame(roleInfo)
    }

    override fun updateRole(roleInfo: GameRoleInfo) {
        this.roleInfo = roleInfo
        XfSdkInfoManager.get().updateRole(roleInfo)

        checkAndBindTencentPushAccount()

        channelUpdateRole(roleInfo)
    }

    override fun upgradRole(roleInfo: GameRoleInfo) {
        this.roleInfo = roleInfo
        XfSdkInfoManager.get().upgradRole(roleInfo)

        checkAndBindTencentPushAccount()

        channelUpgradRole(roleInfo)
    }

    override fun openCostumerService(title: String?) {
        channelOpenCostumerService(title)
    }

    override fun isShowShareButton(): Boolean {
        return isShare
    }

    override fun doShare(platform: SharePlatform, shareMedia: ShareMedia, shareListener: ShareListener) {
        doChannelShare(platform, shareMedia, shareListener)
    }

    /**
     * Runs on the main thread: the file must exist and have an image extension, then both storage
     * permissions must be held; otherwise the permission dialog is shown with SaveImageAction, and
     * a failure to show it gives a toast and a report.
     */
    @SuppressLint("CheckResult")
    override fun saveImage(imagePath: String) {
        ThreadProxy.getInstance().runOnMainThread {
            // 检查文件是否存在
            if (!FileUtils.isFileExists(imagePath)) {
                ToastUtils.show("图片不存在")
                return@runOnMainThread
            }

            // 检查文件扩展名
            if (!ImageUtils.checkImageExtension(imagePath)) {
                ToastUtils.show("请检查保存文件是否为图片")
                return@runOnMainThread
            }

            val context = ContextUtils.get().context!!
            // 检查读写权限
            if (PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                saveImageToDCIM(imagePath)
            } else {
                try {
                    PermissionUtils.showCheckReadFilePermissionDialog(
                        null,
                        SaveImageAction(this@GameSdkManagerImpl, imagePath, context)
                    )
                } catch (e: Exception) {
                    ToastUtils.show(
                        context.getString(R.string.slgamesdk_permission_request_failed)
                    )
                    CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Moves the image copy onto the IO dispatcher, off the main thread where saveImage runs its
     * checks.
     */
    internal fun saveImageToDCIM(imagePath: String) {
        CalrorioScope.launch(Dispatchers.IO) {
            saveImageToDcim(imagePath)
        }
    }


    /**
     * Checks whether the platform's app is installed. QQZone is accepted when either the QQ or the
     * QQZone package is present; an id that matches no listed platform returns false.
     */
    override fun isPlatformClientValid(sharePlatformId: Int): Boolean {
        val context = ContextUtils.get().context!!
        var isValid = false
        when (sharePlatformId) {
            SharePlatform.SinaWeibo.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.SinaWeibo.packageName)
            }
            SharePlatform.QQ.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.QQ.packageName)
            }
            SharePlatform.QQZone.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.QQ.packageName)
                        || PackageUtils.isAppInstalled(context, SharePlatform.QQZone.packageName)
            }
            SharePlatform.WechatMoment.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.WechatMoment.packageName)
            }
            SharePlatform.WechatFriend.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.WechatFriend.packageName)
            }
            SharePlatform.DouYin.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.DouYin.packageName)
            }

            SharePlatform.DouYinIM.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.DouYinIM.packageName)
            }
            SharePlatform.Xhs.platformId -> {
                isValid = PackageUtils.isAppInstalled(context, SharePlatform.Xhs.packageName)
            }
        }
        return isValid
    }

    @Throws(IOException::class)
    override fun doPay(gamePayInfo: GamePayInfo) {
        //判断下单间隔，如果间隔时间默认1000毫秒忽略下单
        if (System.currentTimeMillis() - lastPayTime < DO_PAY_INTERVAL) {
            return
        }
        lastPayTime = System.currentTimeMillis()

        // A failure to show the pay dialog is logged and reported with the current activity and
        // context, and the order still proceeds.
        if (payDialog == null) {
            try {
                payDialog = SDKDialog(ContextUtils.get().activity)
                payDialog?.showDialog()
            } catch (e: Exception) {
                val activity = ContextUtils.get().activity
                val context = ContextUtils.get().context
                TortenorLogger.d("支付loading弹窗异常，当前Activity：$activity, 当前Context：$context")
                CrashReportManager.postPayJavaException("支付loading弹窗异常，当前Activity：$activity, 当前Context：$context, msg：${e.message}", e.stackTraceToString())
                e.printStackTrace()
            }
        }

        TortenorLogger.dInModule("gamesdk-frame", "游戏下单：$gamePayInfo")

        // Role fields stay null when gamePayInfo has no gameRoleInfo; user id and token come from
        // the stored verify info.
        val payRequestBean = GamePayRequestBean()
        payRequestBean.userId = getUserInfo()?.userId
        payRequestBean.token = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.token
        payRequestBean.roleId = gamePayInfo.gameRoleInfo?.roleId
        payRequestBean.roleName = gamePayInfo.gameRoleInfo?.roleName
        payRequestBean.currentLevel = gamePayInfo.gameRoleInfo?.currentLevel
        payRequestBean.roleVipLvl = gamePayInfo.gameRoleInfo?.roleVipLvl
        payRequestBean.serverId = gamePayInfo.gameRoleInfo?.serverId
        payRequestBean.serverName = gamePayInfo.gameRoleInfo?.serverName
        payRequestBean.roleEstablishTime = gamePayInfo.gameRoleInfo?.roleEstablishTime
        payRequestBean.roleType = gamePayInfo.gameRoleInfo?.roleType
        payRequestBean.giveCurrencyNum = gamePayInfo.gameRoleInfo?.giveCurrencyNum
        payRequestBean.paidCurrencyNum = gamePayInfo.gameRoleInfo?.paidCurrencyNum
        payRequestBean.currencyNum = gamePayInfo.gameRoleInfo?.currencyNum
        payRequestBean.currentProgress = gamePayInfo.gameRoleInfo?.currentProgress
        payRequestBean.amount = gamePayInfo.amount
        payRequestBean.goodsId = gamePayInfo.goodsId
        payRequestBean.goodsName = gamePayInfo.goodsName
        payRequestBean.gameOrderId = gamePayInfo.gameOrderId
        payRequestBean.goodsDesc = gamePayInfo.goodsDesc
        payRequestBean.timestamp = gamePayInfo.timestamp
        payRequestBean.notifyUrl = gamePayInfo.notifyUrl
        payRequestBean.passBackParam = gamePayInfo.passBackParam
        payRequestBean.sign = gamePayInfo.sign
        payRequestBean.productId = gamePayInfo.productId
        payRequestBean.extraParams = gamePayInfo.extraParams

        ApiRequestManager.get().requestDoPay(
            payRequestBean,
            object : ApiResultCallback<GameSdkOrderInfo>(
                GameSdkOrderInfo::class.java
            ) {
                override fun onSuccess(apiResult: ApiResult<GameSdkOrderInfo>) {
                    try {
                        // 请求聚合层成功后，获取下单信息并使用
                        gameSdkOrderInfo = apiResult.data
                        payRequestBean.gameOrderId = apiResult.data?.orderId
                        payRequestBean.notifyUrl = apiResult.data?.payNotifyUrl
                        // extParams is parsed as JSON; a missing sign or timestamp key makes
                        // getString throw, which lands in the catch below.
                        val jsonObject = apiResult.data?.extParams?.let { JSONObject(it) }
                        payRequestBean.sign = jsonObject?.getString("sign")
                        payRequestBean.timestamp = jsonObject?.getString("timestamp")

                        ThreadProxy.getInstance().runOnMainThread {
                            channelDoPay(payRequestBean)
                            dismissPayDialog()
                        }
                    } catch (e: java.lang.Exception) {
                        CrashReportManager.postPayJavaException(e.message, e.stackTraceToString())
                        // A parse failure becomes code -1 with the server-info error text when a
                        // context exists, delivered through the same onError path as a request
                        // failure.
                        val result: ApiResult<Any> =
                            ApiResult()
                        result.code = -1
                        ContextUtils.get().context?.let {
                            result.msg = it.getString(R.string.slgamesdk_serverinfo_error)
                        }
                        // onError posts onPay and a dialog dismissal to the main thread; the
                        // direct dismiss that follows runs first, so the posted one finds
                        // payDialog already null.
                        this.onError(result)
                        dismissPayDialog()
                    }
                }

                // Request failures reach the game through onPay on the main thread with the
                // server's code and message.
                override fun onError(apiResult: ApiResult<Any>) {
                    ThreadProxy.getInstance().runOnMainThread {
                        onXfSdkListener?.onPay(apiResult.code, apiResult.msg)
                        dismissPayDialog()
                    }
                }
            })
    }

    private fun dismissPayDialog() {
        payDialog?.cancel()
        payDialog = null
    }

    /**
     * The status upload carries the order id of the most recent successful doPay response along
     * with the current user id and token.
     */
    private fun uploadPayStatus(payStatus: Int) {
        val requestBean = GamePayStatusInfo()
        requestBean.userId = getUserInfo()?.userId
        requestBean.orderId = gameSdkOrderInfo?.orderId
        requestBean.token = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.token
        // Channel result codes map to server status types: PAY_SUCCESS to SUCCESS, PAY_CANCEL to
        // CHANNEL_CANCEL, GAMESDK_ORDER_CANCEL to GAMESDK_CANCEL, and every other code to ERROR.
        requestBean.status =
            if (payStatus == PayResultEnum.PAY_SUCCESS.code) {
                PayStatusEnum.SUCCESS.type
            } else if (payStatus == PayResultEnum.PAY_CANCEL.code) {
                PayStatusEnum.CHANNEL_CANCEL.type
            } else if (payStatus == PayResultEnum.GAMESDK_ORDER_CANCEL.code) {
                PayStatusEnum.GAMESDK_CANCEL.type
            } else {
                PayStatusEnum.ERROR.type
            }
        ApiRequestManager.get().uploadPayStatus(
            requestBean,
            PayStatusUploadCallback(payStatus, requestBean)
        )
    }

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        TortenorLogger.d("生命周期变化：${activity} is onCreate")
        // The main game activity is the one whose class name equals the tortenor_main_activity
        // manifest value. Earphone, NFC, DouYin and debug-file setup happen only for it.
        if (activity.javaClass.name == ManifestUtils.getString(activity, "tortenor_main_activity")) {
            // 注册耳机插拔状态监听
            EarphoneReceiverUtils.registerEarphoneReceiver()
            // 设置耳机插拔状态回调
            earphoneStatusListener()
            // 初始化NFC监听
            NfcUtils.initNfcListener(activity)

            DouYinUtils.setGameActivity(activity)

            // Debug checks run only when their marker files are present in the cache folder.
            caculateApkMd5WhenDebug(activity)
        }
    }

    override fun onStart(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onStart")
    }

    override fun onResume(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onResume")
        AceUtil.get().onAppResume()
        // Keeps indexActivity pointing at the activity in front, used later as the host for
        // loading dialogs.
        indexActivity = activity

        // Each resume retries push binding, which does nothing until a role is known.
        checkAndBindTencentPushAccount()

        // 打开NFC监听
        NfcUtils.openNfcListener(activity)
        // 判断是否有NFC信息
        val nfcInfo = SharedPreferencesUtils.getString(
            activity,
            "nfc_file",
            "nfc_result"
        )
        // A pending NFC value is delivered only after init; before that it stays stored for
        // onChannelInitResult to pick up.
        if (isSdkInit()) {
            if (!nfcInfo.isNullOrEmpty()) {
                SharedPreferencesUtils.remove(
                    activity,
                    "nfc_file",
                    "nfc_result"
                )
                noticeNfcResult(nfcInfo)
            }
        }

        DouYinUtils.tryHandleDoulink()

        // Screenshot, battery and network listening follow the main game activity only; onPause
        // undoes the same steps.
        if (activity.javaClass.name == ManifestUtils.getString(activity, "tortenor_main_activity")) {
            // 注册截屏监听，用于通知游戏截屏信息
            if (isShare) {
                ScreenShotListenManager.get().startListen()
            }

            // Registered only after init; onChannelInitResult covers a first resume that happens
            // before init completes.
            if (isSdkInit()) {
                BatteryUtils.registerReceiver(activity)
                NetworkUtils.register(activity)
            }
        }
    }

    override fun onPause(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onPause")
        AceUtil.get().onAppPause()
        // 关闭NFC监听
        NfcUtils.closeNfcListener(activity)
        // Mirrors onResume, so listeners run only while the main activity is in front.
        if (activity.javaClass.name == ManifestUtils.getString(activity, "tortenor_main_activity")) {
            // 取消截屏监听
            if (isShare) {
                ScreenShotListenManager.get().stopListen()
            }
            if (isSdkInit()) {
                BatteryUtils.unregisterReceiver(activity)
                NetworkUtils.unregister(activity)
            }
        }
    }

    override fun onStop(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onStop")
    }

    override fun onDestroy(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onDestroy")
        // Matches the earphone receiver registration made in onCreate for the same main activity.
        if (activity.javaClass.name == ManifestUtils.getString(activity, "tortenor_main_activity")) {
            // 注销耳机插拔状态监听
            EarphoneReceiverUtils.unregisterEarphoneReceiver()
        }
    }

    override fun onRestart(activity: Activity) {
        TortenorLogger.d("生命周期变化：${activity} is onRestart")
        indexActivity = activity
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        TortenorLogger.d("生命周期 onNewIntent")
        // Replacing the activity's intent makes later getIntent calls return this new intent.
        activity.intent = intent
        val action = intent.action
        if (action == NfcAdapter.ACTION_NDEF_DISCOVERED
            || action == NfcAdapter.ACTION_TAG_DISCOVERED
        ) {
            // Only the NDEF and tag discovery actions are handled; a tag that parses to an empty
            // string gives a toast instead of a callback.
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            var nfcResult = NfcUtils.parseNfc(tag)
            if (nfcResult.isNotEmpty()) {
                noticeNfcResult(nfcResult)
            } else {
                ToastUtils.show("不支持的NFC卡片类型")
            }
        }
    }

    /**
     * Empty results are ignored; otherwise the game gets code 200 with the value, and the same
     * value is tracked as the sdkclient_nfc_data property.
     */
    private fun noticeNfcResult(nfcResult: String) {
        if (nfcResult.isNotEmpty()) {
            onXfSdkListener?.onReadNfc(200, nfcResult)
            val properties = HashMap<String, String>()
            properties["sdkclient_nfc_data"] = nfcResult
            DataTrackManager.get().track("sdkclient_read_nfc", properties)
        }
    }

    /**
     * Only logs; share results forwarded from the video share contract end here too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        TortenorLogger.d("生命周期 onActivityResult,requestCode：$requestCode， resultCode：$resultCode，data：$data")
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        ContextUtils.get().activity?.let { activity ->
            val displayMetrics: DisplayMetrics = activity.resources?.displayMetrics ?: return
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            // Entering multi-window sends 1 and leaving sends 0, each with the size as text, for
            // example "width:1080,height:1200".
            if(isInMultiWindowMode){
                onXfSdkListener?.onWindowsChange(1, "width:${width},height:${height}")
                TortenorLogger.d("进入多窗口模式，width:${width},height:${height}")
            }else{
                onXfSdkListener?.onWindowsChange(0, "width:${width},height:${height}")
                TortenorLogger.d("退出多窗口模式，width:${width},height:${height}")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>, grantResults: IntArray) {
        // Walks the permission array keeping index in step, so grantResults[index] is the result
        // for READ_PHONE_STATE; the request code is not checked.
        if (permissions.isNotEmpty()) {
            var index = 0
            for (permission in permissions) {
                if (Manifest.permission.READ_PHONE_STATE == permission) {
                    TortenorLogger.d("热云 申请通话状态权限结果：${grantResults[index]}")
                    // 初始化热云SDK，无论权限申请成功或者失败都需要初始化
                    initReyun()
                    break
                }
                index ++
            }
        }
    }

    /**
     * 判断是否插入耳机
     */
    override fun isEarphoneContact(): Boolean {
        return EarphoneReceiverUtils.isEarphoneContact()
    }

    /**
     * Returns the AceUtil status code; callers compare it with EmulatorStatus.YES.
     */
    override fun isEmulator(): Int {
        return AceUtil.get().checkEmulator()
    }

    override fun updateGame(appUrl: String) {
        // If the channel returns true, its own update flow has taken over and no request is made
        // here.
        if (channelUpdateGame()) {
            // 渠道处理了更新并返回true，则不再执行内部的更新流程
            return
        }

        if (loadingDialog == null) {
            loadingDialog = SDKDialog(indexActivity)
            loadingDialog?.showDialog()
        }

        // 检查差分更新信息
        val updater = Updater.get()
        ApiRequestManager.get().requestUpdateCheck(
            DiffUpdateRequestBean(),
            object : ApiResultCallback<GameUpdateInfo>(
                GameUpdateInfo::class.java
            ) {
                // Overrides the callback's encrypt property to false for this update check only.
                override val encrypt: Boolean = false

                override fun onSuccess(apiResult: ApiResult<GameUpdateInfo>) {
                    val info = apiResult.data
                    ThreadProxy.getInstance().runOnMainThread {
                        cancelLoadingDialog()

                        // With no diff package, or an empty URL list, the full APK is opened in
                        // the browser; otherwise the first package URL is used with its MD5, size
                        // and force flag, and appUrl is passed along as well.
                        if (info?.diffPackage == null || info.diffPackage.packageUrls.isEmpty()) {
                            updater.updateApkWithBrowser(appUrl)
                        } else {
                            updater.updateApkWithPatch(
                                info.diffPackage.packageUrls[0],
                                appUrl,
                                info.diffPackage.packageMd5,
                                info.diffPackage.packageSize,
                                info.forceUpdate)
                        }
                    }
                }

                // Any check failure falls back to the browser download of appUrl.
                override fun onError(apiResult: ApiResult<Any>) {
                    ThreadProxy.getInstance().runOnMainThread {
                        cancelLoadingDialog()
                        updater.updateApkWithBrowser(appUrl)
                    }
                }
            })
    }

    /**
     * Looks in the xflog folder under the external cache dir: md5.txt starts ApkMd5Task and
     * diffUpdate.txt starts DiffUpdateUrlTask, each on the IO dispatcher.
     */
    private fun caculateApkMd5WhenDebug(activity: Activity) {
        // 存在md5.txt时计算apk的md5
        val cacheRootPath = activity.externalCacheDir.toString() + "/" + "xflog"
        val md5file = File(cacheRootPath + "/md5.txt")
        if (md5file.exists()) {
            CalrorioScope.launch(Dispatchers.IO) {
                ApkMd5Task(activity).run()
            }
        }

        // 存在diffUpdate.txt时校验差分包
        val diffUpdateTxt = File(cacheRootPath + "/diffUpdate.txt")
        if (diffUpdateTxt.exists()) {
            CalrorioScope.launch(Dispatchers.IO) {
                DiffUpdateUrlTask(diffUpdateTxt, this@GameSdkManagerImpl).run()
            }
        }
    }

    /**
     * 是否游戏手柄
     */
    override fun isGamePad(): Boolean {
        Log.d("Calrorio GameSdkManager", "GamePadUtil.isGamePad() : ${GamePadUtil.isGamePad()}")
        return GamePadUtil.isGamePad()
    }

    override fun openDeepLink(deepLink: String?, url: String?) {
        try {
            TortenorLogger.e("深链 $deepLink\n 链接 $url")
            // 优先尝试打开深链
            val deepLinkUri = Uri.parse(deepLink)
            val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)
            deepLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextUtils.get().activity?.startActivity(deepLinkIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            TortenorLogger.e("打开深链失败 $deepLink")

            try {
                // 深链打开失败尝试打开具体URL
                val linkIntent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is set on both intents so they can start from any context.
                linkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                linkIntent.data = Uri.parse(url)
                ContextUtils.get().activity?.startActivity(linkIntent)
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
                TortenorLogger.e("打开链接失败 $url ")
            }
        }
    }

    override fun openSoJump(paramsJson: String?) {
        try {
            val roleId = roleInfo?.roleId
            val authCode: String? = XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.userInfo?.userId
            // Extra query values under the keys shown: user id, game id, channel id, device id and
            // sub channel id.
            val otherParams: Map<String, String?> = mapOf(
                "q60001" to authCode,
                "q60002" to BaseSdkLocalConfig.get().gameId.toString(),
                "q60003" to BaseSdkLocalConfig.get().channelId,
                "q60004" to BaseSdkLocalConfig.get().deviceInfo?.deviceId,
                "q60005" to BaseSdkLocalConfig.get().subChannelId
            )

            @Suppress("UNCHECKED_CAST")
            val url = SojumpUtils.generateUrl(paramsJson, roleId, otherParams as Map<String, String>)

            ContextUtils.get().activity?.let { activity ->
                val intent = Intent(activity, SojumpActivity::class.java)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any failure while building the URL or starting the page is only printed.
            e.printStackTrace()
        }
    }

    private fun initDouYinSDK() {
        // Wires video sharing back into this class: platform lists, sharing and result handling go
        // through this manager; then the video list and the DouYin recording contract are set up.
        val recordVideoContract = DouYinRecordVideoContract(this)
        val shareVideoContract = object : ShareVideoContract {
            override fun getSupportShareVideoList(): List<SharePlatform> {
                val context = ContextUtils.get().context
                // Video sharing offers no platforms unless tortenor_allow_share_video is on.
                return if (context == null || !ManifestUtils.getBoolean(context, "tortenor_allow_share_video")) {
                    // An empty list means no share targets are offered for recorded video.
                    emptyList()
                } else {
                    this@GameSdkManagerImpl.getSupportShareVideoList()
                }
            }

            override fun doShareVideo(
                platform: SharePlatform,
                media: ShareMedia,
                listener: ShareListener
            ) {
                // Video shares use the same channel share path as image shares.
                doShare(platform, media, listener)
            }

            override fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
                onActivityResult(requestCode, resultCode, data)
            }
        }
        ShareVideoUtils.init(shareVideoContract)

        VideoListManager.init()

        DouYinUtils.init(InitDouYinSdkAction(recordVideoContract))
    }

    override fun isRecording(): Boolean {
        // isSupportRecord is checked first, so RecordVideoUtils is not asked while recording is
        // unsupported.
        return isSupportRecord() && RecordVideoUtils.isRecording()
    }

    /**
     * Recording needs all four conditions: channel support, not an emulator,
     * tortenor_allow_record_video on, and device support. The record methods below do nothing
     * otherwise.
     */
    override fun isSupportRecord(): Boolean {
        val context = ContextUtils.get().context
        val allowRecord = context != null && ManifestUtils.getBoolean(context, "tortenor_allow_record_video")
        return isChannelSupportRecord() && isEmulator() != EmulatorStatus.YES && allowRecord && RecordVideoUtils.isSupportRecord()
    }

    /**
     * Each record control below does nothing unless isSupportRecord() is true.
     */
    override fun showRecordBubble() {
        if (!isSupportRecord()) {
            return
        }
        RecordVideoUtils.showRecordBubble()
    }

    override fun hideRecordBubble() {
        if (!isSupportRecord()) {
            return
        }
        RecordVideoUtils.hideRecordBubble()
    }

    override fun startRecord() {
        if (!isSupportRecord()) {
            return
        }
        RecordVideoUtils.startRecord()
    }

    override fun stopRecord() {
        if (!isSupportRecord()) {
            return
        }
        RecordVideoUtils.stopRecord()
    }

    @SuppressLint("CheckResult")
    override fun openVideosPage() {
        // Both a context and an activity are needed; the page opens only when both storage
        // permissions are held, otherwise the permission dialog is shown with
        // OpenVideosPageAction.
        val context = ContextUtils.get().context ?: return
        val activity = ContextUtils.get().activity ?: return
        // 检查读写权限
        if (PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            VideoListActivity.launch(activity)
        } else {
            try {
                PermissionUtils.showCheckReadFilePermissionDialog(
                    null,
                    OpenVideosPageAction(context)
                )
            } catch (e: Exception) {
                ToastUtils.show(
                    context.getString(R.string.slgamesdk_permission_request_failed)
                )
                CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
            }
        }
    }

    override fun isNotificationEnabled(): Boolean {
        return NotificationUtils.isNotificationEnable()
    }

    override fun openNotificationSettings() {
        ContextUtils.get().activity?.let { activity ->
            NotificationUtils.openNotificationSettings(activity)
        }
    }

    private fun checkAndBindTencentPushAccount() {
        // Runs on the main thread and needs a known role. On an emulator, any push registration is
        // undone. Otherwise NOT_INIT starts registration, INITED binds the role, and INITING waits
        // for the running registration to bind.
        ThreadProxy.getInstance().runOnMainThread {
            val roleInfo: GameRoleInfo = roleInfo ?: return@runOnMainThread
            if (isEmulator() == EmulatorStatus.YES) {
                // 模拟器不允许推送，若已执行推送流程，则注销推送
                ContextUtils.get().activity?.let { activity ->
                    PushManager.unregisterTencentPush(activity)
                }
                return@runOnMainThread
            }

            when (pushInitState) {
                PushInitState.NOT_INIT -> {
                    // 未初始化，根据系统版本初始化推送
                    initTencentPushByVersion(roleInfo)
                }
                PushInitState.INITED -> {
                    // 已初始化状态
                    PushManager.bindTencentPushAccount(roleInfo)
                }
                else -> {
                    // 初始化中，do nothing
                }
            }
        }
    }

    // 根据手机系统版本，检查推送权限，决定是否初始化推送
    private fun initTencentPushByVersion(roleInfo: GameRoleInfo) {
        val channelInfo = ChannelInfo.SUBSCRIPTION
        // From TIRAMISU (API 33) up, posting notifications needs the runtime permission. Without
        // it the request dialog is shown once ever, and registration then happens only from that
        // dialog's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationUtils.isNotificationEnable()) {
                // 未获得推送权限
                // 判断是否已经弹过权限申请框了
                if (PushManager.isAlreadyShowCheckNotificationPermissionDialog()) {
                    // Once the dialog has been shown, later calls return here, so a denied
                    // permission is never asked for again.
                    TortenorLogger.d("推送 已经申请过权限了，就不再申请了")
                    return
                }

                // 显示申请权限弹框
                PermissionUtils.showCheckNotificationPermissionDialog(null ) {
                    registerTencentPush(roleInfo)
                    // 创建通知渠道
                    NotificationUtils.createNotificationChannel(
                        channelInfo.id,
                        channelInfo.title,
                        channelInfo.desc,
                        channelInfo.importance
                    )
                }

                // 标记已申请
                PushManager.setShowCheckNotificationPermissionDialogFlag(true)
            } else {
                TortenorLogger.d("Android 13 已获得推送权限，直接初始化")
                registerTencentPush(roleInfo)
                NotificationUtils.createNotificationChannel(
                    channelInfo.id,
                    channelInfo.title,
                    channelInfo.desc,
                    channelInfo.importance
                )
            }
        } else {
            TortenorLogger.d("Android 12 以下已获得推送权限，直接初始化")
            registerTencentPush(roleInfo)
            // Notification channels exist only from API level 26 (O), so below that only
            // registration happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.createNotificationChannel(
                    channelInfo.id,
                    channelInfo.title,
                    channelInfo.desc,
                    channelInfo.importance
                )
            }
        }
    }

    // 注册腾讯推送
    private fun registerTencentPush(roleInfo: GameRoleInfo) {
        // Only NOT_INIT can start registration; marking INITING first makes overlapping calls
        // return here.
        if (pushInitState != PushInitState.NOT_INIT) {
            return
        }
        // Without an application context the state stays NOT_INIT and a later call can try again.
        val applicationContext = ContextUtils.get().context?.applicationContext ?: return
        pushInitState = PushInitState.INITING
        registerTencentChannelPush(
            applicationContext,
            onSuccess = { o ->
                TortenorLogger.d("腾讯云推送，注册成功，设备token为: $o")
                pushInitState = PushInitState.INITED
                PushManager.bindTencentPushAccount(roleInfo)
            },
            onFail = { i, s ->
                TortenorLogger.d("腾讯云推送，注册失败，错误码: $i, 错误信息： $s")
                pushInitState = PushInitState.NOT_INIT
            })
    }

    override fun getSystemMediaVolume(): Int {
        return AudioUtils.getSystemMediaVolume()
    }

    override fun setSystemMediaVolume(volume: Int) {
        try {
            // Exceptions from changing the volume are reported and not passed on to the game.
            AudioUtils.setSystemMediaVolume(volume)
        }catch (e: Exception){
            e.printStackTrace()
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
        }
    }

    override fun isIgnoreFileMissing(): Boolean {
        return isIgnoreFileMissing
    }

    override fun isUnsupportChangeVolume(): Boolean {
        return isUnsupportChangeVolume
    }

    /**
     * Device info as JSON, or an empty string when serialization gives null.
     */
    override fun getDeviceInfo(): String {
        return JsonBox.get().toJsonString(BaseSdkLocalConfig.get().deviceInfo) ?: ""
    }

    override fun getGameSdkConfig(): String {
        return getChannelGameSdkConfig()
    }

    override fun getGameSdkToken(): String {
        return XfSdkInfoManager.get().getCurrentUserVerifyInfo()?.token ?: ""
    }

    private fun showXfExitDialog() {
    }

    /**
     * Must report back through the given listener; isInit only turns true when its
     * onChannelInitResult reports success.
     */
    abstract fun initChannelSdk(onChannelListener: OnChannelListener)

    abstract fun channelCreateRole(roleInfo: GameRoleInfo)

    abstract fun channelEnterGame(roleInfo: GameRoleInfo)

    /**
     * Called on the main thread with a bean that already holds the server's order id, notify URL,
     * sign and timestamp.
     */
    abstract fun channelDoPay(gamePayRequestBean: GamePayRequestBean)

    abstract fun loginChannelSdk()

    abstract fun logoutChannelSdk()

    abstract fun unregisterChannelSdk()


    abstract fun exitChannelSdk()

    abstract fun isChannelShowPcLoginButton(): Boolean

    abstract fun channelPcLoginForQrcode()

    abstract fun channelIsAdult(): Boolean?

    abstract fun channelHandleLoginSuccess(verifyResultInfo: LoginVerifyResultInfo)

    abstract fun showChannelUserRealnameDialog()
    abstract fun showChannelVistorUpgradeDialog()
    abstract fun showChannelVistorPlayTimeOutDialog()
    abstract fun showChannelMinorLoginTipDialog()
    abstract fun showChannelMinorPlayTimeOutDialog(timeOutHour: String)
    abstract fun showChannelGameLimitLoginTimeDialog()
    abstract fun showChannelUserCenter()


    abstract fun getChannelUserType(): Int
    /**
     * Return true when the channel handles the update itself, so updateGame skips its own check.
     */
    abstract fun channelUpdateGame(): Boolean

    abstract fun doChannelShare(platform: SharePlatform, shareMedia: ShareMedia, shareListener: ShareListener)

    abstract fun channelOpenCostumerService(title: String?)

    abstract fun getStarUserType(): Int
    /**
     * One of the four conditions checked by isSupportRecord.
     */
    abstract fun isChannelSupportRecord(): Boolean
    /** 腾讯推送相关，各个渠道需要提供自己对接的推送的实现  */
    abstract fun registerTencentChannelPush(context: Context,
                                            onSuccess: (Any?) -> Unit, onFail: (i: Int, s: String?) -> Unit)
    abstract fun channelUpdateRole(roleInfo: GameRoleInfo)
    abstract fun channelUpgradRole(roleInfo: GameRoleInfo)
    abstract fun getChannelGameSdkConfig(): String
    /**
     * 渠道方显示迁移信息
     * @param userId：用户id
     * @param roleId：角色id
     * @param roleName：角色名称
     * @param roleLevel：角色等级
     */
    abstract fun channelShowMigrateAccountInfo(userId: String, roleId: String, roleName: String, roleLevel: String)
    /**
     * startMigrateAccount passes false right after the server accepts the migration.
     */
    abstract fun channelUpdateMigrateStatus(status: Boolean)

    /**
     * Manifest key names read by the isShow and exit checks, the 1000 ms pay throttle compared
     * with a System.currentTimeMillis difference, and public migration status codes.
     */
    companion object{
        private const val AGREE_PROTOCOL_VERSION = "privacyAgreementVersion"

        private const val DO_PAY_INTERVAL = 1000

        private const val ISSHOW_AGREEMENTBUTTON = "tortenor_isShowAgreementButton"
        private const val ISSHOW_PCLOGINBUTTON = "tortenor_isShowPcLoginButton"
        private const val ISSHOW_UNREGISTERBUTTON = "tortenor_isShowUnregisterButton"
        private const val ISSHOW_CHANNELEXITVIEW = "tortenor_isShowChannelExitView"
        private const val ISSHOW_USERCENTERBUTTON = "tortenor_isShowUserCenterButton"
        private const val TORTENOR_IS_CDKEY = "tortenor_isCdkey"
        private const val Download_Channel = "DownloadChannel"
        private const val IS_IGNORE_FILE_MISSING = "isIgnoreFileMissing"
        private const val IS_UNSUPPORT_CHANGE_VOLUME = "isUnsupportChangeVolume"
        private const val REYUN_DEVICE_ID = "reyun_device_id"

        private const val STAR_CHANNEL_ID = "100"

        // 迁移过程中的状态定义
        // 会话未开始
        const val MIGRATE_STATUS_PENDING = -1
        // 会话进行中
        const val MIGRATE_STATUS_MIGRATING = -2
        // 迁移成功
        const val MIGRATE_STATUS_SUCCESS = 0
    }
}
