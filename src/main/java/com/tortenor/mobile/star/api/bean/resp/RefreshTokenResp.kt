/*
 * Response holding a refreshed token and its expiresIn value, default 0.
 */
package com.tortenor.mobile.star.api.bean.resp

class RefreshTokenResp {

    /**name:token,description:用户token*/
    var token: String? = null

    /**name:expiresIn,description:token过期时间*/
    var expiresIn: Long = 0
}
