/*
 * Request body carrying captcha, media userId, optional ID card number and token to prepare a
 * password update; verifyType defaults to 1 when not set.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class UserCenterPwdUpdatePrepareBean(
    /**name:captcha,description:验证码,required:true*/
    var captcha: String? = null,
    /**name:userId,description:媒体userId,required:true*/
    var userId: Long? = null,
    /**name:idCardNo,required:false*/
    var idCardNo: String? = null,
    /**name:token,description:用户token,required:true*/
    var token: String? = null,
    var verifyType: Int = 1
) : BaseApiRequestBean()
