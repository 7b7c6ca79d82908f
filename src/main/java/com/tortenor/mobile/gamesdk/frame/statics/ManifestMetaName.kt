/*
 * Keys of the manifest meta-data entries that configure the SDK. They cover channel id and version
 * and third-party app ids. Other keys switch features such as gamepad, hotfix, agreement,
 * permissions, and sharing or recording video. The rest give activity names, splash timing and
 * alpha values, a standby host, a log tag and runtime environment types. SdkLocalConfig reads
 * three of them through ManifestUtils.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class ManifestMetaName {
    companion object {
        /**
         * SdkLocalConfig reads this with ManifestUtils.getInt, so getXfChannelId expects an
         * integer value here.
         */
        const val TORTENOR_CHANNELID: String = "tortenor_channelId"
        /**
         * Read as a string by SdkLocalConfig.getXfChannelVersion.
         */
        const val TORTENOR_CHANNELVERSION: String = "tortenor_channelVersion"
        const val TORTENOR_TAPTAP_APPID: String = "tortenor_taptapAppId"
        /**
         * The constant name says DATAAPPID, but the value is "tortenor_shushu_appId".
         */
        const val TORTENOR_DATAAPPID: String = "tortenor_shushu_appId"
        const val TORTENOR_IS_GAMEPAD: String = "tortenor_isGamePad"
        const val TORTENOR_UPLOAD_CHANNEL_RISK_INFO: String = "tortenor_upload_channel_risk_info"
        /**
         * The value is "tortenor_hotfix", without the "is" that the constant name has.
         */
        const val TORTENOR_IS_HOTFIX: String = "tortenor_hotfix"
        /**
         * Read as a boolean by SdkLocalConfig.includeUnitysdk.
         */
        const val TORTENOR_INCLUDEUNITYSDK: String = "tortenor_includeUnitysdk"
        const val TORTENOR_IS_AGREEMENT: String = "tortenor_isAgreement"
        const val TORTENOR_AGREEMENT_ACTIVITY: String = "tortenor_agreement_activity"
        const val TORTENOR_MAIN_ACTIVITY: String = "tortenor_main_activity"
        const val TORTENOR_SPLASH_ANIM: String = "tortenor_splash_anim"
        /**
         * The SSGMAE spelling appears only in constant names; their values use "tortenor".
         */
        const val SSGMAE_SPLASH_DURATION: String = "tortenor_splash_duration"
        const val SSGMAE_SPLASH_FADEIN_DURATION: String = "tortenor_splash_fadein_duration"
        const val SSGMAE_SPLASH_FADEIN_START_ALPHA: String = "tortenor_splash_fadein_start_alpha"
        const val SSGMAE_SPLASH_FADEOUT_DURATION: String = "tortenor_splash_fadeout_duration"
        const val SSGMAE_SPLASH_FADEOUT_END_ALPHA: String = "tortenor_splash_fadeout_end_alpha"
        const val TORTENOR_PERMISSION_REQUEST: String = "tortenor_permission_request"
        const val TORTENOR_PERMISSION_FORCE: String = "tortenor_permission_force"
        /**
         * The value contains upper-case "PhonePermissions", unlike the other keys, and meta-data
         * keys are case-sensitive, so the manifest entry must match it exactly.
         */
        const val TORTENOR_REQUEST_PHONE_PERMISSIONS: String = "tortenor_request_PhonePermissions"
        const val TORTENOR_ALLOW_SHARE_VIDEO: String = "tortenor_allow_share_video"
        const val TORTENOR_ALLOW_RECORD_VIDEO: String = "tortenor_allow_record_video"
        const val TORTENOR_STANDBY_HOST: String = "tortenor_standby_host"
        const val TORTENOR_LOG_TAG: String = "tortenor_log_tag"
        const val TORTENOR_GAMESDK_RUNTIME_ENV_TYPE_NOW: String = "tortenor_gamesdk_runtime_env_type_now"
        const val TORTENOR_GAMESDK_RUNTIME_ENV_TYPE_OLD: String = "tortenor_gamesdk_runtime_env_type_old"
    }
}
