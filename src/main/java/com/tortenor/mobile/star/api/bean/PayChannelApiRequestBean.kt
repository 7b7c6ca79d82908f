package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * 获取支付渠道
 */
class PayChannelApiRequestBean : BaseApiRequestBean(){
    /**
     * 用户id
     */
    var userId : Long? = null
}
