/*
 * Keeps the relative endpoint paths of the account, phone, email, migration and payment services
 * as compile-time string constants. Callers pass one of them to HostManager.getAccountUrl or
 * getPayUrl, which insert it into the url_format resource pattern next to the chosen host. The
 * strings carry no host, query or version of the SDK, so the same path works for every runtime
 * environment that HostManager selects.
 */
package com.tortenor.mobile.star.common

/**
 * @desc   :url
 */
class ApiPath {
    /**
     * Every member is a const val, so Kotlin inlines the literal into each caller; changing a path
     * means recompiling the callers, not only this class.
     */
    companion object {
        //====================== 激活SDK ====================
        const val INIT = "/sdk/init"

        //====================== 账号中心 ====================
        /**
         * 刷新token
         */
        const val TOKEN_REFRESH = "/token/refresh"

        /**
         * 访客登录
         */
        const val VISITOR_LOGIN = "/visitor/login"

        /**
         * 访客升级
         */
        const val VISITOR_UPGRADE = "/visitor/upgrade"

        /**
         * 使用QQ/微信升级访客账号
         */
        const val VISITOR_UPGRADE_QQ = "/visitor/upgrade/qq"
        /**
         * The WeChat variant sits next to the QQ one and differs only in its last segment, so both
         * stay under the visitor upgrade prefix.
         */
        const val VISITOR_UPGRADE_WX = "/visitor/upgrade/wx"

        /**
         * 用户中心接口
         */
        const val ACCOUNT_USERCENTER = "/user-center"

        /**
         * 登陆接口
         */
        const val ACCOUNT_LOGIN = "/login/username"
        /**
         * The username, password, auto and mobile logins are separate paths; the server route is
         * picked by the constant the caller uses, not by a parameter.
         */
        const val PASSWORD_LOGIN = "/login/pwd"
        const val AUTO_LOGIN = "/login/autologin"
        const val MOBILE_LOGIN = "/mobile/login"


        /**
         * 其他登陆接口
         */
        const val QR_CODE_CREATE = "/qrcode/create"
        /**
         * The QR code paths share the /qrcode prefix; they are plain strings, and nothing here
         * enforces an order of calls between create, query, login and scan.
         */
        const val QR_CODE_QUERY = "/qrcode/query"
        const val QR_CODE_LOGIN_SURE = "/qrcode/login"
        const val QR_CODE_LOGIN_TOKEN = "/qrcode/scan"

        /**
         * These third-party login paths live under /thirdpartlogin, apart from the visitor upgrade
         * paths for the same providers.
         */
        const val THIRDPARTLOGIN_WEIXIN = "/thirdpartlogin/wxlogin"
        const val THIRDPARTLOGIN_QQ = "/thirdpartlogin/qqlogin"
        const val THIRDPARTLOGIN_WEIXIN_SIGNATURE = "/thirdpartlogin/wxsignature"

        /**
         * 注册接口
         */
        const val ACCOUNT_REGISTER = "/login/register"

        /**
         * 设置实名接口
         */
        const val REALNAME = "/user/realname"

        /**
         * 游戏账号数据
         */
        const val GAME_ACCOUNT_INFO = "/user/usergameinfo"

        /**
         * 激活码激活
         */
        const val USER_ACTIVATE = "/activationcode/active"

        /**
         * 删除账号 确认
         */
        const val ACCOUNT_DELETE_CONFIRM = "/user/delete/confirm"

        //====================== 手机号码相关接口 ====================/
        /**
         * 发送手机验证码
         */
        const val MOBILE_CAPTCHA = "/mobile/captcha"

        /**
         * 验证图形验证码
         */
        const val ACCOUNT_IMAGE_CAPTCHA_VERIFY = "/mobile/imageCaptcha/verify"

        /**
         * 一键登陆
         */
        const val CELLPHONE_ONEKEY_LOGIN = "/login/cellphone/onekey"

        /**
         * 更换手机号码、修改密码
         */
        const val CELLPHONE_NEW_VERIFY = "/user/v2/changemobileconfirm"
        /**
         * The v2 segment is part of the literal, so moving to another server revision means
         * editing these strings directly.
         */
        const val CELLPHONE_OLD_VERIFY = "/user/v2/changemobilecheckold"
        const val CHECK_CELLPHONE_CANBE_CHANGE = "/user/v2/changemobilecheckbefore"
        const val CELLPHONE_PASSWORD_CHANGE = "/pwd/v2/cellphone/modify"
        const val CELLPHONE_PASSWORD_CHANGE_PREPARE = "/pwd/v2/modify/prepare"


        /**
         * 手机号注册及密码设置
         */
        const val CELLPHONE_REGISTER = "/login/cellphone/register"
        const val CELLPHONE_PASSWORD_CREATE = "/pwd/cellphone/create"
        const val CELLPHONE_PASSWORD_UPDATE = "/pwd/v2/cellphone/update"
        const val CELLPHONE_PASSWORD_PREPARE = "/pwd/v2/cellphone/prepare"

        /**
         * 通过手机号码密码登陆
         */
        const val CELLPHONE_PASSWORD_LOGIN = "/login/cellphone"

        /**
         * 发送邮箱验证码
         */
        const val EMAIL_CAPTCHA = "/email/captcha/send"

        /**
         * 绑定邮箱
         */
        const val EMAIL_BIND_PREPARE = "/email/bind/prepare"
        const val EMAIL_BIND = "/email/bind"

        /**
         * 解绑邮箱
         */
        const val EMAIL_UNBIND_PRECHECK = "/email/unbind/pre-check"
        const val EMAIL_UNBIND = "/email/unbind"

        /**
         * 删除账号 身份证验证
         */
        const val ACCOUNT_DELETE_INCARD_VERIFY = "/user/delete/idcardvalidate"

        /**
         * 迁移历史账号
         */
        const val CHECK_MIGRATE_ACCOUNT = "/user/migrate/check-account"
        /**
         * One path covers both account creation and real-name binding for migration, while
         * CHECK_MIGRATE_ACCOUNT is a separate check path.
         */
        const val BIND_MIGRATE_AND_REAL_NAME = "/user/migrate/create-account-and-realname"

        //====================== 支付相关 ====================
        /**
         * 创建订单
         */
        const val PAY_TRADE_ORDER = "/pay/trade/order"

        /**
         * 查询交易状态
         */
        const val PAY_TRADE_RESULT = "/pay/trade/query/status"

        /**
         * 更新交易状态
         */
        const val PAY_TRADE_UPDATE_STATUS = "/pay/trade/update/status"

        /**
         * 查询支付方式
         */
        const val PAY_CHANNEL = "/common/payChannel/list"
    }
}
