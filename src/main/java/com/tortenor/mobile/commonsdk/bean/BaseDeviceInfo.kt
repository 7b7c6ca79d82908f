/*
 * Snapshots device, screen, OS and identifier values when constructed, and lets callers update
 * identifiers that become known later through setters. Kotlin runs initializers in declaration
 * order, so the init block runs after the property defaults and its assignments replace them.
 * deviceId and androidId are the only fields readable from outside; the rest are private with no
 * getters in this class.
 */
package com.tortenor.mobile.commonsdk.bean

import android.content.Context
import android.os.Build
import com.tortenor.mobile.commonbase.utils.DeviceUtils
import com.tortenor.mobile.commonbase.utils.NetworkUtils
import com.tortenor.mobile.commonsdk.factory.DeviceIdFactory
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import java.util.Locale

/**
 *@Description：设备的信息 PS:如果请求接口需要用到设备信息，统一使用这个类型的对象
 */
class BaseDeviceInfo(context: Context) {

    /**
     * 设备ID
     */
    var deviceId: String? = null
        /**
         * Read-only outside the class; updateDeviceId is the only way to change it after
         * construction.
         */
        private set

    /**
     * OA ID
     */
    private var oaId: String? = null

    /**
     * cnad ID
     */
    private var cnadid: String? = null

    /**
     * Android ID
     */
    var androidId: String? = null
        /**
         * Set only by init from DeviceIdFactory; no method here changes it afterwards.
         */
        private set

    /**
     * imei
     */
    private var imei: String? = null

    /**
     * uuid
     */
    private var uuid: String? = null

    /**
     * imsi
     */
    private var imsi: String? = null

    /**
     * Mac地址
     */
    private var mac: String? = null

    /**
     * 用户量统计访客id
     */
    private var distinctId: String? = null

    /**
     * 匿名id
     */
    private var anonymousId: String? = null

    /**
     * 热云deviceid，热云用户量访问统计
     */
    private var reyunDeviceId: String? = null

    /**
     * 热云appid，热云用户量访问统计
     */
    private var reyunAppId: String? = null

    /**
     *  是否云游戏
     */
    private var cloudGame: Boolean? = false

    /**
     * A String flag kept apart from the Boolean cloudGame; it starts at "0" and changes only
     * through setCloudGaming.
     */
    private var cloudGaming: String? = "0"

    /**
     * 设备屏幕宽度
     */
    private var displayWidth: String? = null

    /**
     * 设备屏幕高度
     */
    private var displayHeight: String? = null

    /**
     * 设备名
     */
    private var deviceName: String? = null

    /**
     * 设备厂商
     */
    private var deviceManufacturer: String? = null

    /**
     * 操作系统类型
     */
    private var osType: Int = 0

    /**
     * 操作系统名称
     */
    private var osName: String? = null

    /**
     * 操作系统版本
     */
    private var osVersion: String? = null

    /**
     * Api级别
     */
    private var apiLevel: String? = null

    /**
     * 语言
     */
    private var language: String? = null

    /**
     * 硬件信息
     */
    private var hardware: String? = null

    /**
     * 设备BUILD名称
     */
    private var buildName: String? = null


    /**
     * 网络名称
     */
    private var networkName: String? = null


    /**
     * 更新设备id
     */
    fun updateDeviceId(newDeviceID: String) {
        // Replaces the id that init obtained from DeviceIdFactory.
        deviceId = newDeviceID
    }

    /**
     * 更新OAID
     */
    fun setOaId(oaID: String?) {
        // init leaves oaId as an empty string, so it carries a value only once this setter is
        // called.
        oaId = oaID
    }

    /**
     * 更新distinct_id
     *
     * @param distinctId
     */
    fun setDistinctId(distinctId: String?) {
        this.distinctId = distinctId
    }

    /**
     * 更新匿名id
     */
    fun setAnonymousId(anonymousId: String?) {
        this.anonymousId = anonymousId
    }

    /**
     * 更新Reyun DeviceId
     */
    fun setReyunDeviceId(reyunDeviceId: String?) {
        this.reyunDeviceId = reyunDeviceId
    }


    /**
     * 更新Reyun AppId
     */
    fun setReyunAppId(reyunAppId: String?) {
        this.reyunAppId = reyunAppId
    }


    /**
     * 更新是否云游戏
     */
    fun setCloudGame(cloudGame: Boolean) {
        this.cloudGame = cloudGame
    }


    /**
     * 更新是否云游测试
     */
    fun setCloudGaming(cloudGaming: String) {
        this.cloudGaming = cloudGaming
    }

    /**
     * 更新操作系统名称
     */
    fun setOsName(osName: String) {
        this.osName = osName
    }


    /**
     * 更新imsi
     */
    fun setImsi(oaid: String?) {
        // imsi is not set in init, so it stays null until this setter is called.
        imsi = oaid
    }

    /**
     * Screen size is queried twice, and each side is formatted with Locale.ROOT so the digits stay
     * ASCII. If getDeviceSize returns null, %d with a null argument yields the text null. apiLevel
     * becomes "27" for SDK_INT 27, and language is set to an empty string rather than read from
     * the locale.
     */
    init {
        //设备屏幕宽度
        displayWidth = String.format(Locale.ROOT, "%d", DeviceUtils.getDeviceSize(context)?.get(0))
        //设备屏幕高度
        displayHeight = String.format(Locale.ROOT, "%d", DeviceUtils.getDeviceSize(context)?.get(1))
        //设备名，如M9，iphoneSE
        deviceName = DeviceUtils.getModel()
        //设备厂商，如XIAOMI,APPLE
        deviceManufacturer = DeviceUtils.getManufacturer()
        //操作系统类型
        osType = BaseSdkLocalConfig.get().osType
        //操作系统版本，如2.2
        osVersion = Build.VERSION.RELEASE
        //android系统Api级别，如27
        apiLevel = Build.VERSION.SDK_INT.toString() + ""
        //语言
        language = ""
        //硬件信息
        hardware = Build.DISPLAY
        //设备build Name
        buildName = Build.ID
        //网络名称
        networkName = NetworkUtils.networkType(context)
        //设备ID
        deviceId = DeviceIdFactory.getDeviceIdCreate().getDeviceId(context)
        //oa ID
        oaId = ""
        //cnad ID
        cnadid = DeviceIdFactory.getDeviceIdCreate().getcnadId(context)
        //Android ID
        androidId = DeviceIdFactory.getDeviceIdCreate().getAndroidId(context)
        //imei ID
        imei = DeviceIdFactory.getDeviceIdCreate().getimsi(context)
        // Each identifier here comes from a separate getDeviceIdCreate() call on DeviceIdFactory
        // with the same context.
        uuid = DeviceIdFactory.getDeviceIdCreate().getuuid(context)
    }
}
