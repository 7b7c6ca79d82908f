/*
 * Abstract contract for version-specific device identifiers; its companion holds the Android ID
 * cache that all subclasses share, plus the preference file and key for the UUID.
 */
package com.tortenor.mobile.commonsdk.factory

import android.content.Context

abstract class DeviceIdCreater {
    abstract fun getDeviceId(context: Context):String
    abstract fun getuuid(context: Context):String
    abstract fun getAndroidId(context: Context): String
    abstract fun getimei(context: Context): String
    abstract fun getimsi(context: Context): String

    fun getcnadId(context: Context): String {
        return ""
    }

    companion object{
        var androidIdCache = ""
        const val UUID_SP_FILE = "uuid_sp_file"
        const val UUID_SP_KEY = "uuid_sp_key"
    }
}
