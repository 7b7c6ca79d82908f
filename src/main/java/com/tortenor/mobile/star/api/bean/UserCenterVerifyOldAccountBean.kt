/*
 * Immutable request body for verifying the existing account; every field, including the numeric
 * verifyType, must be passed at construction because none has a default value.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class UserCenterVerifyOldAccountBean(
    /**name:userId,description:用户Id,required:true*/
    val userId: Long,
    /**name:token,description:用户token,required:true*/
    val token: String,
    /**name:captcha,description:验证码,required:true*/
    val captcha: String,
    /**name:idCardNo,description:身份证号,required:true*/
    val idCardNo: String,
    /**name:verifyType,description:(0：老手机号码，1：邮箱验证码) ,required:true*/
    val verifyType:Int
) : BaseApiRequestBean()
