/*
 * Resolves the server base URLs the game SDK calls. initUrls builds key-to-host maps for the main
 * and pay servers from string-array resources chosen by the SDK environment, then picks the
 * entries for the current runtime environment type, and sets the hotfix and hot update hosts by
 * whether that type is Prod or ProdBak. The getters join these stored hosts with an API path, so
 * initUrls must run before them. changeRuntimeEnv flips the runtime type between a main and a
 * backup environment, records the previous type in shared preferences, and looks both hosts up
 * again in the maps that initUrls filled. One shared instance is reached through get().
 */
package com.tortenor.mobile.gamesdk.frame.host

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.enum_.SdkEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.commonsdk.setting.ManifestMetaName
import com.tortenor.mobile.gamesdk.frame.R

class HostManager private constructor() {

    private var context: Context? = null

    /**
     * Current runtime environment type. It is set from config in initUrls, changed by
     * changeRuntimeEnv, and is the source of the key used for both host maps.
     */
    private var runtimeEnvType = 0
    private val gamesdkAllHosts: MutableMap<String, String> = mutableMapOf() //gamesdk服务器列表
    private val gamesdkpayAllHosts: MutableMap<String, String> = mutableMapOf() //pay服务器列表
    private var baseGamesdkHost: String? = null //gamesdk服务器链接
    private var payHost: String? = null //pay服务器链接
    private var hotfixUrl: String? = null //热修复服务器链接
    private var hotUpdateUrl: String? = null //热更新服务器链接

    fun initUrls(context: Context) {
        this.context = context
        var gamesdkHosts: Array<String>? = null
        // The SL environment reads the sl_ resource arrays; every other sdkEnv value reads the xf_
        // arrays.
        if (BaseSdkLocalConfig.get().sdkEnv == SdkEnv.SL.value) {
            gamesdkHosts = ResourceUtils.getArrayString(context, "sl_gamesdk_host")
        } else {
            gamesdkHosts = ResourceUtils.getArrayString(context, "xf_gamesdk_host")
        }
        // 资源数组按 key、value 交替排列
        if (gamesdkHosts != null && gamesdkHosts.isNotEmpty()) {
            // Example: an array [a, x, b, y] visits i = 0 and 2, giving a -> x and b -> y; a
            // repeated key keeps the later value.
            for (i in gamesdkHosts.indices step 2) {
                val key = gamesdkHosts[i]
                val value = gamesdkHosts[i + 1]
                gamesdkAllHosts[key] = value
            }
        }

        var gamesdkPayHosts: Array<String>? = null
        if (BaseSdkLocalConfig.get().sdkEnv == SdkEnv.SL.value) {
            gamesdkPayHosts = ResourceUtils.getArrayString(context, "sl_gamesdkpay_host")
        } else {
            gamesdkPayHosts = ResourceUtils.getArrayString(context, "xf_gamesdkpay_host")
        }
        // Same even/odd pairing as the main host array, but filling the pay map.
        if (gamesdkPayHosts != null && gamesdkPayHosts.isNotEmpty()) {
            for (i in gamesdkPayHosts.indices step 2) {
                val key = gamesdkPayHosts[i]
                val value = gamesdkPayHosts[i + 1]
                gamesdkpayAllHosts[key] = value
            }
        }

        val runtimeEnv: RuntimeEnv? = BaseSdkLocalConfig.get().getRuntimeEnv()
        runtimeEnvType = runtimeEnv?.type!!
        // Both hosts are looked up with the key RuntimeEnv.getValue returns for the type; a key
        // absent from a map leaves that host null.
        baseGamesdkHost = gamesdkAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        payHost = gamesdkpayAllHosts[RuntimeEnv.getValue(runtimeEnvType)]

        //热修复Host
        initHotfixUrls(context)

        //热更新Host
        initHotUpdateUrls(context)
    }

    /**
     * 初始化热修复接口Urls
     */
    private fun initHotfixUrls(context: Context) {
        // Prod and ProdBak share the prod hotfix host; every other type uses the test host.
        if (runtimeEnvType == RuntimeEnv.Prod.type) {
            hotfixUrl = context.getString(R.string.gamesdk_hotfix_prod_host)
        } else if (runtimeEnvType == RuntimeEnv.ProdBak.type) {
            hotfixUrl = context.getString(R.string.gamesdk_hotfix_prod_host)
        } else {
            hotfixUrl = context.getString(R.string.gamesdk_hotfix_test_host)
        }
    }

