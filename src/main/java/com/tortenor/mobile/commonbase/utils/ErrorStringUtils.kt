/*
 * Builds localized error text by filling the tortenor_default_error string resource with a message
 * and a numeric code. Both methods return null when no context or resources are available.
 */
package com.tortenor.mobile.commonbase.utils

import com.tortenor.mobile.commonbase.R

class ErrorStringUtils {

    companion object {
        /**
         * 获取本地化信息
         */
        fun getLocalErrorString(errorArray: Array<Any>):String?
        {
            var errString:String? = null
            if(ContextUtils.get().context?.resources != null)
            {
                val resultTemplateString =
                    ContextUtils.get().context?.resources?.getString(R.string.tortenor_default_error)
                    ?: ""
                // Index 0 must be the Int code and index 1 the String message, or this throws
                // ClassCastException. They go to the template in message-then-code order, so
                // arrayOf(404, "Not Found") becomes format(template, "Not Found", 404).
                errString = String.format(resultTemplateString, errorArray[1] as String,errorArray[0] as Int)
            }

            return errString
        }

        fun formatErrorString(code: Int,msg: String):String? {
            var errString:String? = null
            if(ContextUtils.get().context?.resources != null)
            {
                val resultTemplateString =
                    ContextUtils.get().context?.resources?.getString(R.string.tortenor_default_error)
                        ?: ""
                errString = String.format(resultTemplateString, msg,code)
            }

            return errString
        }
    }
}
