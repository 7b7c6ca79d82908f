/*
 * Resolves the full request URLs for the account and payment services, and lets the app switch
 * between a primary and a backup environment. initUrls reads paired name and host string arrays
 * into two maps, then picks a host for the current runtime environment. getAccountUrl and
 * getPayUrl format the url_format resource with that host, the path and the game details.
 * changeRuntimeEnv toggles the environment, and it stores the choice in SharedPreferences, which
 * initBaseAccountHost reads on the next init. getPayUrl needs initUrls to have run first;
 * getAccountUrl calls it itself when no host is set.
 */
package com.tortenor.mobile.star.common

import android.content.Context
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.commonbase.utils.SharedPreferencesUtils
import com.tortenor.mobile.commonsdk.enum_.RuntimeEnv
import com.tortenor.mobile.commonsdk.enum_.SdkEnv
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import java.util.Locale

/**
 * @desc   : 管理服务器地址
 */
class HostManager private constructor() {

    companion object {
        private var instance: HostManager? = null

        /**
         * Only get calls getInstance, so the lock on get also covers the lazy creation of the
         * instance.
         */
        @Synchronized
        fun get(): HostManager {
            return getInstance()!!
        }

        private fun getInstance(): HostManager? {
            if (instance == null) {
                instance = HostManager()
            }
            return instance
        }
    }

    /**
     * Stays null until initUrls runs, and also when the maps have no entry for the chosen
     * environment name.
     */
    var accountHost: String? = null
        private set
    var payHost: String? = null
        private set
    private val accountAllHosts: MutableMap<String, String> = mutableMapOf()
    private val payAllHosts: MutableMap<String, String> = mutableMapOf()

    private var context: Context? = null
    private var appVersion: String? = null

    private var runtimeEnvType: Int = 0
    private var urlFormat: String? = null

    /**
     * 从资源中读取各环境的账号、支付地址
     */
    fun initUrls(context: Context) {
        this.context = context
        appVersion = this.context?.packageManager?.getPackageInfo(this.context?.packageName!!, 0)?.versionName
        urlFormat = ResourceUtils.getString(context, "url_format")

        // The sl_ arrays are used only when sdkEnv equals SdkEnv.SL.value; every other value falls
        // back to the xf_ arrays.
        val accountUrls = if (SdkEnv.SL.value == BaseSdkLocalConfig.get().sdkEnv) {
            ResourceUtils.getArrayString(context, "sl_account_url")
        } else {
            ResourceUtils.getArrayString(context, "xf_account_url")
        }
        // 数组按 环境名, 地址 成对存放
        accountUrls?.run {
            if (isNotEmpty()) {
                run {
                    var i = 0
                    // The array must have an even length, because the last odd element would read
                    // past the end at i + 1. For example, [Prod, hostA, Test, hostB] maps Prod to
                    // hostA and Test to hostB. A later duplicate name overwrites an earlier one,
                    // and nothing clears the maps between calls.
                    while (i < accountUrls.size) {
                        accountAllHosts[accountUrls[i]] = accountUrls[i + 1]
                        i += 2
                    }
                }
            }
        }

        val payUrls = if (SdkEnv.SL.value == BaseSdkLocalConfig.get().sdkEnv) {
            ResourceUtils.getArrayString(context, "sl_pay_url")
        } else {
            ResourceUtils.getArrayString(context, "xf_pay_url")
        }
        payUrls?.run {
            if (isNotEmpty()) {
                run {
                    var i = 0
                    while (i < payUrls.size) {
                        payAllHosts[payUrls[i]] = payUrls[i + 1]
                        i += 2
                    }
                }
            }
        }

        // Throws if the config has no runtime environment.
        runtimeEnvType = BaseSdkLocalConfig.get().getRuntimeEnv()?.type!!
        accountHost = initBaseAccountHost()
        // The pay host always follows runtimeEnvType here, while the account host may follow the
        // environment persisted by changeRuntimeEnv.
        payHost = payAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
    }

