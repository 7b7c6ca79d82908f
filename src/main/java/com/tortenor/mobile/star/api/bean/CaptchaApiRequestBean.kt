/*
 * Immutable request with a required account; type defaults to 1, user id and token to null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class CaptchaApiRequestBean(
        val account: String,
        val type: Int = 1,
        val userId: Long? = null,
        val token: String? = null
): BaseApiRequestBean()
