/*
 * Defines string constants for the label/value/key field names, for settings keys sharing the
 * tortenor_costumer_service prefix (app key, icon name and type, landscape flag, debug logging,
 * platform choice), and for user, role and channel identifiers. Callers must match these exact
 * spellings, which mix snake_case and camelCase values.
 */
package com.tortenor.mobile.costumerservice.static_

class StaticConstants {
    /**
     * Being const val in the companion object, these are inlined at compile time and read as
     * StaticConstants.KEY with no instance.
     */
    companion object {

        /**
         * label/value/key，注意key是小写
         */
        const val LABEL = "label"
        const val VALUE = "value"
        const val KEY = "key"

        // appKey
        const val TORTENOR_COSTUMER_SERVICE_APPKEY = "tortenor_costumer_service_appKey"
        // iconName
        const val TORTENOR_COSTUMER_SERVICE_ICON_NAME = "tortenor_costumer_service_iconName"
        // iconType
        const val TORTENOR_COSTUMER_SERVICE_ICON_TYPE = "tortenor_costumer_service_iconType"
        // 是否横屏
        const val TORTENOR_COSTUMER_SERVICE_IS_LANDSCAPE = "tortenor_costumer_service_isLandscape"
        // 日志打印
        const val TORTENOR_COSTUMER_SERVICE_DEBUG = "tortenor_costumer_service_debug"
        // 客服平台
        const val TORTENOR_COSTUMER_SERVICE = "tortenor_costumer_service"

        // userId
        const val USER_ID = "user_id"
        // realName
        const val REAL_NAME = "real_name"
        // roleId
        const val ROLE_ID = "role_id"
        // channelId
        const val CHANNEL_ID = "channelId"
        // subchannelId
        const val SUBCHANNEL_ID = "subchannelId"
    }
}
