/*
 * Wraps the key-value map returned by an Alipay payment call, picking out status, result and memo,
 * and formats them for logging.
 */
package com.tortenor.mobile.xingfan.pay.entity

class AlipayPayResult(rawResult: Map<String, String>) {
    private val RESULTSTATUS = "resultStatus"
    private val RESULT = "result"
    private val MEMO = "memo"

    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set



    init {
        //解析结果
        for (key in rawResult.keys) {
            if (key == RESULTSTATUS) {
                resultStatus = rawResult[key]
            } else if (key == RESULT) {
                result = rawResult[key]
            } else if (key == MEMO) {
                memo = rawResult[key]
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // A null field prints as null inside the braces.
        sb.append("resultStatus={").append(resultStatus).append("};")
        sb.append("memo={").append(memo).append("};")
        sb.append("result={").append(result).append("}")
        return sb.toString()
    }



}
