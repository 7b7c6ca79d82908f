package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 支付状态查询
 */
class PayStatusBean : BaseApiRequestBean() {

    /**
     * 用户id
     */
    var userId: Long? = null

    /**
     * 订单id
     */
    var orderId: String? = null

    /**
     * token
     */
    var token: String? = null

    /**
     * 支付状态
     */
    var status: Int? = 0
}
