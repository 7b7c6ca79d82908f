/*
 * Immutable request body for checking a new mobile number: userId, token, the new number and its
 * captcha, all required and non-null at construction.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class UserCenterVerifyNewMobileBean(
    /**name:userId,description:用户Id,required:true*/
    val userId: Long,
    /**name:token,description:用户token,required:true*/
    val token: String,
    /**name:newMobileNum,description:新手机号码,required:true*/
    val newMobileNum: String,
    /**name:captcha,description:验证码,required:true*/
    val captcha: String
) : BaseApiRequestBean()
