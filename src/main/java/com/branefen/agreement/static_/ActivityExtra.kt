/*
 * Holds the intent extra keys and the request code that ProtocolUtils uses to launch
 * CommonWebActivity and pass it its settings.
 */
package com.branefen.agreement.static_

class ActivityExtra {
    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_CANCELABLE = "cancelable"
        const val EXTRA_TITLE_TEXT = "title_text"
        const val EXTRA_SURE_TEXT = "sure_text"
        const val REQUEST_CODE_WEB_VIEW = 17
        const val SHOW_AGREEMENT = "show_agreement"
        const val TORTENOR_IS_GAMEPAD = "tortenor_isGamePad"
    }
}
