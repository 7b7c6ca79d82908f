package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * All fields start null, unlike QrCodeLoginSureRequestBean, whose loginType defaults to 0.
 */
class QrCodeLoginTokenRequestBean : BaseApiRequestBean() {
    /**
     * 用户id
     */
    var userId: Long? = null

    /**
     * 二维码
     */
    var qrCode: String? = null

    /**
     * 用户token
     */
    var token: String? = null

    /** Setter forms of the fields, which callers use too. */
    @JvmName("userIdOf") fun setUserId(userId: Long?) { this.userId = userId }
    @JvmName("qrCodeOf") fun setQrCode(qrCode: String?) { this.qrCode = qrCode }
    @JvmName("tokenOf") fun setToken(token: String?) { this.token = token }
}
