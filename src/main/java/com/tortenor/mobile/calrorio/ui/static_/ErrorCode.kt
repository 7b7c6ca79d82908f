/*
 * Integer error codes in a companion object; both four-digit and 104-prefixed six-digit forms
 * appear, such as 4033 and 104033, so a check must name the exact constant.
 */
package com.tortenor.mobile.calrorio.ui.static_

class ErrorCode {

    companion object {
        //未实名，请进行实名认证
        const val ALREADY_REAL_NAME = 104049
        //注销游戏未实名, 不允许申请注销，请先进行实名认证
        const val ACCOUNT_DELETE_CODE_4117 = 4117
        //账号登录信息失效，请重新登录
        const val ACCOUNT_LOGININFO_OVERDUE = 4033
        //账号tokent失效，请重新登录
        const val ACCOUNT_TOKEN_OVERDUE = 4032

        const val ACCOUNT_REFRESH_TOKEN_OVERDUE = 104033  //刷新token无效

        const val  ACCOUNT_NEED_IMAGE_VERIFY = 104204 //自动登录的token失效，需要图形验证码

        //图形验证码验证失败
        const val ACCOUNT_IMAGE_VERIFY_FAILED_AND_RETRY=104205

    }
}
