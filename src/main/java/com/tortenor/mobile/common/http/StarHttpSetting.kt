/*
 * Reads HTTP settings using the context held by ContextUtils: the base URL from a Manifest
 * meta-data entry, and the HTTP debug flag from Walle channel extra info, falling back to the
 * Manifest. Both methods dereference that context with !!, so ContextUtils must hold a context
 * before any request is built.
 */
package com.tortenor.mobile.common.http

import android.util.Log
import com.meituan.android.walle.ChannelInfo
import com.meituan.android.walle.WalleChannelReader
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils

class StarHttpSetting {

    companion object {
        /**
         * debug标识，发到HEADER里
         */
        const val HEADER_DEBUG_FLAG = "debug"

        /**
         * Manifest中baseUrl的key
         */
        private const val MANIFEST_BASEHTTP_KEY = "tortenor_http_baseUrl"

        /**
         * debug模式
         */
        private const val META_HTTPDEBUG = "tortenor_http_isHttpDebug"

        /**
         * 是否打开Http debug模式
         * 优先读取Walle渠道信息，其次读取Manifest配置
         */
        @JvmStatic
        fun isHttpDebug(): Boolean {
            // Channel info is read again on every call, and three interceptors call this for each
            // request.
            val walleChannelInfo: ChannelInfo? =
                WalleChannelReader.getChannelInfo(ContextUtils.get().getContext()!!.applicationContext)

            walleChannelInfo?.let {
                val extraInfo = walleChannelInfo.extraInfo

                // A present, non-empty channel value decides the result: exactly "true" gives
                // true, and any other text such as "1" gives false. A missing or empty value falls
                // through to the Manifest.
                if (extraInfo[META_HTTPDEBUG] != null && extraInfo[META_HTTPDEBUG] != "") {
                    return if (extraInfo[META_HTTPDEBUG] == "true") {
                        Log.d(
                            "common-sdk",
                            "Walle isHttpDebug:true"
                        )
                        true
                    } else {
                        Log.d(
                            "common-sdk",
                            "Walle isHttpDebug:false"
                        )
                        false
                    }
                }
            }

            val context = ContextUtils.get().getContext()!!
            // ManifestUtils.getBoolean is called twice, once for the log and once for the result.
            Log.d("common-sdk", "Manifest isHttpDebug:${ManifestUtils.getBoolean(context, META_HTTPDEBUG)}")
            return ManifestUtils.getBoolean(context, META_HTTPDEBUG)
        }

        /**
         * 获取BaseUrl
         */
        @JvmStatic
        fun getBaseUrl(): String? {
            return ManifestUtils.getString(ContextUtils.get().getContext()!!, MANIFEST_BASEHTTP_KEY)
        }
    }
}
