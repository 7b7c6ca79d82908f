/*
 * Forwards every GameSdkManager call to a channel implementation chosen at run time. Inside
 * applicationOnCreate, a class name is read from the application with ManifestUtils and that class
 * is created through ReflectUtils. The single instance, reached through get(), holds that
 * implementation in one field, and every other method only delegates to it with a safe call. So
 * applicationOnCreate must run before anything else. Until it does, or if the class could not be
 * created, actions do nothing and queries return fixed fallbacks: false, 0, an empty string, an
 * empty list or null.
 */
package com.tortenor.mobile.calrorio.frame.manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.ReflectUtils
import com.tortenor.mobile.gamesdk.frame.api.openApi.OnGameSdkListener
import com.tortenor.mobile.gamesdk.frame.eneity.GamePayInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameRoleInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameSdkUserInfo
import com.tortenor.mobile.gamesdk.frame.eneity.ShareMedia
import com.tortenor.mobile.gamesdk.frame.listener.ShareListener
import com.tortenor.mobile.gamesdk.frame.manager.GameSdkManager
import com.tortenor.mobile.gamesdk.frame.manager.GameSdkManagerImpl
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform
import java.io.IOException

/**
 * 程序实际渠道的代理类
 */
class CalrorioSdkManagerProxy private constructor() : GameSdkManager {

    /**
     * Target of every delegated call. It stays null until applicationOnCreate sets it, and stays
     * null after a failed creation, so later calls fall back to their defaults instead of reaching
     * a channel.
     */
    private var xfSdkService: GameSdkManagerImpl? = null

    /**
     * Each call replaces the field with whatever ReflectUtils returns, so calling this twice would
     * drop any listener or state set on the earlier implementation. The channel's own
     * applicationOnCreate runs only when creation succeeded.
     */
    override fun applicationOnCreate(application: Application) {
        // 先获取实现类的名字字符串
        val channelClassName: String? =
            ManifestUtils.getString(application, CHANNEL_CLASS_NAME)
        // 反射一个实例化对象
        xfSdkService = ReflectUtils
            .createDefaultInstance<GameSdkManagerImpl>(channelClassName)
        // 判断有无实例化成功
        if (xfSdkService == null) {
            // Failure is only logged, never thrown, so the application keeps starting and the
            // proxy quietly works in its no-op mode. The logged name may itself be null when no
            // value was found under the key.
            TortenorLogger.elog("Can't newInstance the class : $channelClassName")
        }
        // 渠道SDK初始化
        xfSdkService?.applicationOnCreate(application)
    }

    /**
     * The listener is handed straight to the implementation and not kept here. A listener set
     * before applicationOnCreate is lost and has to be set again afterwards.
     */
    override fun setSdkListener(onXfSdkListener: OnGameSdkListener?) {
        this.xfSdkService?.setSdkListener(onXfSdkListener)
    }

    override fun initSdk() {
        this.xfSdkService?.initSdk()
    }

    /**
     * Returns false both when the channel reports false and when no channel exists, so callers
     * cannot tell these two cases apart from this value.
     */
    override fun isSdkInit(): Boolean {
        return this.xfSdkService?.isSdkInit() ?: false
    }

    override fun loginSdk() {
        this.xfSdkService?.loginSdk()
    }

    override fun isLogin(): Boolean {
        return this.xfSdkService?.isLogin() ?: false
    }

    override fun getSessionId(): String? {
        return this.xfSdkService?.getSessionId()
    }

    override fun getUserInfo(): GameSdkUserInfo? {
        return this.xfSdkService?.getUserInfo()
    }

    override fun logoutSdk() {
        this.xfSdkService?.logoutSdk()
    }

    override fun exitSdk() {
        this.xfSdkService?.exitSdk()
    }

    override fun unregisterSdk() {
        this.xfSdkService?.unregisterSdk()
    }

    override fun isShowUnregisterButton(): Boolean {
        return this.xfSdkService?.isShowUnregisterButton() ?: false
    }

    /**
     * Unlike most Boolean queries here, null passes through: with no channel the answer is null,
     * meaning unknown, rather than false. getUserRealnameStatus behaves the same way.
     */
    override fun isAdult(): Boolean? {
        return this.xfSdkService?.isAdult()
    }

    /**
     * Falls back to 0 when no channel exists, so a channel that itself returns 0 looks the same to
     * callers.
     */
    override fun getUserType(): Int {
        return this.xfSdkService?.getUserType() ?: 0
    }

    override fun getUserRealnameStatus(): Boolean? {
        return this.xfSdkService?.getUserRealnameStatus()
    }

