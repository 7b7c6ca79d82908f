/*
 * Extra keys that carry a pay result's code and message in intents.
 */
package com.tortenor.mobile.xingfan.pay

open class PayCodeMsg {
    companion object {
        const val PAY_CODE = "pay_code"
        const val PAY_MSG = "pay_msg"
    }

}
