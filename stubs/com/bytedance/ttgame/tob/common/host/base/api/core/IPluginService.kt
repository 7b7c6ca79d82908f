// Stand-in for the partner SDK's plugin service interface (not served by any registry).
package com.bytedance.ttgame.tob.common.host.base.api.core

import android.content.Context
import android.content.Intent
import com.bytedance.ttgame.tob.framework.service.annotation.IService

interface IPluginService : IService {
    fun getPluginsPackage(): List<String>
    fun loadClass(className: String, packageName: String): Class<*>?
    fun loadClass(className: String): Class<*>?
    fun isPluginSdk(): Boolean
    fun startActivity(context: Context, intent: Intent, pkgName: String)
    fun isLoadedPlugin(pkgName: String?): Boolean
}
