/*
 * Holds a nullable user id that starts at 0 rather than null, plus a nullable token.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class AccountDeleteConfrimApiRequestBean: BaseApiRequestBean() {

    var userId: Long? = 0
    var token: String? = null
}
