/*
 * Holds a refresh token and a non-null user id that defaults to 0.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class TokenRefreshApiRequestBean : BaseApiRequestBean() {
    var refreshToken: String? = null
    var userId: Long = 0
}
