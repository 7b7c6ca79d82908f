/*
 * Request body whose firstOpen flag is read from FirstTimeUtils once, at the moment each instance
 * is constructed.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

import com.tortenor.mobile.gamesdk.frame.utils.FirstTimeUtils

class SdkInitRequestBean : ApiRequestBean() {
    var firstOpen: Boolean = FirstTimeUtils.isFirstTimeOpenApp()
}
