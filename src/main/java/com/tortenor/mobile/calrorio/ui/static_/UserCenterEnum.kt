/*
 * User center pages with ids 1 to 4, separate from UserCenterItemEnum ids.
 */
package com.tortenor.mobile.calrorio.ui.static_

enum class UserCenterEnum (val id:Int){
    USER_CENTER(1),
    ACCOUNT_INFO(2),
    REALNAME_INFO(3),
    PRIVACY_POLICY(4)
}
