/*
 * ARouter provider contract for an initialization module: it starts SDK init, reports success and
 * exposes server configuration in parsed and raw form.
 */
package com.tortenor.mobile.star.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.tortenor.mobile.star.common.eneity.SdkServerConfig

interface InitModuleService : IProvider {

    fun initSdk()

    fun isInitSuccess(): Boolean

    @Throws(IllegalAccessException::class,NoSuchFieldException::class)
    fun getConfigByName(configName: String): Any?

    val serverConfig: SdkServerConfig

    fun getServerConfigRaw(): String

    fun isVistorNeedUpgrad(): Boolean

    val isSupportOnekeyLogin: Boolean

}
