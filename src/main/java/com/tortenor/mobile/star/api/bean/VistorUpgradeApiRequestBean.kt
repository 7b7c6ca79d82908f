/*
 * Mutable request for upgrading a guest account, carrying captcha, device identity and optional
 * mobile; userId is nullable yet starts at 0 rather than null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class VistorUpgradeApiRequestBean : BaseApiRequestBean() {
    /**name:captcha,description:验证码,required:true*/
    var captcha: String? = null

    /**name:identity,description:设备标识，唯一标识,required:true*/
    var identity: String? = null

    /**name:mobile,description:手机号码,required:false*/
    var mobile: String? = null

    /**name:userId,description:媒体userId,required:true*/
    var userId: Long? = 0
}
