package com.tortenor.mobile.gamesdk.frame.api.request

import com.tortenor.mobile.gamesdk.frame.eneity.ExtArgs

/**
 * MP 登陆验证参数
 */
class LoginVerifyRequestBean() : ApiRequestBean() {

    /** 用户ID  */
    var userId : String? = null

    /** token */
    var token : String? = null

    /** 扩展参数 */
    var extArgs: ExtArgs? = null
}
