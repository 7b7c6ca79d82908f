/*
 * Carries a non-null user id and token, both required and fixed at construction.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class UserCenterCheckCanbeChangeAccountBean(val userId: Long, val token: String) : BaseApiRequestBean()
