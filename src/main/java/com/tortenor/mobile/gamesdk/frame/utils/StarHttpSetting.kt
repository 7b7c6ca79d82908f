/*
 * Decides whether HTTP debug mode is on by reading the tortenor_http_isHttpDebug key from the
 * Walle channel extras first and from manifest meta-data second.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import android.util.Log
import com.meituan.android.walle.WalleChannelReader
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils

class StarHttpSetting {

    companion object {

        const val HEADER_DEBUG_FLAG = "debug"

        private const val MANIFEST_BASEHTTP_KEY = "tortenor_http_baseUrl"
        private const val META_HTTPDEBUG = "tortenor_http_isHttpDebug"

        /**
         * 是否为测试模式。
         * 优先从Walle渠道信息的extraInfo中读取ssgame_http_isHttpDebug，
         * 没有配置时从Manifest的meta-data中读取同名键。
         */
        @JvmStatic
        fun isHttpDebug(): Boolean {
            // Without a context there is nothing to read, so debug is off.
            val context = ContextUtils.get().getContext() ?: return false
            val channelInfo = WalleChannelReader.getChannelInfo(context.applicationContext)
            if (channelInfo != null) {
                val map = channelInfo.extraInfo
                // A non-empty channel value settles the answer without consulting the manifest:
                // only the exact, case-sensitive text true gives true, so TRUE or 1 give false.
                if (map[META_HTTPDEBUG] != null && "" != map[META_HTTPDEBUG]) {
                    if (map[META_HTTPDEBUG].equals("true")) {
                        Log.d("common-sdk", "Walle isHttpDebug:true")
                        return true
                    } else {
                        Log.d("common-sdk", "Walle isHttpDebug:false")
                        return false
                    }
                }
            }
            // Reached when there is no channel info or the key is missing or empty.
            Log.d("common-sdk", "Manifest isHttpDebug:" + ManifestUtils.getBoolean(context, META_HTTPDEBUG))
            return ManifestUtils.getBoolean(context, META_HTTPDEBUG)
        }

    }

}
