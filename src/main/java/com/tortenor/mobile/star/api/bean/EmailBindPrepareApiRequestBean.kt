/*
 * Immutable request carrying an SMS captcha, an operation type code, user id and token, all
 * required.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class EmailBindPrepareApiRequestBean(
        val mobileCaptcha: String, // 验证码(短信验证码)
        val operationType: Int, // 操作类型
        val userId: Long,
        val token: String
): BaseApiRequestBean()
