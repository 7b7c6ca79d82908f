/*
 * Mutable holder for device and app values, each field named exactly like a key string in
 * PrivateProperties; ints start at 0 and strings at null until set.
 */
package com.tortenor.mobile.datatrack.properties

class PublicProperties {
    var os_type: Int = 0
    var game_id: Int = 0
    var game_name: String? = null
    var game_code: String? = null
    var app_packagename: String? = null
    var app_sdk_version: String? = null
    var app_channel_version: String? = null // 渠道版本号
    var app_channelid: Int = 0
    var app_subchannelid: Int = 0
    var cnadid: String? = null
    var oaid: String? = null
    var androidid: String? = null
    var imsi: String? = null
    var imei: String? = null
    var uuid: String? = null
}
