/*
 * Holds the SDK's error definitions as shared constants, each a two-element array of an integer
 * code and a user-facing message.
 */
package com.tortenor.mobile.commonsdk.error

import kotlin.jvm.JvmField

/**
 * The class has no instance members, so callers reach the constants through the class name.
 */
class ErrorCode {

    companion object{


        // 网络连通性相关
        /**
         * 网络无法连接
         */
        @JvmField
        val ERROR_NO_NETWORK = arrayOf<Any>(10001,"网络无法连接，请稍后再尝试")

        // 根据业务逻辑分类

        /**
         * 登录失败，用户未同意隐私政策及用户协议
         */
        @JvmField
        val LGOIN_FAIL_NOSIGN_PROTOCOL = arrayOf<Any>(10002,"未同意隐私政策及用户协议")

        /**
         * 更新自动登录状态用户id为空
         */
        @JvmField
        val UPDATA_AUTOLOGIN_USERIDNULL = arrayOf<Any>(10003,"更新自动登录标识失败,用户ID为空")

        /**
         * 更新自动登录状态数据库异常
         */
        @JvmField
        val UPDATA_AUTOLOGIN_DBFAIL = arrayOf<Any>(10004,"更新自动登录标识失败,无法更新数据库")

        /**
         * 微信自动登录失败
         */
        @JvmField
        val WXLOGIN_FAIL = arrayOf<Any>(10005,"自动登录失败，请重新进行微信授权登录")

        /**
         * QQ自动登录失败
         */
        @JvmField
        val QQLOGIN_FAIL = arrayOf<Any>(10006,"自动登录失败，请重新进行QQ授权登录")

        /**
         * 未登录状态下点击登出按钮
         */
        @JvmField
        val LOGOUT_FAIL_NO_LOGIN = arrayOf<Any>(10007,"用户尚未登录，请勿进行登出操作")

        /**
         * http 响应为空或响应异常
         */
        @JvmField
        val HTTP_RESPONE_ERROR = arrayOf<Any>(10008,"服务器响应异常")

        /**
         * 服务器响应为空
         */
        @JvmField
        val HTTP_RESPONE_NULLDATA = arrayOf<Any>(10009,"服务器信息返回异常")

        /**
         * 登录接口返回信息解析失败
         */
        @JvmField
        val LOGIN_RESPONE_DATA_ERROR = arrayOf<Any>(10010,"服务器登录信息异常")

        /**
         * 操作取消
         */
        @JvmField
        val CANCLE = arrayOf<Any>(10011,"操作取消")

        /**
         * js出错
         */
        @JvmField
        val JS_ERROR = arrayOf<Any>(10012,"当前页面js功能无法启用")

        /**
         * 页面加载超时
         */
        @JvmField
        val WEB_LOAD_TIMEOUT = arrayOf<Any>(10013,"当前页面加载超时")

        /**
         * http 请求失败
         */
        @JvmField
        val HTTP_400 = arrayOf<Any>(10014,"网络连接错误，无法找到对应业务")

        /**
         * 无法连接到域名地址
         */
        @JvmField
        val HTTP_UNKNOWHOST = arrayOf<Any>(10015,"无法连接到域名地址")

        /**
         * 网络连接超时
         */
        @JvmField
        val HTTP_CONTECTTIMEOUT = arrayOf<Any>(10017,"网络连接超时，请稍后再试")

        /**
         * 未知网络异常
         */
        @JvmField
        val HTTP_UNKNOWERROR = arrayOf<Any>(10018,"未知网络异常，请稍后再试")

    }
}
