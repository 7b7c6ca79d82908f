package com.tortenor.mobile.gamesdk.frame.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.tortenor.mobile.gamesdk.frame.api.openApi.OnGameSdkListener
import com.tortenor.mobile.gamesdk.frame.eneity.GamePayInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameSdkUserInfo
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import java.io.IOException

/**
 * 定义Xf对外接口访问类
 *
 */
interface GameSdkManager {
    /**
     * 关联application的onCreate
     * @param application
     */
    fun applicationOnCreate(application: Application)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onCreate(activity: Activity, savedInstanceState: Bundle?)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onResume(activity: Activity)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onPause(activity: Activity)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onStop(activity: Activity)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onDestroy(activity: Activity)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onRestart(activity: Activity)

    /**
     * 关联activity生命周期
     * @param activity
     */
    fun onStart(activity: Activity)

    /**
     * 多窗口模式变化
     * @param isInMultiWindowMode
     * @param newConfig
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?)

    /**
     * 调整结果反馈
     * @param requestCode 请求code
     * @param resultCode 结果code
     * @param data 数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 权限请求回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    )

    /**
     * newintent
     * @param activity
     * @param intent
     */
    fun onNewIntent(activity: Activity, intent: Intent)

    /**
     * 是否模拟器
     */
    fun isEmulator (): Int

    /**
     * 初始化SDK
     */
    fun initSdk()

    /**
     * 开启录屏气泡
     */
    fun showRecordBubble()

    /**
     * 隐藏录屏气泡
     */
    fun hideRecordBubble()

    /**
     * 开始录屏
     */
    fun startRecord()

    /**
     * 结束录屏
     */
    fun stopRecord()

    /**
     * 是否正在录屏
     */
    fun isRecording(): Boolean

    /**
     * 保存图片
     *
     * @param imagePath
     */
    fun saveImage(imagePath: String)

    /**
     * 是否支持录屏
     */
    fun isSupportRecord(): Boolean

    /**
     * 开启通知权限
     */
    fun openNotificationSettings()

    /**
     * 是否已经开启通知权限
     */
    fun isNotificationEnabled(): Boolean

    /**
     * 打开手机深度链接
     */
    fun openDeepLink(deepLink: String?, url: String?)

    /**
     * 打开跳转
     */
    fun openSoJump(paramsJson: String?)

    /**
     * 更新游戏
     * @param appUrl
     */
    fun updateGame(appUrl: String)

    /**
     * PC扫码登录
     */
    fun pcLoginForQrcode()

    /**
     * @param sharePlatformId : 分享平台
     *
     * @return boolean : 指定平台的客户端是否可用
     */
    fun isPlatformClientValid(sharePlatformId: Int): Boolean

    /**
     * 分享到指定平台
     * @param platform : 分享平台
     */
    fun doShare(
        platform: SharePlatform,
        shareMedia: ShareMedia,
        shareListener: ShareListener
    )

    /**
     * 支持分享视频的平台列表
     */
    fun getSupportShareVideoList(): List<SharePlatform>

    /**
     * 跳到视频页面
     */
    fun openVideosPage()

    /**
     * 调用sdk登录
     */
    fun loginSdk()

    /**
     * 主动启动支付接口
     */
    @Throws(IOException::class)
    fun doPay(gamePayInfo: GamePayInfo)

    /**
     * 弹出用户中心
     */
    fun showUserCenter()

    /**
     * 用户中心的图标是否显示
     */
    fun isShowUserCenterButton(): Boolean

    /**
     * 注销按钮是否显示
     */
    fun isShowUnregisterButton(): Boolean

    /**
     * 是否忽略文件缺失
     */
    fun isIgnoreFileMissing(): Boolean

    /**
     * 退出SDK
     */
    fun exitSdk()

    /**
     * 是否不支持调整音量
     */
    fun isUnsupportChangeVolume(): Boolean

    /**
     * 系统媒体音量
     */
    fun getSystemMediaVolume(): Int

    fun setSystemMediaVolume(volume: Int)

    /**
     * 获取协议入口显示状态
     */
    fun isShowAgreementButton(): Boolean

    /**
     * 获取PC登录按钮入口显示状态
     */
    fun isShowPcLoginButton(): Boolean

    /**
     * 显示协议
     */
    fun showAgreement()

    /**
     * 退出登录
     */
    fun logoutSdk()

    /**
     * 获取用户信息
     */
    fun getUserInfo(): GameSdkUserInfo?

    /**
     * 获取用户token
     */
    fun getGameSdkToken(): String

    /**
     * 获取sessionId
     */
    fun getSessionId(): String?

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(): String

    /**
     * 获取用户是否已经成年
     */
    fun isAdult(): Boolean?

    /**
     * 获取用户类型
     */
    fun getUserType(): Int

    /**
     * 获取用户是否是实名认证
     */
    fun getUserRealnameStatus(): Boolean?

    /**
     * 获取游戏配置
     */
    fun getGameSdkConfig(): String

    /**
     * 获取是否支持游戏手柄
     */
    fun isGamePad(): Boolean

    /**
     * 角色升级
     * @param roleInfo
     */
    fun upgradRole(roleInfo: GameRoleInfo)

    /**
     * 进入游戏
     * @param roleInfo
     */
    fun enterGame(roleInfo: GameRoleInfo)

    /**
     * 游戏更新角色信息
     * @param roleInfo
     */
    fun updateRole(roleInfo: GameRoleInfo)

    /**
     * 创建角色
     */
    fun createRole(roleInfo: GameRoleInfo)

    /**
     * SDK 注销
     */
    fun unregisterSdk()

    /**
     * 分享按钮是否显示
     */
    fun isShowShareButton(): Boolean

    /**
     * SDK是否已初始化
     */
    fun isSdkInit(): Boolean

    /**
     * 打开客服
     */
    fun openCostumerService(title: String?)

    /**
     * 设置SDK回调
     */
    fun setSdkListener(onXfSdkListener: OnGameSdkListener?)

    /**
     * 是否连接耳机
     */
    fun isEarphoneContact(): Boolean

    /**
     * 是否已登录
     */
    fun isLogin(): Boolean

    /**
     * 显示实名认证的dialog
     */
    fun showUserRealnameDialog()

    /**
     * 游客升级提示框
     */
    fun showVistorUpgradeDialog()

    /**
     * 游客游玩时长超时提示框
     */
    fun showVistorPlayTimeOutDialog()

    /**
     * 未成年账号登录提示框
     */
    fun showMinorLoginTipDialog()

    /**
     * 未成年账号游玩时长超时提示框
     */
    fun showMinorPlayTimeOutDialog(timeOutHour: String)

    /**
     *  未成年账号当前时段可以登录时长提示框
     */
    fun showMinorLimitLoginTimeDialog()
}
