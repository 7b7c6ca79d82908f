/*
 * Result of a QR login status query, where status is expected to be one of the four companion
 * constants.
 */
package com.tortenor.mobile.star.common.eneity

class QrCodeQueryInfo {
    companion object {
        const val STATUS_NO_SCAN = 0
        const val STATUS_SCANNED_NO_CONFIRM = 1
        const val STATUS_SCANNED_LOGIN = 2
        const val STATUS_SCANNED_CANCEL = 3
    }

    /**
     * 扫码登录返回状态
     * 0:未扫码（等待扫码）1：已扫码未确认登录（等待确认）2：确认登录（登录成功）3：取消登录
     */
    var status: Int = 0
    var desc: String? = null
    /**
     * Carries user info and stays null unless filled.
     */
    var loginResponse: StarUserInfo? = null
}
