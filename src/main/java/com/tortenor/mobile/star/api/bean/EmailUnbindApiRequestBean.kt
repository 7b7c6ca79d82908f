/*
 * Immutable request needing user id, token and captcha, in that constructor order.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class EmailUnbindApiRequestBean(
        val userId: Long,
        val token: String,
        val captcha: String
): BaseApiRequestBean()
