/*
 * Holds nullable phone number, password and captcha, each null until the caller sets it.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class CellPhoneRegisterBean : BaseApiRequestBean(){
    /** 手机号码 **/
    var cellphoneNo:String?=null
    /** 密码**/
    var pwd:String?=null
    /** 验证码 **/
    var captcha:String?=null

}