    override fun showUserRealnameDialog() {
        this.xfSdkService?.showUserRealnameDialog()
    }

    override fun showMinorLoginTipDialog() {
        this.xfSdkService?.showMinorLoginTipDialog()
    }

    override fun showVistorUpgradeDialog() {
        this.xfSdkService?.showVistorUpgradeDialog()
    }

    override fun showMinorPlayTimeOutDialog(timeOutHour: String) {
        this.xfSdkService?.showMinorPlayTimeOutDialog(timeOutHour)
    }

    override fun showMinorLimitLoginTimeDialog() {
        this.xfSdkService?.showMinorLimitLoginTimeDialog()
    }

    override fun showVistorPlayTimeOutDialog() {
        this.xfSdkService?.showVistorPlayTimeOutDialog()
    }

    override fun isShowAgreementButton(): Boolean {
        return this.xfSdkService?.isShowAgreementButton() ?: false
    }

    override fun showAgreement() {
        this.xfSdkService?.showAgreement()
    }

    override fun isShowUserCenterButton(): Boolean {
        return this.xfSdkService?.isShowUserCenterButton() ?: false
    }

    override fun showUserCenter() {
        this.xfSdkService?.showUserCenter()
    }

    override fun isShowPcLoginButton(): Boolean {
        return this.xfSdkService?.isShowPcLoginButton() ?: false
    }

    override fun pcLoginForQrcode() {
        this.xfSdkService?.pcLoginForQrcode()
    }

    override fun openCostumerService(title: String?) {
        this.xfSdkService?.openCostumerService(title)
    }

    override fun createRole(roleInfo: GameRoleInfo) {
        this.xfSdkService?.createRole(roleInfo)
    }

    override fun enterGame(roleInfo: GameRoleInfo) {
        this.xfSdkService?.enterGame(roleInfo)
    }

    override fun upgradRole(roleInfo: GameRoleInfo) {
        this.xfSdkService?.upgradRole(roleInfo)
    }

    override fun updateRole(roleInfo: GameRoleInfo) {
        this.xfSdkService?.updateRole(roleInfo)
    }

