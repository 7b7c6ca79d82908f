/*
 * Extends the base package info with a channel id and channel version read through SdkLocalConfig,
 * and an app id read from the manifest. Construction fails with a NullPointerException when either
 * channel value is absent.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.bean.BaseAppPackageInfo
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig

class AppPackageInfo(context: Context) : BaseAppPackageInfo(context) {

    init {
        channelId = SdkLocalConfig.get().getXfChannelId(context)
        channelVersion = SdkLocalConfig.get().getXfChannelVersion(context)
        dataAppId = ManifestUtils.getString(context, "tortenor_shushu_appId")
        // Empty counts as missing here, so a blank manifest entry also throws. The app id has no
        // such check.
        if(channelId.isNullOrEmpty()){
            throw NullPointerException("Please set the channelId in the AndroidManifest.xml")
        }
        if(channelVersion.isNullOrEmpty()){
            throw NullPointerException("Please set the channelVersion in the AndroidManifest.xml")
        }
    }
}
