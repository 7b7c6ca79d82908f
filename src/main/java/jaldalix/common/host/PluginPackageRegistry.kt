package jaldalix.common.host

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The package names of the plugins the host has loaded, in load order.
 */
class PluginPackageRegistry private constructor() {

    private val packageNames = CopyOnWriteArrayList<String>()

    fun getPackageNames(): List<String> {
        return ArrayList(packageNames)
    }

    companion object {
        val instance = PluginPackageRegistry()
    }
}