    /**
     * The Activity lifecycle callbacks below pass their arguments unchanged to the channel, in the
     * order the host calls them. The proxy adds no checks or bookkeeping of its own.
     */
    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        this.xfSdkService?.onCreate(activity, savedInstanceState)
    }

    override fun onStart(activity: Activity) {
        this.xfSdkService?.onStart(activity)
    }

    override fun onResume(activity: Activity) {
        this.xfSdkService?.onResume(activity)
    }

    override fun onPause(activity: Activity) {
        this.xfSdkService?.onPause(activity)
    }

    override fun onStop(activity: Activity) {
        this.xfSdkService?.onStop(activity)
    }

    override fun onDestroy(activity: Activity) {
        this.xfSdkService?.onDestroy(activity)
    }

    override fun onRestart(activity: Activity) {
        this.xfSdkService?.onRestart(activity)
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        this.xfSdkService?.onNewIntent(activity, intent)
    }

    /**
     * Request and result codes are not filtered here, so the channel sees every result the host
     * forwards, including ones not meant for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        this.xfSdkService?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        this.xfSdkService?.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        this.xfSdkService?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 是否支持分享
     */
    override fun isShowShareButton(): Boolean {
        return this.xfSdkService?.isShowShareButton() ?: false
    }

    override fun doShare(platform: SharePlatform, shareMedia: ShareMedia, shareListener: ShareListener) {
        this.xfSdkService?.doShare(platform, shareMedia, shareListener)
    }

    /**
     * An empty list is returned when no channel exists, so callers can iterate the result without
     * a null check.
     */
    override fun getSupportShareVideoList(): List<SharePlatform> {
        return this.xfSdkService?.getSupportShareVideoList() ?: emptyList()
    }

    override fun saveImage(imagePath: String) {
        this.xfSdkService?.saveImage(imagePath)
    }

    override fun isPlatformClientValid(sharePlatformId: Int): Boolean {
        return this.xfSdkService?.isPlatformClientValid(sharePlatformId) ?: false
    }

    /**
     * The IOException declaration lets Java callers catch errors raised by the channel's payment.
     * With no channel the call returns at once and nothing is thrown.
     */
    @Throws(IOException::class)
    override fun doPay(gamePayInfo: GamePayInfo) {
        this.xfSdkService?.doPay(gamePayInfo)
    }

    /**
     * 是否有耳机设备接入
     */
    override fun isEarphoneContact(): Boolean {
        return this.xfSdkService?.isEarphoneContact() ?: false
    }

    /**
     *  是否是模拟器，未加载渠道实现时返回0
     */
    override fun isEmulator(): Int {
        return this.xfSdkService?.isEmulator() ?: 0
    }

    /**
     * 游戏更新
     */
    override fun updateGame(appUrl: String) {
        this.xfSdkService?.updateGame(appUrl)
    }

    /**
     * 判断是否为掌机
     */
    override fun isGamePad(): Boolean {
        return this.xfSdkService?.isGamePad() ?: false
    }

    /**
     * 通过deepLink或者Url跳转到其他应用或Activity中
     */
    override fun openDeepLink(deepLink: String?, url: String?) {
        this.xfSdkService?.openDeepLink(deepLink, url)
    }

    /**
     * 调用第三方SDK跳转
     * paramsJson : 传入json数据
     */
    override fun openSoJump(paramsJson: String?) {
        this.xfSdkService?.openSoJump(paramsJson)
    }

    /**
     * 判断是否正在录屏
     */
    override fun isRecording(): Boolean {
        return this.xfSdkService?.isRecording() ?: false
    }

    /**
     * 判断当前设备是否支持录屏,返回值代表是否支持
     */
    override fun isSupportRecord(): Boolean {
        return this.xfSdkService?.isSupportRecord() ?: false
    }

    /**
     * 显示游戏录屏悬浮窗
     */
    override fun showRecordBubble() {
        this.xfSdkService?.showRecordBubble()
    }

    /**
     * 隐藏游戏录屏悬浮窗
     */
    override fun hideRecordBubble() {
        this.xfSdkService?.hideRecordBubble()
    }

    /**
     * 开始录屏
     */
    override fun startRecord() {
        this.xfSdkService?.startRecord()
    }

    /**
     * 停止录屏
     */
    override fun stopRecord() {
        this.xfSdkService?.stopRecord()
    }

    /**
     * 打开视频页面
     */
    override fun openVideosPage() {
        this.xfSdkService?.openVideosPage()
    }

    /**
     * 判断当前应用的通知权限
     */
    override fun isNotificationEnabled(): Boolean {
        return this.xfSdkService?.isNotificationEnabled() ?: false
    }

    /**
     * 跳转到当前应用的通知设置界面
     */
    override fun openNotificationSettings() {
        this.xfSdkService?.openNotificationSettings()
    }

    /**
     * 获得系统当前音量
     */
    override fun getSystemMediaVolume(): Int {
        return this.xfSdkService?.getSystemMediaVolume() ?: 0
    }

    /**
     * 设置修改系统音量
     */
    override fun setSystemMediaVolume(volume: Int) {
        this.xfSdkService?.setSystemMediaVolume(volume)
    }

    /**
     * 是否忽略文件缺失
     */
    override fun isIgnoreFileMissing(): Boolean {
        return this.xfSdkService?.isIgnoreFileMissing() ?: false
    }

    /**
     * 是否不支持修改音量
     */
    override fun isUnsupportChangeVolume(): Boolean {
        return this.xfSdkService?.isUnsupportChangeVolume() ?: false
    }

    /**
     * 获取设备信息
     */
    override fun getDeviceInfo(): String {
        // An empty string is the fallback for this getter and the config and token getters below.
        // An empty result may therefore mean either no channel or an empty value from the channel.
        return this.xfSdkService?.getDeviceInfo() ?: ""
    }

    /**
     * 获取深岚SDK配置信息
     */
    override fun getGameSdkConfig(): String {
        return this.xfSdkService?.getGameSdkConfig() ?: ""
    }

    /**
     * 获取深岚sdk登录token
     */
    override fun getGameSdkToken(): String {
        return this.xfSdkService?.getGameSdkToken() ?: ""
    }

    /**
     * Holds the key used to look up the channel class and the lazily created singleton.
     */
    companion object {

        /**
         * 存放读取渠道清单文件类名的键
         */
        private const val CHANNEL_CLASS_NAME: String = "tortenor_channelClass"

        /**
         * Created on first use by get() and never reset, so the same proxy, with its single
         * channel field, lives for the whole process.
         */
        private var instance: CalrorioSdkManagerProxy? = null

        /**
         * Not synchronized itself. It is only called from get(), whose lock on the companion
         * object keeps two threads from creating two proxies.
         */
        private fun getInstance(): CalrorioSdkManagerProxy? {
            if (null == instance) {
                instance = CalrorioSdkManagerProxy()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        fun get(): CalrorioSdkManagerProxy {
            // getInstance assigns the field before returning it, so the non-null assertion does
            // not throw while the lock is held.
            return getInstance()!!
        }
    }
}
