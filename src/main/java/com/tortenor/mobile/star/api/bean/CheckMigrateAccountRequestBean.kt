/*
 * Data class pairing a required account and captcha; equality and hashing compare both values.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

data class CheckMigrateAccountRequestBean(
    val account: String,
    val captcha: String
) : BaseApiRequestBean()
