/*
 * Carries user id, token and activation code; user id is non-null with default 0, the others start
 * null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class UserActivateApiRequestBean : BaseApiRequestBean() {
    /**
     * 用户id
     */
    var userId: Long = 0

    /**
     * 用户token
     */
    var token: String? = null

    /**
     * 激活码
     */
    var code: String? = null
}
