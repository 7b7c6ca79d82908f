package com.tortenor.mobile.gamesdk.frame.api.request

/**
 * 功能描述：老SDK迁移新SDK账号 找回用户请求参数
 */
data class MigrateFindUserRequestBean(
        /** 老SDK的登录code  */
        val code: String,
        /** 老SDK的渠道id */
        val fromChannelId : String
): ApiRequestBean()
