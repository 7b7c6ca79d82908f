/*
 * Collects app and game identity when constructed. Version data comes from PackageManager, game
 * fields from BaseSdkLocalConfig, and install times and signature from utility helpers. Most
 * fields are private with no getters here. Only appVersion and appVersionName are readable from
 * outside, and qqChannelId can be replaced afterwards.
 */
package com.tortenor.mobile.commonsdk.bean

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.tortenor.mobile.commonbase.utils.AppSignUtils
import com.tortenor.mobile.commonbase.utils.PackageUtils
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

open class BaseAppPackageInfo(context: Context) {

    companion object {
        const val RES_STRING = "app_name"
    }

    /**
     * channelId, channelVersion and dataAppId are not assigned in this class and stay null unless
     * a subclass sets them.
     */
    protected var channelId: String? = null

    protected var channelVersion: String? = null

    protected var dataAppId: String? = null

    private var qqChannelId = "0"

    private var appPackageName: String? = null//包名
    var appVersion: Int? = null//App版本号
        private set
    var appVersionName: String? = null//App版本名字，如：1.0.1
        private set
    private var gameId: Int? = null//游戏id
    private var gameName: String? = null//游戏名称
    private var gameCode: String? = null//游戏代号
    protected var subChannelId: String? = null
    private var appInstallTime: String? = null//App安装时间
    private var appUpdateTime: String? = null//App升级安装时间
    private var appSignature: String? = null//App签名信息
    private var sdkVersion: String? = null // sdk版本号

    init {
        qqChannelId = "0"
        appPackageName = context.packageName
        val manager: PackageManager = context.packageManager
        // On API 28 and above longVersionCode is a Long, and toInt keeps only its low 32 bits;
        // older versions use the int versionCode.
        appVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.getPackageInfo(appPackageName!!, 0).longVersionCode.toInt()
        } else {
            manager.getPackageInfo(appPackageName!!, 0).versionCode
        }
        appVersionName = manager.getPackageInfo(appPackageName!!, 0).versionName
        gameId = BaseSdkLocalConfig.get().gameId
        // Looks up the string resource named by RES_STRING through ResourceUtils.
        gameName = ResourceUtils.getString(context, RES_STRING)
        gameCode = BaseSdkLocalConfig.get().gameCode
        subChannelId = BaseSdkLocalConfig.get().subChannelId
        appInstallTime = PackageUtils.getAppInstallTime(context)
        appUpdateTime = PackageUtils.getAppUpdateTime(context)
        appSignature = AppSignUtils.getPackageSign(context)
        // sdk版本号
        sdkVersion = "3.6.36"
    }

    /**
     * Replaces the "0" that init writes; each new instance starts again at "0".
     */
    fun setQQChannelId(qqChannelId: String) {
        this.qqChannelId = qqChannelId
    }
}
