/*
 * Maps the QR login confirm and cancel actions to types 1 and 2.
 */
package com.tortenor.mobile.calrorio.ui.static_

enum class QrCodeLoginType(val type: Int) {
    SURE(1),
    CANCEL(2)
}