    /**
     * 跟随环境变量初始化。常规下是当前环境
     */
    private fun initBaseAccountHost(): String? {
        // changeRuntimeEnv writes this key, so the backup choice outlives the process.
        val oldType = SharedPreferencesUtils.getInt(context, "BaseSdkLocalConfig", "tortenor_runtime_env_now")
        // 0是没有改变过，就初始化成当前环境
        if (oldType == 0) {
            return accountAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        }
        //初始化成缓存环境
        return accountAllHosts[RuntimeEnv.getValue(oldType)]
    }

    /**
     * Falls back to the ContextUtils context and initializes lazily; without a context, the
     * pattern stays unset and the format call fails.
     */
    fun getAccountUrl(apiPath: String): String {
        if (accountHost == null) {
            val context = ContextUtils.get().context
            if (context != null) {
                initUrls(context)
            }
        }
        return urlFormat(accountHost, apiPath)

    }

    fun getPayUrl(apiPath: String): String {
        return urlFormat(payHost!!, apiPath)
    }

    /**
     * The format arguments are positional, in the order host, path, game id, OS type, app version
     * and a fixed literal, so url_format must use them in this order. Locale.ROOT keeps the output
     * free of locale-specific formatting.
     */
    private fun urlFormat(baseUrl: String?, apiPath: String): String {
        val urlFormat: String? = urlFormat
        return String.format(
            Locale.ROOT,
            urlFormat!!,
            baseUrl,
            apiPath,
            BaseSdkLocalConfig.get().gameId,
            BaseSdkLocalConfig.get().osType.toString(),
            appVersion,
            "3.6.36"
        )
    }

    /**
     * 备用环境功能
     */
    fun changeRuntimeEnv() {
        // Does nothing without a context, or when the manifest flag tortenor_standby_host is
        // false.
        val context = ContextUtils.get().context ?: return
        val standbyHost = ManifestUtils.getBoolean(context, "tortenor_standby_host")
        if (!standbyHost) {
            return
        }
        //  存一下旧地址，一键切换地址
        val oldType = SharedPreferencesUtils.getInt(context, "BaseSdkLocalConfig", "tortenor_runtime_env_old")
        SharedPreferencesUtils.setInt(context, "BaseSdkLocalConfig", "tortenor_runtime_env_old", runtimeEnvType)
        // 如果缓存没有地址，意味着当前地址不是缓存地址，需要存放当前地址。
        runtimeEnvType = if (oldType != 0) {
            oldType
        } else {
            SharedPreferencesUtils.setInt(context, "BaseSdkLocalConfig", "tortenor_runtime_env_old", runtimeEnvType)
            // 环境类型切换到备用环境类型
            when (runtimeEnvType) {
                RuntimeEnv.TiYan.type -> {
                    RuntimeEnv.TiYanBak.type
                }
                RuntimeEnv.TiYanBak.type -> {
                    RuntimeEnv.TiYan.type
                }
                RuntimeEnv.Prod.type -> {
                    RuntimeEnv.ProdBak.type
                }
                RuntimeEnv.ProdBak.type -> {
                    RuntimeEnv.Prod.type
                }
                RuntimeEnv.Test.type -> {
                    RuntimeEnv.TestBak.type
                }
                RuntimeEnv.TestBak.type -> {
                    RuntimeEnv.Test.type
                }
                else -> {
                    RuntimeEnv.ProdBak.type
                }
            }
        }
        // Both lookups use the maps filled by initUrls; if those are empty, both hosts become
        // null.
        accountHost = accountAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        payHost = payAllHosts[RuntimeEnv.getValue(runtimeEnvType)]
        SharedPreferencesUtils.setInt(context, "BaseSdkLocalConfig", "tortenor_runtime_env_now", runtimeEnvType)
    }
}
