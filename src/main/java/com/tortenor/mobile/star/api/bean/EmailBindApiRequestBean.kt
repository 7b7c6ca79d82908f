/*
 * Immutable request whose email, captcha, user id and token are all required and non-null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class EmailBindApiRequestBean(
        val email: String,
        val captcha: String,
        val userId: Long,
        val token: String
): BaseApiRequestBean()
