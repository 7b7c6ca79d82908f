package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 授权登陆
 */
class QrCodeLoginSureRequestBean : BaseApiRequestBean() {
    /**
     * 用户id
     */
    var userId: Long? = null

    /**
     * 二维码
     */
    var qrCode: String? = null

    /**
     * 二维码对应临时token
     */
    var tempToken: String? = null

    /**
     * 授权方式
     */
    var loginType: Int = 0
}
