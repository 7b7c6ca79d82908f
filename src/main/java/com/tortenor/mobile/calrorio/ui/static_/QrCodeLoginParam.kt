/*
 * Bundle keys and result codes for QR code login; the confirm-step codes are four-digit 41xx
 * values, while the manual-login code uses the six-digit 104100 form.
 */
package com.tortenor.mobile.calrorio.ui.static_

class QrCodeLoginParam {

    companion object {
        //key
        const val QR_CODE = "qrCode"
        const val QR_CODE_TOKEN = "qrCodeToken"

        //code
        const val QR_CODE_LOGIN_SURE_ERROR_INVALID = 4100 //二维码无效
        const val QR_CODE_LOGIN_SURE_ERROR_BAND_INFO_NULL = 4101 //绑定信息为空，可能是二维码先扫没有通过web端登录sdk
        const val QR_CODE_LOGIN_SURE_ERROR_TOKEN_EXPIRE = 4103 //token expire


        const val QR_CODE_MANUAL_LOGIN_ERROR_INVALID = 104100 //二维码登录错误

    }

}
