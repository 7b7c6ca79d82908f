/*
 * Lists two customer service platforms, each pairing a numeric id with a platform string.
 */
package com.tortenor.mobile.costumerservice.static_

enum class CostumerService(val id: Int, val platform: String) {
    QIYU(1, "qiyu"),
    ZHICHI(2, "zhichi")
}
