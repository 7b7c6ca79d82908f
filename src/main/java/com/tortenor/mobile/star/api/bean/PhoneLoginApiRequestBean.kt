/*
 * Holds account, captcha and reactivate flag for phone login; all start null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class PhoneLoginApiRequestBean : BaseApiRequestBean() {
    var account: String? = null
    var captcha: String? = null
    var reactivate: Boolean? = null
}
