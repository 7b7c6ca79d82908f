package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 图形验证码检验接口请求Bean
 * @property randStr 随机字符
 * @property ticket 校验密钥
 * @property account 帐号
 * @property accountType 帐号类型
 * @property userId 用户ID
 * @property token 令牌
 */
data class ImageCaptchaVerifyRequestBean(
    val randStr: String,
    val ticket: String,
    val account: String,
    val accountType: Int,
    val userId: Long? = null,
    val token: String? = null
) : BaseApiRequestBean()
