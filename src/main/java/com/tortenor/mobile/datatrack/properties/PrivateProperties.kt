/*
 * Property key names for device, app and account data attached to tracking events, plus a default
 * map of the keys normally included. The constants are plain strings; the map pairs each of
 * sixteen keys with itself.
 */
package com.tortenor.mobile.datatrack.properties

import java.util.HashMap

open class PrivateProperties {

    companion object {
        // 系统信息
        const val OS_TYPE = "os_type"
        const val GAME_ID = "game_id"
        const val GAME_CODE = "game_code"
        const val APP_PACKAGENAME = "app_packagename"
        const val APP_SDK_VERSION = "app_sdk_version"
        const val APP_CHANNEL_VERSION = "app_channel_version"
        const val APP_CHANNELID = "app_channelid"
        const val APP_SUBCHANNELID = "app_subchannelid"
        const val CNADID = "cnadid"
        const val OAID = "oaid"
        const val IMSI = "imsi"
        const val IMEI = "imei"
        const val UUID = "uuid"

        // game information
        const val ACCOUNT_ID = "account_id"
        const val IS_PAY_ACCOUNT = "is_pay_account"
        const val ACCOUNT_TYPE = "account_type"
        const val ACCOUNT_REGISTER_TIME = "account_register_time"
        const val ACCOUNT_FIRSTLOGIN_TIME = "account_firstlogin_time"
        const val ACCOUNT_TAGS = "account_tag"

        /**
         * Declared apart from the system block and not placed in the default map.
         */
        const val ANDROIDID = "androidid"


        /**
         * Neither this key nor the one below is in the default map.
         */
        const val GAME_NAME = "game_name"
        const val CURRENT_PROGRESS = "current_progress"


        /**
         * Mutable shared map from key to the same key, with sixteen entries; ANDROIDID, GAME_NAME,
         * CURRENT_PROGRESS and the three account time and tag keys are left out. As a var holding
         * a HashMap, any caller can add, remove or replace its contents.
         */
        var xfsdkDefaultProperties = object : HashMap<String, String>() {
            init {
                put(OS_TYPE, OS_TYPE)
                put(GAME_ID, GAME_ID)
                put(GAME_CODE, GAME_CODE)
                put(APP_PACKAGENAME, APP_PACKAGENAME)
                put(APP_SDK_VERSION, APP_SDK_VERSION)
                put(APP_CHANNEL_VERSION, APP_CHANNEL_VERSION)
                put(APP_CHANNELID, APP_CHANNELID)
                put(APP_SUBCHANNELID, APP_SUBCHANNELID)
                put(CNADID, CNADID)
                put(OAID, OAID)
                put(IMSI, IMSI)
                put(IMEI, IMEI)
                put(UUID, UUID)
                put(ACCOUNT_ID, ACCOUNT_ID)
                put(IS_PAY_ACCOUNT, IS_PAY_ACCOUNT)
                put(ACCOUNT_TYPE, ACCOUNT_TYPE)
            }
        }
    }
}
