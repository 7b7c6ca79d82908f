/*
 * Holds a nullable QR code string and an expiresIn value that is 60 unless set.
 */
package com.tortenor.mobile.star.common.eneity

class QrCodeCreateInfo {
    var qrCode: String? = null
    var expiresIn: Int = 60
}
