/*
 * Carries user id, order id and token for a pay result request; each starts null until set.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class PayResultApiRequestBean : BaseApiRequestBean() {
    /**
     * 用户id
     */
    var userId : Long? = null

    /**
     * 订单id
     */
    var orderId : String? = null

    /**
     * token
     */
    var token : String? = null
}
