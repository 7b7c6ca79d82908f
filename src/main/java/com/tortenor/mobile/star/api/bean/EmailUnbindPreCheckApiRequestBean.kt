/*
 * Immutable request carrying only a required user id and token.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class EmailUnbindPreCheckApiRequestBean(
        val userId: Long,
        val token: String
): BaseApiRequestBean()
