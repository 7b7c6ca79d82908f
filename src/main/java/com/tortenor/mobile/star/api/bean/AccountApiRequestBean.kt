/*
 * Holds nullable account, password and captcha fields, each null until the caller sets it.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class AccountApiRequestBean: BaseApiRequestBean() {

    var account: String? = null
    var pwd: String? = null
    var captcha: String? = null

}
