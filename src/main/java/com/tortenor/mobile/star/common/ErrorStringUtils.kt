/*
 * Builds a localized error text from the tortenor_account_default_error string resource, with the
 * message as the first format argument and the numeric code as the second.
 */
package com.tortenor.mobile.star.common

import com.tortenor.mobile.commonbase.utils.ContextUtils

class ErrorStringUtils {
    companion object {
        /**
         * Expects index 0 to be an Int code and index 1 a String message, as the ErrorCode arrays
         * hold them; other types throw ClassCastException, and shorter arrays throw an index
         * error. For example, (1001, "timeout") formats as ("timeout", 1001). The result is null
         * when no context exists.
         */
        fun getLocalErrorString(errorArray: Array<Any>): String? {
            var msg: String? = null
            val context = ContextUtils.get().context
            if (context != null) {
                val resources = context.resources
                if (resources != null) {
                    val string = resources.getString(R.string.tortenor_account_default_error)
                    msg = if (string != null) String.format(
                        string,
                        errorArray[1] as String,
                        errorArray[0] as Int
                    ) else null
                }
            }
            return msg
        }

        /**
         * Same pattern as getLocalErrorString but takes the code and message directly.
         */
        fun formatErrorString(code: Int, msg: String): String? {
            var result: String? = null
            val context = ContextUtils.get().context
            if (context != null) {
                val resources = context.resources
                if (resources != null) {
                    val string = resources.getString(R.string.tortenor_account_default_error)
                    if (string != null) {
                        result = String.format(string, msg, code)
                    }
                }
            }
            return result
        }
    }
}
