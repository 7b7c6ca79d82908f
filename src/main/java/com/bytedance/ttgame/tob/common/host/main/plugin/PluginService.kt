/*
 * Looks up classes and starts activities either through the host or through the Zeus plugin
 * framework. It chooses between them by CommonCoreData's isPluginSdk flag and by whether Zeus has
 * initialised. Class lookups try the host loader first, then each registered plugin package, and
 * turn every failure into null.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import android.content.Context
import android.content.Intent
import android.util.Log
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.volcengine.zeus.ComponentManager
import com.volcengine.zeus.Zeus
import jaldalix.common.host.PluginPackageRegistry

class PluginService : IPluginService {

    /**
     * 所有插件的包名
     */
    override fun getPluginsPackage(): List<String> {
        return PluginPackageRegistry.instance.getPackageNames()
    }

    /**
     * 加载插件中的类
     */
    override fun loadClass(className: String, packageName: String): Class<*>? {
        // Plugin loaders are used only in plugin SDK mode after Zeus has initialised; if getPlugin
        // finds nothing, the null loader makes the lookup fall back to Class.forName.
        return if (isPluginSdk() && Zeus.hasInit()) {
            loadClass(Zeus.getPlugin(packageName)?.mClassLoader, className)
        } else {
            loadClass(null, className)
        }
    }

    /**
     * 先从宿主加载，失败后依次尝试各插件
     */
    override fun loadClass(className: String): Class<*>? {
        // The host class wins over a plugin class of the same name; after that, the first
        // registered package that yields a class wins.
        val clazz = loadClass(null, className)
        if (clazz != null) return clazz

        Log.e(TAG, "Failed to load class[$className] from host loader")
        val pluginPackageList = getPluginsPackage()
        for (packageName in pluginPackageList) {
            val cls = loadClass(className, packageName)
            if (cls != null) {
                return cls
            }
        }
        Log.e(TAG, "Failed to load class[$className] from all plugin loader")
        return null
    }

    override fun isPluginSdk(): Boolean {
        return CommonCoreData.getInstance().isPluginSdk
    }

    override fun startActivity(
            context: Context,
            intent: Intent,
            pkgName: String
    ) {
        // Outside plugin SDK mode, pkgName is ignored.
        if (isPluginSdk()) {
            ComponentManager.startActivity(context, intent, pkgName)
        } else {
            context.startActivity(intent)
        }
    }

    override fun isLoadedPlugin(pkgName: String?): Boolean {
        if (!Zeus.hasInit()) {
            return false
        }
        return Zeus.getPlugin(pkgName) != null
    }

    /**
     * A null loader means Class.forName from this class's own loader; any Throwable becomes null,
     * so a missing class and one that failed to initialise look the same.
     */
    private fun loadClass(loader: ClassLoader?, name: String): Class<*>? {
        return try {
            if (loader != null) {
                loader.loadClass(name)
            } else {
                Class.forName(name)
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "PluginService"
    }

}
