/*
 * Holds server-side SDK settings: feature flags, a token refresh interval, a secret, user-center
 * items, rate limits and which buttons to show. toString prints one field per line and serializes
 * nested objects to JSON through JsonBox.
 */
package com.tortenor.mobile.star.common.eneity

import com.tortenor.mobile.commonbase.supportlib.JsonBox

class SdkServerConfig {
    var isVistorNeedUpgrad = false
    var tokenRefreshMins: Long = 0
    var oneKeyLoginSecret: String? = null
    var isUserCenterHelp = false
    var userCenterItems: List<UserItemInfo>? = null
    var clientRateLimitConfig:ClientRateLimitConfig? = null
    var isShowDouyinAccountMigration = false
    var videoShareSwitch = false
    /**
     * Starts as a default ShowButtons instead of null, so its field type can stay non-null.
     */
    var showButtons: ShowButtons = ShowButtons();

    /**
     * The output leaves out isShowDouyinAccountMigration and ends without a trailing newline. Null
     * lists or objects are passed to JsonBox as they are.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("isVistorNeedUpgrad:").append(isVistorNeedUpgrad).append("\n")
        builder.append("tokenRefreshMins:").append(tokenRefreshMins).append("\n")
        builder.append("oneKeyLoginSecret:").append(oneKeyLoginSecret).append("\n")
        builder.append("isUserCenterHelp:").append(isUserCenterHelp).append("\n")
        builder.append("userCenterItems:")
            .append(JsonBox.get().toJsonString(userCenterItems)).append("\n")
        builder.append("clientRateLimitConfig:").append(JsonBox.get().toJsonString(clientRateLimitConfig)).append("\n")
        builder.append("videoShareSwitch:").append(videoShareSwitch).append("\n")
        builder.append("showButtons:").append(JsonBox.get().toJsonString(showButtons))
        return builder.toString()
    }
}
