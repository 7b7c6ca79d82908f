/*
 * Mutable order parameters that the caller fills field by field, on top of the inherited device
 * and app info. Numeric fields start at 0 and a few strings start empty, while ids, names, sign
 * and timestamp start null.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

/**
 * MP 提交/更新订单 参数
 */
class GamePayRequestBean() : ApiRequestBean() {

    /** 用户ID  */
    var userId : String? = null

    /** 角色ID   */
    var roleId : String? = null

    /** 角色名称   */
    var roleName : String? = null

    /** 角色等级 */
     var currentLevel: Int? = 0

    /** 角色vip等级 */
    var roleVipLvl: Int? = 0

    /**角色创建时间 */
    var roleEstablishTime: Long? = 0

    /**付费玩家角色类型 */
    var roleType: String? = ""

    /** 服务器ID   */
    var serverId : String? = null

    /** 服务器名称   */
    var serverName : String? = null

    /** 充值金额 */
    var amount: Int? = 0

    /** 商品Id   */
    var goodsId : String? = null

    /** 商品名称   */
    var goodsName : String? = null

    /** 商品描述   */
    var goodsDesc : String? = null

    /** 透传参数  */
    var passBackParam : String? = null

    /** 订单创建通知URL */
    var notifyUrl : String? = null

    /** 游戏货币赠送数量 */
    var giveCurrencyNum: Int? = 0

    /** 游戏币付费数量 */
    var paidCurrencyNum: Int? = 0

    /** 游戏币总数量 */
    var currencyNum: Int? = 0

    /** 用户通关进度 */
    var currentProgress: String? = ""

    /** 时间戳  */
    var timestamp : String? = null

    /** 签名  */
    var sign : String? = null

    /** 目标产品的 ID */
    var productId : String? = null

    /** 游戏订单ID */
    var gameOrderId : String? = null

    /** 接入方扩展字段 */
    var extraParams: String? = null

    /** 用户口令 */
    var token: String? = null

    /**
     * The output lists only some fields. Role creation time, role type, the three currency counts,
     * progress, extra params and token never appear in it.
     */
    override fun toString(): String {
        return "GamePayRequestBean(userId=$userId, roleId=$roleId, roleName=$roleName, currentLevel=$currentLevel, roleVipLvl=$roleVipLvl, serverId=$serverId, serverName=$serverName, amount=$amount, goodsId=$goodsId, goodsName=$goodsName, goodsDesc=$goodsDesc, gameOrderId=$gameOrderId, passBackParam=$passBackParam, notifyUrl=$notifyUrl, timestamp=$timestamp, sign=$sign, productId=$productId)"
    }

}
