/*
 * Names the manifest meta-data keys that AppPackageInfo reads for the channel ID, data app ID and
 * channel version.
 */
package com.tortenor.mobile.star.common.constant

class ManifestMetaName {
    companion object {
        //渠道ID
        const val TORTENOR_CHANNELID = "tortenor_channelId"
        //AppID
        const val TORTENOR_DATAAPPID = "tortenor_shushu_appId"
        //渠道显示版本号
        const val TORTENOR_CHANNELVERSION = "tortenor_channelVersion"
    }
}
