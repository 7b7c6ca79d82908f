/*
 * Mutable guest login request; identity starts null and userId starts at 0 until the caller
 * assigns them.
 */
package com.tortenor.mobile.star.api.bean

import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

class VistorLoginRequestBean : BaseApiRequestBean() {
    /**name:identity,description:注册的设备标识(游客自动升级为正式号需要该字段),required:true*/
    var identity: String? = null

    /**name:userId,description:游客的userId,required:true*/
    var userId: Long = 0
}
