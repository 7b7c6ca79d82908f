/*
 * Holds connection setup values for a channel, filled in through the nested Builder. The channel
 * id is fixed when the builder is made, and every other field keeps its zero or empty default
 * unless set. The URL and extras collections only grow, and build hands back the builder's own
 * instance.
 */
package com.bytedance.ttgame.tob.common.plugin.api.ws.bean

class WsInitInfo {

    // 渠道号
    @JvmField
    var channelId: Int = 0

    @JvmField
    var fpid: Int = 0

    // channel appKey
    @JvmField
    var appKey: String = ""

    @JvmField
    var aid: Int = 0

    // app版本号
    @JvmField
    var appVersion: Int = 0

    // 设备id
    @JvmField
    var deviceId: String = ""

    // 安装id
    @JvmField
    var installId: String = ""

    // 连接地址列表
    @JvmField
    val urls = ArrayList<String>()

    // 扩展信息
    @JvmField
    val extras = HashMap<String, String>()

    fun getChannelId(): Int = channelId

    fun getFPID(): Int = fpid

    fun getAppKey(): String = appKey

    fun getAid(): Int = aid

    fun getAppVersion(): Int = appVersion

    fun getDeviceId(): String = deviceId

    fun getInstallId(): String = installId

    fun getUrls(): List<String> = urls

    fun getExtras(): Map<String, String> = extras

    override fun toString(): String {
        return "WsInitInfo(channelId = $channelId, fpid = $fpid, appKey = '$appKey'," +
                "aid = $aid, appVersion = $appVersion, " +
                "deviceId = '$deviceId', installId = '$installId', " +
                "urls = $urls, extras = $extras)"
    }

    /**
     * WsInitInfo 构造类
     *
     */
    class Builder(channelId: Int) {

        private val wsInitInfo = WsInitInfo()

        init {
            wsInitInfo.channelId = channelId
        }

        fun fpid(fpid: Int) = apply { wsInitInfo.fpid = fpid }

        fun appKey(appKey: String) = apply { wsInitInfo.appKey = appKey }

        fun appInfo(aid: Int, appVersion: Int) = apply {
            wsInitInfo.aid = aid
            wsInitInfo.appVersion = appVersion
        }

        fun deviceInfo(deviceId: String, installId: String) = apply {
            wsInitInfo.deviceId = deviceId
            wsInitInfo.installId = installId
        }

        /**
         * url and urls append and keep duplicates, while extra and extras overwrite an existing
         * key.
         */
        fun url(url: String) = apply { wsInitInfo.urls.add(url) }

        fun urls(urls: List<String>) = apply { wsInitInfo.urls.addAll(urls) }

        fun extra(key: String, value: String) = apply { wsInitInfo.extras[key] = value }

        fun extras(extras: Map<String, String>) = apply { wsInitInfo.extras.putAll(extras) }

        /**
         * No copy is made, so further builder calls change an object already built.
         */
        fun build() = wsInitInfo
    }
}
