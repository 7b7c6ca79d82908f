/*
 * Every field is optional: email, user id and token default to null, and captchaType to 1.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class EmailCaptchaApiRequestBean(
        val email: String? = null,
        val captchaType: Int = 1,
        val userId: Long? = null,
        val token: String? = null
): BaseApiRequestBean()
