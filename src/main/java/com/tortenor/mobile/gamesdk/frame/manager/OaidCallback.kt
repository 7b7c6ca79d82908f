/*
 * Receives a new OAID and, only when it differs from the one given at construction, saves it in
 * shared preferences, sets it as the device info's IMSI and pushes it as imsi and oaid tracking
 * super-properties.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.datatrack.DataTrackManager

import org.json.JSONObject

internal class OaidCallback(private val oaid: String): (Boolean, String) -> Unit {

    override fun invoke(cut: Boolean, newOaid: String) {
        // An unchanged OAID returns before any storage or tracking, so repeated callbacks are
        // ignored.
        if (newOaid == oaid) {
            return
        }

        //重新设置oaid
        SharedPreferencesUtils.setString(ContextUtils.get().context,
            "BaseSdkLocalConfig",
            "oaid", newOaid)
        BaseSdkLocalConfig.get().deviceInfo?.let {
            it.setImsi(newOaid)
        }

        TortenorLogger.d("获取回调的oaid结果：$cut,$newOaid")
        val jsonObject: JSONObject = object: JSONObject() {
            init {
                put("imsi", newOaid)
                put("oaid", newOaid)
            }
        }
        DataTrackManager.get().setSuperProperties(jsonObject)
    }

}
