/*
 * Supplies identifiers below API 23, in the same way as the other creators: the Android ID, cached
 * in the shared companion field, stands in for device ID, IMEI and IMSI, and the UUID persists in
 * SharedPreferences.
 */
package com.tortenor.mobile.commonsdk.factory

import android.content.Context
import android.provider.Settings
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import java.util.UUID

class LowAndroidVersion : DeviceIdCreater() {
    override fun getDeviceId(context: Context): String {
        return getAndroidId(context)
    }

    /**
     * The first call, or any call after the stored value turns blank, generates and saves a new
     * random UUID; otherwise the saved one is returned.
     */
    override fun getuuid(context: Context): String {
        var uuidFromSp = SharedPreferencesUtils.getString(context, UUID_SP_FILE, UUID_SP_KEY)
        TortenorLogger.dInModule("common-sdk", "uuidFromSp : " + uuidFromSp)
        if(uuidFromSp.isNullOrBlank()){
            uuidFromSp = UUID.randomUUID().toString()
            SharedPreferencesUtils.setString(context, UUID_SP_FILE, UUID_SP_KEY, uuidFromSp)
        }
        return uuidFromSp
    }

    override fun getAndroidId(context: Context): String {
        // A cached non-blank value from any creator ends the lookup here. A failed lookup stores a
        // blank value, so it is retried on the next call.
        if(androidIdCache.isNotBlank()){
            TortenorLogger.d("androidIdCache : " + androidIdCache)
            return androidIdCache
        }

        androidIdCache = try {
            Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            ""
        }
        return androidIdCache
    }

    override fun getimei(context: Context): String {
        return getDeviceId(context)
    }

    override fun getimsi(context: Context): String {
        return getDeviceId(context)
    }

}
