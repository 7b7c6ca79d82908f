package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

/**
 * Every field starts null except roleVipLvl and currentLevel, which default to 0, so unset levels
 * hold 0 rather than null.
 */
class PayOrderApiRequesetBean : BaseApiRequestBean() {
    //渠道id
    var payChannelId: Int? = null

    //金额
    var amount: Int? = null

    //商品Id
    var goodsId: String? = null

    //商品名称
    var goodsName: String? = null

    //商品描述
    var goodsDesc: String? = null

    //服务器Id
    var serverId: String? = null

    //服务器名称
    var serverName: String? = null

    //角色Id
    var roleId: String? = null

    //角色名称
    var roleName: String? = null

    //渠道商品id
    var productId: String? = null

    //支付Token
    var token: String? = null

    //外部订单id
    var outOrderId: String? = null

    //通知地址
    var notifyUrl: String? = null

    // 渠道标识
    var tradeType: String? = null

    //透传参数
    var passBackParam: String? = null

    //用户id
    var userId: Long? = null

    //时间戳
    var timestamp: String? = null

    //角色vip
    var roleVipLvl: Int? = 0

    //当前等级
    var currentLevel: Int? = 0

    /**
     * sign has no default and stays null until the caller assigns it.
     */
    var sign: String? = null
}
