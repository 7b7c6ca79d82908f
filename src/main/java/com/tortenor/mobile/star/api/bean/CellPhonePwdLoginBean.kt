package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 交割手机号登录api
  */

class CellPhonePwdLoginBean : BaseApiRequestBean(){
    /** 手机号 **/
    var cellphoneNo:String?=null
    /** 密码 **/
    var pwd:String?=null

}
