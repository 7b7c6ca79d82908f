package com.tortenor.mobile.gamesdk.frame.api.request

/**
 * 上报抖音相关授权信息参数
 */
data class DouYinAuthRequestBean(
        /** 用户是否同意授权  */
        val agree : Boolean,
        /** 用户Id  */
        val userId : String,
        /** 用户口令  */
        val token : String,
        /** 抖音授权的用户信息json  */
        val extraJson : String
): ApiRequestBean()
