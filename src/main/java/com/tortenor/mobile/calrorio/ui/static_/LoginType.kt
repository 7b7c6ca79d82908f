package com.tortenor.mobile.calrorio.ui.static_

/**
 * Ids follow declaration order starting at 1. A new type should take the next free id.
 */
enum class LoginType (val id: Int) {
    Onekey(1),//一键登录
    CaptchaCode(2),//验证码登录
    Password(3),//密码登录
    Auto(4),//自动登录
    Vistor(5),//游客登录
    Register(6),//注册登录
    QRCode(7),//二维码登录
    DouYinMigrate(8);//抖音迁移 登录
}
