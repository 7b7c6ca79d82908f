package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 用户账号管理bean
 */
class UserCenterPwdUpdateBean(var pwd: String? = null, var captcha: String? = null, var userId: Long? = null, var idCardNo: String? = null,
                              var token: String? = null, var verifyType: Int = 1) : BaseApiRequestBean()
