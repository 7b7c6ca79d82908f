/*
 * Keeps account and password private, and reactivate defaults to false when omitted.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

data class PwdLoginBean(private val account: String, private val pwd: String, private val reactivate: Boolean = false) : BaseApiRequestBean()
