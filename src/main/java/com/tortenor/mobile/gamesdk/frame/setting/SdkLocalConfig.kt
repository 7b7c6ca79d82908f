/*
 * Process-wide singleton that holds the app's package info and reads channel settings from
 * manifest meta-data. appPackageInfo is set by initLocalSetting or, on first read, from
 * ContextUtils' context. It stays null while no context exists and is retried on each later read.
 * The three manifest getters read a fresh value on every call, using ManifestMetaName keys.
 */
package com.tortenor.mobile.gamesdk.frame.setting

import android.content.Context

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.gamesdk.frame.api.request.AppPackageInfo
import com.tortenor.mobile.gamesdk.frame.statics.ManifestMetaName

class SdkLocalConfig private constructor() {
    var appPackageInfo: AppPackageInfo? = null
        private set
        get() {
            if (field == null) {
                val context: Context? = ContextUtils.get().context
                if (context != null) {
                    field = AppPackageInfo(context)
                }
            }
            return field
        }

    fun initLocalSetting(context: Context) {
        appPackageInfo = AppPackageInfo(context)
    }

    fun getXfChannelId(context: Context): String? {
        val channelId = ManifestUtils.getInt(context, ManifestMetaName.TORTENOR_CHANNELID)
        // toString on the int result never yields null, despite the String? return type.
        return channelId.toString()
    }

    fun getXfChannelVersion(context: Context): String? {
        return ManifestUtils.getString(
            context,
            ManifestMetaName.TORTENOR_CHANNELVERSION
        )
    }

    fun includeUnitysdk(context: Context): Boolean {
        return ManifestUtils.getBoolean(
            context,
            ManifestMetaName.TORTENOR_INCLUDEUNITYSDK
        )
    }

    companion object {
        private var instance: SdkLocalConfig? = null
            get() {
                if (field == null) {
                    field = SdkLocalConfig()
                }
                return field
            }

        @Synchronized
        fun get(): SdkLocalConfig {
            // The instance getter creates the object on first read, so !! cannot throw;
            // @Synchronized keeps two threads from creating two instances.
            return instance!!
        }
    }
}
