/*
 * Agreement and policy documents, each with an id, a hard-coded Chinese display name and a string
 * resource id; the link itself comes from resolving protocolUrlId with getString, so changing a
 * link means editing that resource rather than this enum.
 */
package com.tortenor.mobile.calrorio.ui.static_

import com.tortenor.mobile.calrorio.ui.R

enum class UserProtocolEnum (val id:Int,val protocolName:String,val protocolUrlId: Int){
    CONDITION_DESCRIPTION_PROTOCOL(1,"星河游戏账号注销条件说明",R.string.calrorio_accountdelete_conditions_description_url),
    AGREEMENT_DESCRIPTION_PROTOCOL(2,"星河游戏账号注销协议说明",R.string.calrorio_accountdelete_agreement_description_url),
    LOGOUT_PROTOCOL(3,"游戏账号注销协议",R.string.calrorio_accountdelete_agreement_url),
    IMPORTANT_NOTIFICATION(4,"星河游戏账号注销重要提示",R.string.calrorio_accountdelete_agreement_important_notification_url),
    PRIVACY_POLICY_PROTOCOL(5,"星河游戏个人信息及隐私保护政策",R.string.calrorio_privacypolicy_url),
    SERVICE_AGREEMENT_PROTOCOL(6,"星河游戏用户服务协议",R.string.calrorio_serviceagreement_url)
}
