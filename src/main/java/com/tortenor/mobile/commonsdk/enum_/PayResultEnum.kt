package com.tortenor.mobile.commonsdk.enum_

/**
 *@Description:支付结果 code msg 一一对应
 */
enum class PayResultEnum(val code: Int, val msg: String) {
    /**
     * 支付完成
     */
    PAY_SUCCESS(200, "支付完成"),

    /**
     * 支付取消
     */
    PAY_CANCEL(901, "支付取消"),

    /**
     * 支付信息错误，调起支付失败
     */
    CHANNEL_ORDER_ERROR(902, "支付信息错误，调起支付失败"),

    /**
     * 支付错误
     */
    PAY_ERROR(903, "支付错误"),

    /**
     * 微信支付错误
     */
    PAY_ERROR_WECHAT(913, "微信支付错误"),

    /**
     * 支付宝支付错误
     */
    PAY_ERROR_ALIPAY(923, "支付宝支付错误"),

    /**
     * QQ支付错误
     */
    PAY_ERROR_QQ(933, "QQ支付错误"),

    /**
     * 订单取消
     */
    GAMESDK_ORDER_CANCEL(904, "订单取消"),

    /**
     * 获取支付渠道失败
     */
    PAY_CHANNEL_ERROR(905, "支付渠道获取失败"),

    /**
     * 微信未安装
     */
    PAY_WECHAT_NOT_INSTALLED(906, "未安装微信"),

    /**
     * qq未安装
     */
    PAY_QQ_NOT_INSTALLED(907, "未安装QQ");
}
