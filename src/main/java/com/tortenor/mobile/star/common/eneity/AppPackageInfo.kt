/*
 * Sets the channel ID, channel version and data app ID of the base package info from manifest
 * meta-data during construction. It throws if the channel ID or version is empty, so a
 * misconfigured manifest makes construction fail.
 */
package com.tortenor.mobile.star.common.eneity

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.bean.BaseAppPackageInfo
import com.tortenor.mobile.star.common.constant.ManifestMetaName

class AppPackageInfo(context: Context) :
    BaseAppPackageInfo(context) {

    init {
        // The channel ID is read as an Int and stored as its decimal text.
        channelId = ManifestUtils.getInt(context,ManifestMetaName.TORTENOR_CHANNELID).toString()
        channelVersion = ManifestUtils.getString(context,ManifestMetaName.TORTENOR_CHANNELVERSION)
        dataAppId = ManifestUtils.getString(context,ManifestMetaName.TORTENOR_DATAAPPID)
        // dataAppId is read but not checked, so it may still be null or empty after construction.
        if (channelId.isNullOrEmpty()) {
            throw NullPointerException("Please set the channelId in the AndroidManifest.xml")
        }
        if (channelVersion.isNullOrEmpty()) {
            throw NullPointerException("Please set the channelVersion in the AndroidManifest.xml")
        }
    }
}
