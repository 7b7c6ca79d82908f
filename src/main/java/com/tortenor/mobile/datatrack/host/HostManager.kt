/*
 * Works out which data-tracking URL to report to and keeps it in a single shared instance obtained
 * through get(). initUrls runs the lookup once: it returns early unless the manifest enables
 * tracking, prefers a URL set directly in the manifest, and otherwise fills a name-to-URL map from
 * a string-array resource and picks the entry matching the current runtime environment.
 * getDataTrackUrl only returns a non-empty value after initUrls has run and found one.
 */
package com.tortenor.mobile.datatrack.host

import android.content.Context
import android.text.TextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import java.util.LinkedHashMap

class HostManager private constructor() {
    /**
     * Environment name to URL, filled only when no manifest URL is given; LinkedHashMap keeps
     * resource order, and a repeated name keeps the later URL.
     */
    private val dataAllUrls: MutableMap<String, String> = LinkedHashMap()
    private var dataTrackUrl: String? = null

    // 数据埋点开关
    fun initUrls(context: Context) {
        val isEnable = ManifestUtils.getBoolean(context, DATA_TRACK_ENABLE)
        if (!isEnable) {
            return
        }
        // A non-empty manifest URL wins outright, so the resource array and runtime environment
        // are never consulted.
        dataTrackUrl = ManifestUtils.getString(context, DATA_TRACK_URL_IN_MANIFEST)
        if (!TextUtils.isEmpty(dataTrackUrl)) {
            return
        }
        // The array holds alternating environment names and their urls
        val urls = ResourceUtils.getArrayString(context, ARRAYSTRING_DATATRACKURL)
        if (urls != null && urls.isNotEmpty()) {
            var i = 0
            while (i < urls.size) {
                // Entries are read as [name, url] pairs, e.g. ["test", urlA, "prod", urlB] yields
                // two map entries keyed "test" and "prod".
                dataAllUrls[urls[i]] = urls[i + 1]
                i += 2
            }
        }
        val runtimeEnv = BaseSdkLocalConfig.get().getRuntimeEnv()
        val env = if (runtimeEnv == null) null else RuntimeEnv.getValue(runtimeEnv.type)
        // Without a runtime environment, or with a name absent from the map, the URL stays null.
        dataTrackUrl = if (env == null) null else dataAllUrls[env]
    }

    /**
     * Gives "" when tracking is disabled, initUrls was never called, or no URL matched, so callers
     * never see null.
     */
    fun getDataTrackUrl(): String {
        return if (TextUtils.isEmpty(dataTrackUrl)) {
            ""
        } else dataTrackUrl!!
    }

    companion object {
        private var instance: HostManager? = null

        // datatrack
        const val ARRAYSTRING_DATATRACKURL = "datatrack_url"
        const val DATA_TRACK_URL_IN_MANIFEST = "data_track_url"
        const val DATA_TRACK_ENABLE = "data_track_enable"

        /**
         * Synchronized so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun get(): HostManager {
            if (instance == null) {
                instance = HostManager()
            }
            return instance!!
        }
    }
}
