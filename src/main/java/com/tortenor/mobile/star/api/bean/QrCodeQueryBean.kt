/*
 * Holds one nullable QR code string for a query request.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class QrCodeQueryBean : BaseApiRequestBean() {
    var qrCode: String? = null
}
