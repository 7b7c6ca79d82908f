/*
 * Mutable payment request carrying the role, amount, goods, order, callback and signing fields;
 * toString renders the whole object, nested role included, as JSON behind a tag.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

import com.google.gson.Gson

class GamePayInfo {


    var gameRoleInfo: GameRoleInfo? = null   /// 游戏角色信息

    var amount: Int? = 0        /// 支付金额

    var goodsId: String? = null        /// 商品ID

    var goodsName: String? = null      /// 商品名字

    var goodsDesc: String? = null      /// 商品描述

    var gameOrderId: String? = null    /// 游戏订单号CP订单号

    var passBackParam: String? = null   /// 游戏透传字段

    var notifyUrl: String? = null       /// 支付异步回调地址

    var timestamp: String? = null       /// 时间戳

    var sign: String? = null            /// 签名

    var productId: String? = null  ///直冲商品 id

    var extraParams: String? = null /// 支付附加参数

    override fun toString(): String {
        // A new Gson is built on every call, and with Gson's default settings null fields are left
        // out of the output.
        return "[GamePayInfo]  " + Gson().toJson(this)
    }
}
