/*
 * Mutable holder of one order's goods, player role, server and signing fields; every property is
 * nullable, and amount, currentLevel and roleVipLvl start at 0 instead of null.
 */
package com.tortenor.mobile.xingfan.pay.entity

class OrderInfo {
    var goodsDesc: String? = null
    var goodsId : String? = null
    var goodsName: String? = null
    var outOrderId: String? = null
    var payChannelId: Int? = null
    var userId: Long? = null
    var amount: Int? = 0
    var roleName: String? = null
    var roleId: String? = null
    var serverName: String? = null
    var serverId: String? = null
    var timestamp: String? = null

    var notifyUrl: String? = null
    var passBackParam: String? = null
    var currentLevel: Int? = 0
    var roleVipLvl: Int? = 0
    var sign: String? = null
    var productId: String? = null
}
