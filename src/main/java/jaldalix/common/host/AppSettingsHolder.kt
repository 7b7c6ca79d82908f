package jaldalix.common.host

import org.json.JSONObject

/**
 * Holds the host's cloud settings as the server last sent them.
 */
class AppSettingsHolder private constructor() {

    @Volatile
    var settingsJsonObject: JSONObject? = null

    /** The settings, or an empty object while none have arrived. */
    val settingsJsonObjectOnNull: JSONObject
        get() = settingsJsonObject ?: JSONObject()

    companion object {
        private val instance = AppSettingsHolder()

        @JvmStatic
        fun getInstance(): AppSettingsHolder = instance
    }
}
