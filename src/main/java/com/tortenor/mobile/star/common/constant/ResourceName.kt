/*
 * Holds the resource names of a URL format string and of the string arrays for the account and pay
 * domains, as const strings in a companion object.
 */
package com.tortenor.mobile.star.common.constant

class ResourceName {
    companion object {
        const val STRING_URL_FORMAT:String = "url_format"
        /**
         * Web账号域名
         */
        const val ARRAYSTRING_WEB_URL = "star_account_web"

        /**
         * xf账号域名
         */
        const val ARRAYSTRING_XF_ACCOUNT_URL = "xf_account_url"

        /**
         * sl账号域名
         */
        const val ARRAYSTRING_SL_ACCOUNT_URL = "sl_account_url"

        /**
         * xf支付域名
         */
        const val ARRAYSTRING_XF_PAY_URL = "xf_pay_url"

        /**
         * sl支付域名
         */
        const val ARRAYSTRING_SL_PAY_URL = "sl_pay_url"
    }
}
