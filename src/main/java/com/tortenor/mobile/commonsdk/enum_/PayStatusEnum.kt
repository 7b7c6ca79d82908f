package com.tortenor.mobile.commonsdk.enum_

/**
 *@Description:上报服务端的订单支付状态（/trade/update/status、/pay/trade/update/status 的 status 字段）
 *
 * The server's numbering is not recorded in this tree. The types are numbered from 1 like the
 * other enums here; 0 stays the request beans' default, meaning not set.
 */
enum class PayStatusEnum(val type: Int) {
    /**
     * 支付成功
     */
    SUCCESS(1),

    /**
     * 渠道支付取消
     */
    CHANNEL_CANCEL(2),

    /**
     * 游戏SDK订单取消
     */
    GAMESDK_CANCEL(3),

    /**
     * 支付失败
     */
    ERROR(4)
}
