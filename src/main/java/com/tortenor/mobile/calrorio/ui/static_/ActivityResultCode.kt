/*
 * Request and result codes for activity results, grouped by flow; each flow's codes start at a
 * multiple of 1000 and count up from it, so 2000 pairs with 2001.
 */
package com.tortenor.mobile.calrorio.ui.static_

class ActivityResultCode {

    companion object {

        //修改密码
        const val CHANGE_PWD_REQUEST_CODE = 1000
        const val CHANGE_PWD_SUCCESS_RESULT_CODE = 1001

        //修改账号
        const val CHANGE_ACCOUNT_REQUEST_CODE = 2000
        const val CHANGE_ACCOUNT_SUCCESS_RESULT_CODE = 2001

        //用户注销
        const val ACCOUNT_DELETE_REQUEST_CODE = 3000
        const val ACCOUNT_DELETE_SUCCESS_RESULT_CODE = 3001
        const val ACCOUNT_DELETE_CHANNEL_RESULT_CODE = 3002
        //邮箱绑定
        const val EMAIL_BIND_REQUEST_CODE = 4000
        const val EMAIL_UNBIND_REQUEST_CODE = 4001

    }

}
