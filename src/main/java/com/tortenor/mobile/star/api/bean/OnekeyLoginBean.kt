/*
 * Holds a nullable access token and reactivate flag for one-key login.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 一键登录请求bean
 */
class OnekeyLoginBean : BaseApiRequestBean() {
    var accessToken: String? = null
    var reactivate: Boolean? = null
}
