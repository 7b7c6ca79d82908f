/*
 * Room entity for real-name details, in which @Ignore keeps msg out of the stored columns.
 */
package com.tortenor.mobile.star.common.eneity

import androidx.room.Entity
import androidx.room.Ignore

@Entity
class RealNameInfo(var needRealName:Boolean, var realNameStatus:Boolean, var adult:Boolean, var age:Int) {
    var idCardName: String? = null
    var idCardNo: String? = null
    @Ignore
    var msg: String? = null
}
