/*
 * Builds common tracking properties when constructed: the channel id and version from
 * SdkLocalConfig, the Android id from device info, and an OS name.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.content.Context
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig
import org.json.JSONObject

class XfsdkFrameProperties(private val context: Context) : JSONObject() {
    init {
        put("app_channelid", SdkLocalConfig.get().getXfChannelId(context))
        put("app_channel_version", SdkLocalConfig.get().getXfChannelVersion(context))
        // If deviceInfo or androidId is null, the key is left out, because put with null removes
        // it.
        put("androidid", BaseSdkLocalConfig.get().deviceInfo?.androidId)
        // osType 为 5 时上报 PC-Mumu
        put(
            "#os",
            if (BaseSdkLocalConfig.get().osType == 5) "PC-Mumu" else DataTrackManager.get()
                .getOsName()
        )
    }
}
