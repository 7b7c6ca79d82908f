/*
 * Builds a JSON object of account properties from a login verification result, filling every key
 * when it is constructed. A missing userInfo or field leaves that key out, because JSONObject.put
 * with a null value removes the mapping.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.gamesdk.frame.api.response.LoginVerifyResultInfo
import com.tortenor.mobile.gamesdk.frame.setting.SdkLocalConfig
import org.json.JSONObject

class AccountPropertiesJsonObject(
    private val verifyResultInfo: LoginVerifyResultInfo,
    private val impl: GameSdkManagerImpl
) : JSONObject() {
    init {
        put("account_id", verifyResultInfo.userInfo?.userId)
        put("is_pay_account", verifyResultInfo.userInfo?.isPayAccount)
        // account_type comes from getStarUserType only when a context exists and the channel id
        // equals "100". A null context or any other id uses getUserType.
        if (ContextUtils.get().context?.let { SdkLocalConfig.get().getXfChannelId(it) } == "100") {
            put("account_type", impl.getStarUserType())
        } else {
            put("account_type", impl.getUserType())
        }
        put("account_firstlogin_time", verifyResultInfo.userInfo?.firstJoinTime)
        put("account_register_time", verifyResultInfo.userInfo?.registerTime)
        put("account_tag", verifyResultInfo.userInfo?.accountTags)
    }
}
