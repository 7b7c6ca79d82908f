package jaldalix.common.host

/**
 * The forced-update notice from the cloud settings. [hintText] is a comma-separated list.
 */
class UpdateNoticeConfig(val hintText: String) {

    companion object {
        private const val UPDATE_NOTICE_KEY = "update_notice"
        private const val HINT_TEXT_KEY = "hint_text"

        /** Null when the cloud settings hold no notice. */
        @JvmStatic
        fun getConfig(): UpdateNoticeConfig? {
            val notice = AppSettingsHolder.getInstance().settingsJsonObjectOnNull
                .optJSONObject(UPDATE_NOTICE_KEY) ?: return null
            return UpdateNoticeConfig(notice.optString(HINT_TEXT_KEY))
        }
    }
}
