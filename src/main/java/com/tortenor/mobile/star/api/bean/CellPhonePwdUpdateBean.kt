package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 *   手机号交割修改密码api
  */

class CellPhonePwdUpdateBean : BaseApiRequestBean(){
    /** 手机号码 **/
    var cellphoneNo:String?=null
    /** 验证类型 **/
    var verifyType:Int=1
    /** 邮箱 **/
    var email:String?=null
    /**	验证码(短信验证码或邮箱验证码)  **/
    var captcha:String?=null
    /**	身份证(验证方式为: 身份证时)	**/
    var idCardNo:String?=null
    /**	新密码 **/
    var pwd:String?=null
}
