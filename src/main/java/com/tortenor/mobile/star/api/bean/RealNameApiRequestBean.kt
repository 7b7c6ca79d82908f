/*
 * Holds user id, token, ID card name and ID card number; user id starts at 0L, the rest null.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class RealNameApiRequestBean : BaseApiRequestBean() {
    /**
     * 用户id
     */
    var userId : Long? = 0L

    /**
     * 用户token
     */
    var token : String? = null

    /**
     * 姓名
     */
    var idCardName : String? = null

    /**
     * 身份证号
     */
    var idCardNo : String? = null
}
