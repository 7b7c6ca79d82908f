/*
 * Connects a Unity game to a native Android game SDK. Unity calls the static methods here, which
 * log the calling thread and then delegate to the manager proxy, to local config or to Android
 * APIs, returning plain values or JSON strings. Results flow back through sdkListener and
 * callUnityFunc: each is wrapped as an ApiResult, serialized to JSON, and sent with
 * UnityPlayer.UnitySendMessage to the GameObject named by setUnityListener. That name is the only
 * mutable shared state, and until it is set every callback is logged and dropped. Many methods
 * post their work to the main thread via ThreadProxy and return at once, while others run directly
 * on the caller's thread.
 */
package com.tortenor.mobile.gamesdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortenor.mobile.commonbase.logcat.TortenorLogger;
import com.tortenor.mobile.commonbase.supportlib.JsonBox;
import com.tortenor.mobile.commonbase.thread.ThreadProxy;
import com.tortenor.mobile.commonbase.utils.ContextUtils;
import com.tortenor.mobile.commonbase.utils.RestartAppUtils;
import com.tortenor.mobile.commonsdk.bean.ApiResult;
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig;
import com.tortenor.mobile.crashreport.manager.CrashReportManager;
import com.tortenor.mobile.datatrack.DataTrackManager;
import com.tortenor.mobile.gamesdk.frame.api.openApi.OnGameSdkListener;
import com.tortenor.mobile.gamesdk.frame.eneity.GamePayInfo;
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo;
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia;
import com.tortenor.mobile.gamesdk.frame.listener.ShareListenerImpl;
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig;
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform;
import com.tortenor.mobile.calrorio.frame.manager.CalrorioSdkManagerProxy;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Has only static members, so the GameObject name and the listener are shared by the whole
 * process. Renaming a public method or changing its parameter types changes the entry points that
 * callers bind to.
 */
