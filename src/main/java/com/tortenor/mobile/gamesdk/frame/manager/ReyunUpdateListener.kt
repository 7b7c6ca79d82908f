/*
 * Receives Reyun updates and writes them into the shared device info. It also sends the oaid to
 * tracking as a profile property.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import android.os.Build
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.reyun.ReyunInfoUpdateListener

internal class ReyunUpdateListener : ReyunInfoUpdateListener{
    override fun appIdUpdate(appId: String?) {
        BaseSdkLocalConfig.get().deviceInfo?.setReyunAppId(appId)
    }

    override fun oaidUpdate(oaid: String?) {
        // Only SDK levels above 29 store the real oaid; older levels store the literal string
        // "null". The Reyun device id and the profile always get the raw value.
        if (Build.VERSION.SDK_INT > 29) {
            BaseSdkLocalConfig.get().deviceInfo?.setOaId(oaid)
        } else {
            BaseSdkLocalConfig.get().deviceInfo?.setOaId("null")
        }
        BaseSdkLocalConfig.get().deviceInfo?.setReyunDeviceId(oaid)
        DataTrackManager.get().profileSet(ReyunProperties(oaid))
    }
}
