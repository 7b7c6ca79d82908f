/*
 * Holds nullable user id, token and password; the user id is a String here.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class CellPhoneCreatePWdBean : BaseApiRequestBean(){
    //用户ID
    var userId:String?=null
    var token:String?=null
    // 手机密码
    var pwd:String?=null

}
