/*
 * Carries account, captcha, ID card number and ID card name as required immutable strings.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

data class MigrateRealNameRequestBean(val account: String, val captcha: String, val idCardNo: String, val idCardName: String) : BaseApiRequestBean()
