/*
 * Login verification modes; id is the value stored in StarUserInfo.loginVerifyType.
 */
package com.tortenor.mobile.star.common.eneity

enum class VerifyType(val id:Int, val text:String){
    PHONE(1,"绑定手机+身份证号验证"),
    EMAIL(2,"绑定邮箱+身份证号验证")
}
