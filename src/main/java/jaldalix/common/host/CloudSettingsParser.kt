package jaldalix.common.host

import org.json.JSONObject

/**
 * Picks parts out of the host's cloud settings.
 */
object CloudSettingsParser {

    private const val DOWNLOAD_SETTINGS_KEY = "download_settings"

    /** The downloader's settings, or an empty object when the cloud sent none. */
    fun parse(settings: JSONObject): JSONObject {
        return settings.optJSONObject(DOWNLOAD_SETTINGS_KEY) ?: JSONObject()
    }
}
