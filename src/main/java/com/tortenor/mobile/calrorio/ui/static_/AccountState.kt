/*
 * Process-wide flag in the companion object marking a pending account deletion request.
 */
package com.tortenor.mobile.calrorio.ui.static_

class AccountState {

    companion object{
        //是否已经申请删除账号
        var isDelete = false
    }

}