    /**
     * 初始化热更新接口Urls
     */
    private fun initHotUpdateUrls(context: Context) {
        // Same split as the hotfix host: the two prod types get the prod hot update host, all
        // others the test host.
        if (runtimeEnvType == RuntimeEnv.Prod.type || runtimeEnvType == RuntimeEnv.ProdBak.type) {
            hotUpdateUrl = context.getString(R.string.gamesdk_hotupdate_prod_host)
        } else {
            hotUpdateUrl = context.getString(R.string.gamesdk_hotupdate_test_host)
        }
    }

    /**
     * 获取热修复接口Url
     */
    fun getHotfixUrl(): String? {
        return hotfixUrl
    }

    /**
     * 获取热更新接口Url
     */
    fun getHotUpdateUrl(apiPath: String): String {
        // Plain concatenation with no separator added, so apiPath must carry its own leading slash
        // if the host lacks a trailing one.
        return hotUpdateUrl+apiPath
    }

    /**
     * 获取接口Url
     */
    fun getAccountUrl(apiPath: String): String {
        // Example: apiPath "/login" with gameId 12 gives the main host followed by
        // "/login?gameId=12".
        return baseGamesdkHost + apiPath + "?gameId=" + BaseSdkLocalConfig.get().gameId
    }

    /**
     * 获取接口Url
     */
    fun getPayUrl(apiPath: String): String {
        return payHost + apiPath
    }

    /**
     * 环境变量灾备切换
     */
    fun changeRuntimeEnv() {
        // Does nothing without a context or when the manifest flag tortenor_standby_host is false.
        val context = ContextUtils.get().context?:return
        if (!ManifestUtils.getBoolean(context, "tortenor_standby_host")) {
            return
        }

        //第一次切换，备份原始环境变量
        val env = SharedPreferencesUtils.getInt(
            context,
            "BaseSdkLocalConfig",
            "tortenor_gamesdk_runtime_env_type_old"
        )
        // The type recorded by the previous call is read first and then overwritten with the
        // current type, so successive calls alternate. Example starting at Prod with the read
        // yielding 0: the first call stores Prod and moves to ProdBak; the second reads Prod,
        // stores ProdBak and returns to Prod; the third reads ProdBak and goes to ProdBak again.
        SharedPreferencesUtils.setInt(
            context,
            "BaseSdkLocalConfig",
            "tortenor_gamesdk_runtime_env_type_old",
            runtimeEnvType
        )

        //如果有记录旧的环境变量，就使用旧的环境变量
        if (env != 0) {
            runtimeEnvType = env
        } else {
            SharedPreferencesUtils.setInt(
                context,
                "BaseSdkLocalConfig",
                "tortenor_gamesdk_runtime_env_type_old",
                runtimeEnvType
            )

            // Each known type swaps with its paired backup, and the backup swaps back; any type
            // not listed falls to ProdBak.
            if (runtimeEnvType == RuntimeEnv.TiYan.type) {
                runtimeEnvType = RuntimeEnv.TiYanBak.type
            } else if (runtimeEnvType == RuntimeEnv.TiYanBak.type) {
                runtimeEnvType = RuntimeEnv.TiYan.type
            } else if (runtimeEnvType == RuntimeEnv.Prod.type) {
                runtimeEnvType = RuntimeEnv.ProdBak.type
            } else if (runtimeEnvType == RuntimeEnv.ProdBak.type) {
                runtimeEnvType = RuntimeEnv.Prod.type
            } else if (runtimeEnvType == RuntimeEnv.Test.type) {
                runtimeEnvType = RuntimeEnv.TestBak.type
            } else if (runtimeEnvType == RuntimeEnv.TestBak.type) {
                runtimeEnvType = RuntimeEnv.Test.type
            } else {
                runtimeEnvType = RuntimeEnv.ProdBak.type
            }
        }
        // Only the main and pay hosts are refreshed here, from the maps filled by initUrls; the
        // hotfix and hot update URLs keep their values.
        baseGamesdkHost = gamesdkAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        payHost = gamesdkpayAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        // The type now in use is persisted under META_RUNTIME_ENV_TYPE_NOW.
        SharedPreferencesUtils.setInt(
            context,
            "BaseSdkLocalConfig",
            ManifestMetaName.META_RUNTIME_ENV_TYPE_NOW,
            runtimeEnvType
        )
    }

    companion object {
        // 失败次数
        var failCount = 0

        const val FAIL_COUNT = 3

        /**
         * The getter creates the instance on first access, and get() is synchronized on the
         * companion object, so the check and the creation run under that lock.
         */
        private var instance: HostManager? = null
            get() {
                if (null == field) field = HostManager()
                return field
            }

        @Synchronized
        fun get(): HostManager {
            return instance!!
        }
    }

}