public class UnityStaticSdk {
    /**
     * Target of every UnitySendMessage call. It stays null until setUnityListener runs, and each
     * later call replaces it, so the last name set wins.
     */
    private static String gameObjectName;
    /**
     * Each callback logs, wraps its statusCode and message s in an ApiResult, serializes it with
     * JsonBox and forwards it to a fixed Unity method name through callUnityFunc. The script on
     * the named GameObject must define a method with each exact name to receive the JSON; for
     * example, onLogin(0, "ok") delivers the serialized ApiResult(0, "ok") to nativeLoginCallBack.
     */
    protected static OnGameSdkListener sdkListener = new OnGameSdkListener() {

        @Override
        public void onInit(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - init result : " + s);
            // The status code is passed through unchanged and nothing here reads it as success or
            // failure, so the Unity side must decide what each code means.
            UnityStaticSdk.callUnityFunc("nativeInitCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onLogin(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - login result : " + s);
            UnityStaticSdk.callUnityFunc("nativeLoginCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
            // The tracking event is recorded after the message to Unity is sent. It is recorded
            // even when callUnityFunc drops the message because no GameObject name is set.
            DataTrackManager.Companion.get().track("sdkclient_unityloginresult");
        }

        @Override
        public void onLogout(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - logout result : " + s);
            UnityStaticSdk.callUnityFunc("nativeLogoutCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onExit(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - onExit result : " + s);
            UnityStaticSdk.callUnityFunc("nativeExitCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onPay(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - onPay result : " + s);
            UnityStaticSdk.callUnityFunc("nativePayCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onAuthRealName(int statusCode, @Nullable String s) {
            TortenorLogger.d("sdkListener - onAuthRealName result : " + s);
            UnityStaticSdk.callUnityFunc("nativeRealNameCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onVistorUpgrade(int statusCode, @Nullable String s) {

            TortenorLogger.d("sdkListener - onVistorUpgrade result : " + s);
            // The Unity method name keeps the capital G in UpGrade, and the Unity side must match
            // this exact string or the message will not reach a handler.
            UnityStaticSdk.callUnityFunc("nativeVistorUpGradeCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onScreenShot(int statusCode, @Nullable String s) {

            TortenorLogger.d("sdkListener - onScreenShot result : " + s);
            UnityStaticSdk.callUnityFunc("nativeScreenShotCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onEarphoneStatusChange(int statusCode, @Nullable String s) {

            TortenorLogger.d("onEarphoneStatusChange -  result i: " + statusCode + "\ts: " + s);
            UnityStaticSdk.callUnityFunc("nativeEarphoneStatusChangeCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));

        }

        @Override
        public void onWindowsChange(int statusCode, @androidx.annotation.Nullable String s) {

            // This override alone uses the androidx Nullable annotation. The annotation only
            // documents that s may be null and does not change behaviour.
            TortenorLogger.d("sdkListener - onWindowsChange statusCode: " + statusCode + "\t,s: " + s);
            UnityStaticSdk.callUnityFunc("nativeWindowsChangeCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));
        }

        @Override
        public void onRecordVideoChange(int statusCode, @Nullable String s) {

            TortenorLogger.d("onRecordVideoChange - result i: " + statusCode + "\ts: " + s);
            UnityStaticSdk.callUnityFunc("nativeRecordVideoCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));

        }

        @Override
        public void onReadNfc(int statusCode, @Nullable String s) {

            TortenorLogger.d("onReadNfc - result i: " + statusCode + "\ts: " + s);
            UnityStaticSdk.callUnityFunc("nativeReadNfcCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));

        }

        @Override
        public void onBatteryInfoChange(int statusCode, @Nullable String s) {

            TortenorLogger.d("onBatteryInfoChange - result i: " + statusCode + "\ts: " + s);
            UnityStaticSdk.callUnityFunc("nativeBatteryInfoCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));

        }

        @Override
        public void onNetworkStatusChange(int statusCode, @Nullable String s) {

            TortenorLogger.d("onNetworkStatusChange - result i: " + statusCode + "\ts: " + s);
            UnityStaticSdk.callUnityFunc("nativeNetworkStatusCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(statusCode, s)));

        }
    };

    /**
     * 设置 Unity 回调的 GameObject 名
     *
     * @param gameObjectName unity的gameObjectName
     */
    public static void setUnityListener(String gameObjectName) {
        TortenorLogger.d("gameObject set Success ："+gameObjectName);
        // The name is stored as given without validation. An empty or null name makes
        // callUnityFunc drop every later callback until a non-empty name is set.
        UnityStaticSdk.gameObjectName = gameObjectName;
    }

    /**
     * 向 Unity 中已设置的 GameObject 发送消息
     *
     * @param method Unity 端接收回调的方法名
     * @param json   对应接口的返回值数据
     */
    private static void callUnityFunc(String method, String json) {
        // TextUtils.isEmpty is true for both null and "". Callbacks that arrive before
        // setUnityListener are therefore only logged as errors and lost, since nothing is queued
        // for later delivery.
        if (TextUtils.isEmpty(gameObjectName)) {
            TortenorLogger.e(method + ":" + json + " - gameObject is null, please set gameObject first");
            return;
        }
        // UnitySendMessage takes an object name, a method name and a single string argument, which
        // is why every result is flattened into one JSON string.
        UnityPlayer.UnitySendMessage(gameObjectName, method, json);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 初始化相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */


    /**
     * 初始化接口
     */
    public static void initSdk() {
        TortenorLogger.d("initSdk 当前线程：" + Thread.currentThread());

        // Runs on the caller's thread and returns nothing. The listener's onInit is the path that
        // forwards init results to Unity as nativeInitCallBack.
        CalrorioSdkManagerProxy.Companion.get().initSdk();
    }





    /**
     * 判断SDK是否初始化完成
     *
     * @return
     */
    public static boolean isSdkInit() {
        TortenorLogger.d("isSdkInit 当前线程：" + Thread.currentThread());
        // Answered synchronously on the calling thread, unlike loginSdk, which only schedules its
        // work.
        return CalrorioSdkManagerProxy.Companion.get().isSdkInit();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 登录相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 调用登录接口
     */
    public static void loginSdk() {
        TortenorLogger.d("loginSdk 当前线程：" + Thread.currentThread());
        // The login call is posted to the main thread, so loginSdk returns before login starts.
        // Login results are relayed by the listener's onLogin as nativeLoginCallBack.
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CalrorioSdkManagerProxy.Companion.get().loginSdk();
            }
        });
    }



    /**
     * 获取登录后用户的Session ID
     *
     * @return
     */
    public static String getSessionId() {
        TortenorLogger.d("getSessionId 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getSessionId();
    }

    /**
     * 获取登录后用户的ID
     *
     * @return
     */
    public static String getUserId() {
        TortenorLogger.d("getUserId 当前线程：" + Thread.currentThread());
        // Chains getUserInfo().getUserId(), so it expects getUserInfo to return an object.
        // getUserInfo below serializes that same object as a whole.
        return CalrorioSdkManagerProxy.Companion.get().getUserInfo().getUserId();
    }

    /**
     * 获取渠道编号
     *
     * @return String
     */
    public static String getChannelId() {
        TortenorLogger.d("getChannelId 当前线程：" + Thread.currentThread());
        // The channel id comes from SdkLocalConfig and needs the context held by ContextUtils. The
        // sub-channel, game code and game id below come from BaseSdkLocalConfig without any
        // context.
        return SdkLocalConfig.Companion.get().getXfChannelId(ContextUtils.Companion.get().getContext());
    }

    /**
     * 获取子渠道号
     *
     * @return string
     */
    public static String getSubChannelId() {
        TortenorLogger.d("getSubChannelId 当前线程：" + Thread.currentThread());
        return BaseSdkLocalConfig.Companion.get().getSubChannelId();
    }

    /**
     * 获取游戏的缩写或英文名称，用于区分接入的游戏
     *
     * @return String
     */
    public static String getGameCode() {
        TortenorLogger.d("getGameCode 当前线程：" + Thread.currentThread());
        return BaseSdkLocalConfig.Companion.get().getGameCode();
    }

    /**
     * 获取当前游戏 ID
     *
     * @return
     */
    public static String getGameId() {
        TortenorLogger.d("getGameId 当前线程：" + Thread.currentThread());
        // Appending "" turns the returned id into its string form, so Unity always receives a
        // string; for example, an id of 1001 becomes "1001".
        return BaseSdkLocalConfig.Companion.get().getGameId() + "";
    }

    /**
     * 获取用户信息
     */
    public static String getUserInfo() {
        TortenorLogger.d("getUserInfo 当前线程：" + Thread.currentThread());
        // The user info object is serialized whole by JsonBox, so Unity receives all its fields in
        // one JSON string instead of calling separate getters.
        return JsonBox.Companion.get().toJsonString(CalrorioSdkManagerProxy.Companion.get().getUserInfo());
    }

    /**
     * 获取运行环境
     *
     * @return
     */
    public static int getRunEvnType() {
        TortenorLogger.d("getRunEnvType 当前线程：" + Thread.currentThread());
        // Objects.requireNonNull throws NullPointerException when no runtime environment is
        // configured, so the config must hold one before this is called. The value returned is
        // that environment's int type code.
        return Objects.requireNonNull(BaseSdkLocalConfig.Companion.get().getRuntimeEnv()).getType();
    }

    /**
     * sdk登录状态
     *
     * @return
     */
    public static boolean isLogin() {
        TortenorLogger.d("isLogin 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.get().isLogin();
    }

    /**
     * 判断是否显示了pc快捷登录按钮
     *
     * @return
     */
    public static boolean isShowPcLoginButton() {
        TortenorLogger.d("isShowPcLoginButton 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isShowPcLoginButton();
    }

    /**
     * 显示pc快捷登录二维码
     */
    public static void pcLoginForQrcode() {
        TortenorLogger.d("pcLoginForQrcode 当前线程：" + Thread.currentThread());

        // Posted to the main thread, so the method returns before the QR code is shown.
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CalrorioSdkManagerProxy.get().pcLoginForQrcode();
            }
        });
    }

    /**
     * 获取用户的实名认证状态
     *
     * @return bool
     */
    public static boolean getUserRealnameStatus() {
        TortenorLogger.d("getUserRealnameStatus 当前线程：" + Thread.currentThread());
        // Boolean.TRUE.equals maps a null status to false, so an unknown real-name state reaches
        // Unity as not verified; only an explicit true yields true.
        return Boolean.TRUE.equals(CalrorioSdkManagerProxy.Companion.get().getUserRealnameStatus());
    }

    /**
     * 获取用户类型
     *
     * @return
     */
    public static int getUserType() {
        TortenorLogger.d("getUserType 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getUserType();
    }

    /**
     * 判断是否成年
     *
     * @return
     */
    public static boolean isAdult() {
        TortenorLogger.d("isAdult 当前线程：" + Thread.currentThread());
        // Uses the same null-to-false mapping as getUserRealnameStatus, so a null adult flag reads
        // as not adult.
        return Boolean.TRUE.equals(CalrorioSdkManagerProxy.get().isAdult());
    }

    /**
     * 未成年玩家达到游戏时间提示防沉迷
     */
    public static void showMinorPlayTimeOutDialog() {
        TortenorLogger.d("showMinorPlayTimeOutDialog 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Passes an empty string as the dialog argument. Unity cannot supply a value for
                // it, because this public method takes no parameters.
                CalrorioSdkManagerProxy.Companion.get().showMinorPlayTimeOutDialog("");
            }
        });
    }

    /**
     * 未成年玩家达到游戏登录时间,登录限制
     */
    public static void showMinorLimitLoginTimeDialog() {
        TortenorLogger.d("showMinorLimitLoginTimeDialog 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CalrorioSdkManagerProxy.Companion.get().showMinorLimitLoginTimeDialog();
            }
        });
    }

    /**
     * 未成年提示登记
     */
    public static void showMinorLoginTipDialog() {
        TortenorLogger.d("showMinorLoginTipDialog 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Logged inside the posted task, so this line marks when the main thread actually
                // runs the dialog call, which comes after the thread log above.
                TortenorLogger.d("unity调用——showMinorLoginTipDialog");
                CalrorioSdkManagerProxy.Companion.get().showMinorLoginTipDialog();
            }
        });
    }

    /**
     * 判断是否显示了协议按钮
     *
     * @return
     */
    public static boolean isShowAgreementButton() {
        TortenorLogger.d("isShowAgreementButton 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isShowAgreementButton();
    }

    /**
     * 显示协议
     */
    public static void showAgreement() {
        TortenorLogger.d("showAgreement 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TortenorLogger.d("unity调用——showAgreement");
                CalrorioSdkManagerProxy.Companion.get().showAgreement();
            }
        });
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 角色相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */


    /**
     * 创建角色时的数据上报
     *
     * @param roleJson 角色信息
     */
    public static void createRole(String roleJson) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("createRole - roleJson = " + roleJson);
        // When parsing yields null, the report is skipped with only a debug log and no callback to
        // Unity, so a bad roleJson leaves no trace beyond the log.
        GameRoleInfo roleInfo = JsonBox.Companion.get().jsonStringToObject(roleJson, GameRoleInfo.class);
        if (roleInfo == null) {
            TortenorLogger.d("roleInfo == null");
            return;
        }
        // Runs on the caller's thread. The four role methods share this parse, null-check and
        // delegate pattern, and differ only in which proxy method they call.
        CalrorioSdkManagerProxy.Companion.get().createRole(roleInfo);
    }

    /**
     * 进入游戏的数据上报
     *
     * @param roleJson 角色信息
     */
    public static void enterGame(String roleJson) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("enterGame - roleJson = " + roleJson);

        GameRoleInfo roleInfo = JsonBox.Companion.get().jsonStringToObject(roleJson, GameRoleInfo.class);
        if (roleInfo == null) {
            TortenorLogger.d("roleInfo == null");
            return;
        }
        // The role id is logged only after the null check, because roleInfo must exist before
        // getRoleId can be called.
        TortenorLogger.d("enterGame - roleJson.Id = " + roleInfo.getRoleId());
        CalrorioSdkManagerProxy.Companion.get().enterGame(roleInfo);
    }

    /**
     * 角色升级的数据上报
     *
     * @param roleJson 角色信息
     */
    public static void upgradRole(String roleJson) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("upgradRole - roleJson = " + roleJson);
        GameRoleInfo roleInfo = JsonBox.Companion.get().jsonStringToObject(roleJson, GameRoleInfo.class);
        if (roleInfo == null) {
            TortenorLogger.d("roleInfo == null");
            return;
        }
        CalrorioSdkManagerProxy.Companion.get().upgradRole(roleInfo);


    }

    /**
     * 角色其他事件的数据上报
     *
     * @param roleJson 角色信息
     */
    public static void updateRole(String roleJson) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("updateRole - roleJson = " + roleJson);
        GameRoleInfo roleInfo = JsonBox.Companion.get().jsonStringToObject(roleJson, GameRoleInfo.class);
        if (roleInfo == null) {
            TortenorLogger.d("roleInfo == null");
            return;
        }
        CalrorioSdkManagerProxy.Companion.get().updateRole(roleInfo);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 会员中心相关的接口----------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 判断是否显示了会员中心按钮
     *
     * @return
     */
    public static boolean isShowUserCenterButton() {
        TortenorLogger.d("isShowUserCenterButton 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isShowUserCenterButton();
    }

    /**
     * 显示会员中心网页
     */
    public static void showUserCenter() {
        TortenorLogger.d("showUserCenter 当前线程：" + Thread.currentThread());

        // Not posted through ThreadProxy, so the proxy's showUserCenter runs on whatever thread
        // Unity called from.
        CalrorioSdkManagerProxy.Companion.get().showUserCenter();

    }

    /**
     * 打开客服中心
     * @param key
     */
    public static void openCostumerService(String key) {
        TortenorLogger.d("openCostumerService 当前线程：" + Thread.currentThread());

        // key is forwarded without any check, and its meaning is decided by the proxy's
        // openCostumerService.
        CalrorioSdkManagerProxy.get().openCostumerService(key);

    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 分享相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 判断是否显示分享入口按钮
     *
     * @return 返回是否显示
     */
    public static boolean isShowShareButton() {
        TortenorLogger.d("isShowShareButton 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isShowShareButton();
    }

    /**
     * 分享接口，更具传入的参数实现分享
     *
     * @param share 分享内容
     */
    public static void doShare(String share) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("doShare shareInfo : " + share);

        // ShareMedia 实体
        ShareMedia shareMedia = JsonBox.Companion.get().jsonStringToObject(share, ShareMedia.class);
        // A null parse result and a missing platform id both fail fast on the calling thread with
        // code -1, before anything is posted. The id is checked here because the posted task later
        // unboxes it into an int, which would throw on null.
        if (shareMedia == null || shareMedia.getSharePlatform() == null) {
            callUnityFunc("nativeSocialShareCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(-1, "分享内容为空")));
            return;
        }
        TortenorLogger.d("SharePlatform : " + shareMedia.getSharePlatform() + ", ImagePath : " + shareMedia.getImagePath());
        // Platform mapping and the share itself run on the main thread. The anonymous Runnable can
        // capture shareMedia because that variable is never reassigned.
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SharePlatform sharePlatform;
                int sharePlatformId = shareMedia.getSharePlatform();
                // Compares the numeric id against each listed SharePlatform constant's id in turn,
                // and the first match picks the constant. Only these eight constants can be
                // chosen, and an id that matches none of them goes to the else branch.
                if (sharePlatformId == SharePlatform.SinaWeibo.getPlatformId()) {
                    sharePlatform = SharePlatform.SinaWeibo;
                } else if (sharePlatformId == SharePlatform.QQ.getPlatformId()) {
                    sharePlatform = SharePlatform.QQ;
                } else if (sharePlatformId == SharePlatform.QQZone.getPlatformId()) {
                    sharePlatform = SharePlatform.QQZone;
                } else if (sharePlatformId == SharePlatform.WechatFriend.getPlatformId()) {
                    sharePlatform = SharePlatform.WechatFriend;
                } else if (sharePlatformId == SharePlatform.WechatMoment.getPlatformId()) {
                    sharePlatform = SharePlatform.WechatMoment;
                } else if (sharePlatformId == SharePlatform.DouYin.getPlatformId()) {
                    sharePlatform = SharePlatform.DouYin;
                } else if (sharePlatformId == SharePlatform.DouYinIM.getPlatformId()) {
                    sharePlatform = SharePlatform.DouYinIM;
                } else if (sharePlatformId == SharePlatform.Xhs.getPlatformId()) {
                    sharePlatform = SharePlatform.Xhs;
                } else {
                    // An unknown id is reported to Unity with code -1 from the main thread, and
                    // return leaves the Runnable, so no share starts.
                    callUnityFunc("nativeSocialShareCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(-1, "分享平台不存在")));
                    return;
                }
                // Logs the runtime class of the content type, or null when it is absent, to show
                // which kind of content the proxy will receive.
                TortenorLogger.d("doShare getShareContentType:" + (shareMedia.getShareContentType() == null ? null : shareMedia.getShareContentType().getClass()));
                // Every share outcome goes to the same Unity method, nativeSocialShareCallBack,
                // and is told apart by code: 200 for completion, -1 for any failure including the
                // setup checks above, and -2 for cancel.
                CalrorioSdkManagerProxy.get().doShare(sharePlatform, shareMedia, new ShareListenerImpl() {
                    @Override
                    public void onComplete(@Nullable SharePlatform sharePlatform) {
                        // Each override calls super first, so the base ShareListenerImpl behaviour
                        // still runs before the result is forwarded to Unity.
                        super.onComplete(sharePlatform);
                        TortenorLogger.d(" doShare onComplete, platform:" + sharePlatform);
                        callUnityFunc("nativeSocialShareCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(200, "分享完成")));
                    }

                    @Override
                    public void onError(@Nullable SharePlatform sharePlatform, @Nullable Integer code, @Nullable String s) {
                        super.onError(sharePlatform, code, s);
                        TortenorLogger.d(" doShare onError,  platform:" + sharePlatform + "\t code:" + code + "\t msg:" + s);
                        // The ApiResult code is fixed at -1 and the platform's error code is
                        // embedded in the message text; for example, error code 5 yields code -1
                        // with 5 inside the parentheses. The platform's own message s is only
                        // logged.
                        callUnityFunc("nativeSocialShareCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(-1, "分享出错:(" + code + ")")));
                    }

                    @Override
                    public void onCancel(@Nullable SharePlatform sharePlatform) {
                        super.onCancel(sharePlatform);
                        TortenorLogger.d(" doShare onCancel, platform:" + sharePlatform);
                        // Cancel uses -2 so that Unity can tell a user cancel apart from the -1
                        // failures.
                        callUnityFunc("nativeSocialShareCallBack", JsonBox.Companion.get().toJsonString(new ApiResult(-2, "分享取消")));
                    }
                });
            }
        });
    }

    /**
     * 保存图片
     */
    public static void saveImage(String imagePath) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        TortenorLogger.d("saveImage - imagePath : " + imagePath);
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // imagePath is forwarded without a check inside a main-thread task. saveImage
                // returns before the save happens and reports nothing to Unity itself.
                CalrorioSdkManagerProxy.get().saveImage(imagePath);
            }
        });

    }

    /**
     * 判断当前设备是否安装第三方客户端
     *
     * @param sharePlatform 分享平台id
     */
    public static boolean isPlatformClientValid(String sharePlatform) {
        TortenorLogger.d("当前线程：" + Thread.currentThread());
        // sharePlatform must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on anything else. For example, "3" becomes 3, while "" or "abc"
        // throws here on the caller's thread.
        TortenorLogger.d("isPlatformClientValid - sharePlatform : " + Integer.parseInt(sharePlatform));
        return CalrorioSdkManagerProxy.get().isPlatformClientValid(Integer.parseInt(sharePlatform));
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 支付相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 支付
     *
     * @param payInfoJson 支付信息 JSON
     */
    public static void doPay(String payInfoJson) {
        TortenorLogger.d("doPay 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The try covers both the parse and the payment call. Any exception is reported as
                // a pay exception with its message and stack-trace text and then printed, and
                // Unity gets no callback from this path.
                try {
                    GamePayInfo gamePayInfo = JsonBox.Companion.get().jsonStringToObject(payInfoJson, GamePayInfo.class);
                    // Payment results are relayed separately by the listener's onPay as
                    // nativePayCallBack.
                    CalrorioSdkManagerProxy.get().doPay(gamePayInfo);
                } catch (Exception e) {
                    CrashReportManager.INSTANCE.postPayJavaException(e.getMessage(),Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 文件下载相关的接口------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 下载文件，当前不执行下载，固定返回 0
     */
    public static int startDownLoadFilesWithJson(String jsonStr) {
        TortenorLogger.d("startDownLoadFilesWithJson 当前线程：" + Thread.currentThread());
        return 0;
    }

    /**
     * 查询文件下载状态，当前固定返回空字符串
     */
    public static String queryTaskStateWithDownloadUrl(String downloadUrl) {
        TortenorLogger.d("queryTaskStateWithDownloadUrl 当前线程：" + Thread.currentThread());
        return "";
    }

    /**
     * 停止文件下载，当前只记录日志
     */
    public static void stopDownLoadTaskWithDownloadUrl(String downloadUrl) {
        TortenorLogger.d("stopDownLoadTaskWithDownloadUrl 当前线程：" + Thread.currentThread());
    }

    /**
     * Only logs the calling thread, like the other download methods above.
     */
    public static void stopAllDownLoadTasks() {
        TortenorLogger.d("stopAllDownLoadTasks"+"当前线程：" + Thread.currentThread());
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 注销登录相关的接口----------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 注销登录
     */
    public static void logoutSdk() {
        TortenorLogger.d("logoutSdk 当前线程：" + Thread.currentThread());
        // Runs on the caller's thread. The listener's onLogout is the path that sends logout
        // results to Unity as nativeLogoutCallBack.
        CalrorioSdkManagerProxy.Companion.get().logoutSdk();

    }

    /**
     * 注销账号
     */
    public static void unregisterSdk() {
        TortenorLogger.d("unregisterSdk 当前线程：" + Thread.currentThread());
        CalrorioSdkManagerProxy.Companion.get().unregisterSdk();
    }

    /**
     * 判断是否显示了注销按钮
     *
     * @return
     */
    public static boolean isShowUnregisterButton() {
        TortenorLogger.d("isShowUnregisterButton 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isShowUnregisterButton();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * 退出相关的接口--------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 调用游戏退出接口
     */
    public static void exitSdk() {
        TortenorLogger.d("exitSdk 当前线程：" + Thread.currentThread());

        // Posted to the main thread. Exit results are relayed by the listener's onExit as
        // nativeExitCallBack.
        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CalrorioSdkManagerProxy.Companion.get().exitSdk();
            }
        });
    }

    /**
     * 调用游戏销毁接口
     */
    public static void destroyGame() {
        TortenorLogger.d("destroyGame 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Builds an intent for the launcher home screen, and the new-task flag lets it
                // start as its own task.
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Expects ContextUtils to hold an activity. The home screen is requested before
                // System.exit(0), because nothing after exit runs.
                ContextUtils.Companion.get().getActivity().startActivity(mHomeIntent);
                // Ends the process with status 0 right after starting the home intent, without
                // waiting for the home screen to appear.
                System.exit(0);
            }
        });
    }

    /**
     * restart game
     */
    public static void restartGame() {
        TortenorLogger.d("restartGame 当前线程：" + Thread.currentThread());

        ThreadProxy.getInstance().runOnMainThread(() -> {
            Activity activity = ContextUtils.Companion.get().getActivity();
            // With no current activity, the restart is skipped without logging or notifying Unity.
            if(activity!=null){
                RestartAppUtils.INSTANCE.triggerRebirth(activity);
            }
        });
    }


    /**
     * 判断当前设备是否连接耳机
     *
     * @return true 已连接<br>
     * false 未连接
     */
    public static boolean isEarphoneContact() {
        TortenorLogger.d("isEarphoneContact 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isEarphoneContact();
    }

    public static int isEmulator() {
        TortenorLogger.d("isEmulator 当前线程：" + Thread.currentThread());
        // Returns the proxy's int result unchanged, so the meaning of each value is defined by the
        // proxy rather than here.
        return CalrorioSdkManagerProxy.Companion.get().isEmulator();
    }

    public static void updateGame(String filePath) {
        TortenorLogger.d("updateGame 当前线程：" + Thread.currentThread());
        // filePath is passed without a check into a main-thread task, and the method returns
        // before the update starts.
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().updateGame(filePath);
        });
    }

    public static boolean isGamePad() {
        TortenorLogger.d("当前线程："+ Thread.currentThread());
        TortenorLogger.d("Calrorio UnityStaticSdk ","isGamePad()"+ CalrorioSdkManagerProxy.Companion.get().isGamePad());
        return CalrorioSdkManagerProxy.Companion.get().isGamePad();
    }

    public static void openDeepLink( String jsonParams) {
        TortenorLogger.d("当前线程："+ Thread.currentThread());
        // Reuses JsonBox's parser cast to Gson, so the cast holds only while that parser is a Gson
        // instance; otherwise a ClassCastException is thrown here.
        Gson gson = (Gson) JsonBox.Companion.get().getJsonParser();
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, String>, which a
        // plain class literal would lose to erasure, so Gson builds a map of string values.
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        HashMap<String, String> paramsMap = gson.fromJson(jsonParams, type);

        // Only the deepLink and url keys are read. Other keys are ignored and a missing key gives
        // null; for example, {"url":"x"} leads to openDeepLink(null, "x").
        String deepLink = paramsMap.get("deepLink");
        String url = paramsMap.get("url");
        Log.d("Calrorio UnityStaticSdk ","openDeepLink deepLink:"+deepLink+"\n url: "+url);
        // Runs on the caller's thread rather than being posted through ThreadProxy.
        CalrorioSdkManagerProxy.Companion.get().openDeepLink(deepLink,url);
    }
    public static void openSoJump(String jumpInfo ) {
        TortenorLogger.d("openSoJump 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().openSoJump(jumpInfo);
        });

    }

    /**
     * 录屏相关接口
     */
    public static boolean isRecording(){
        TortenorLogger.d("isRecording 当前线程：" + Thread.currentThread());
        // The recording methods split into synchronous queries, isRecording and isSupportRecord,
        // and actions posted to the main thread. The effect of an action may not yet be visible to
        // a query made right after it returns.
        return CalrorioSdkManagerProxy.Companion.get().isRecording();
    }
    public static boolean isSupportRecord(){
        TortenorLogger.d("isSupportRecord 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isSupportRecord();
    }
    public static void showRecordBubble(){
        TortenorLogger.d("showRecordBubble 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().showRecordBubble();

        });
    }
    public static void hideRecordBubble(){
        TortenorLogger.d("hideRecordBubble 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().hideRecordBubble();

        });
    }
    public static void startRecord(){
        TortenorLogger.d("startRecord 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().startRecord();

        });
    }
    public static void stopRecord(){
        TortenorLogger.d("stopRecord 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().stopRecord();

        });
    }
    public static void openVideosPage(){
        TortenorLogger.d("openVideosPage 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            CalrorioSdkManagerProxy.Companion.get().openVideosPage();

        });
    }

    /**
     * 判断手机是否允许通知权限
     * 返回 true 打开权限 false 关闭权限
     */
    public static boolean isNotificationEnable(){
        TortenorLogger.d("isNotificationEnable 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isNotificationEnabled();
    }

    /**
     * 手动打开 Notification 权限设置
     */
    public static void openNotificationSettings(){
        TortenorLogger.d("openNotificationSettings 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            // Posted to the main thread, so the settings screen opens after this method has
            // returned.
            CalrorioSdkManagerProxy.Companion.get().openNotificationSettings();
        });

    }

    /**
     * 获取系统媒体音量
     * @return 当前音量大小
     */
    public static int getSystemMediaVolume(){
        TortenorLogger.d("getSystemMediaVolume 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getSystemMediaVolume();
    }

    /**
     * 设置系统媒体音量
     * @param voice 当前需要设置音量音量
     */
    public static void setSystemMediaVolume(String voice){
        TortenorLogger.d("setSystemMediaVolume 当前线程：" + Thread.currentThread());
        ThreadProxy.getInstance().runOnMainThread(() -> {
            // voice must be a decimal integer string. It is parsed inside the posted task, so a
            // bad value throws NumberFormatException on the main thread, after the caller has
            // already returned.
            CalrorioSdkManagerProxy.Companion.get().setSystemMediaVolume(Integer.parseInt(voice));
        });

    }

    public static boolean isIgnoreFileMissing() {
        TortenorLogger.d("isIgnoreFileMissing 当前线程：" + Thread.currentThread());
        // This and the remaining getters return the proxy's results unchanged, on the caller's
        // thread, with no posting.
        return CalrorioSdkManagerProxy.Companion.get().isIgnoreFileMissing();
    }

    public static boolean isUnsupportChangeVolume() {
        TortenorLogger.d("isUnsupportChangeVolume 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().isUnsupportChangeVolume();
    }

    public static String getDeviceInfo() {
        TortenorLogger.d("getDeviceInfo 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getDeviceInfo();
    }
    public static String getGameSdkConfig() {
        TortenorLogger.d("getGameSdkConfig 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getGameSdkConfig();
    }

    public static String getGameSdkToken() {
        TortenorLogger.d("getGameSdkToken 当前线程：" + Thread.currentThread());
        return CalrorioSdkManagerProxy.Companion.get().getGameSdkToken();
    }
}
