/*
 * User center menu entries, each pairing an id from 1 to 7 with a drawable resource for its icon;
 * ACCOUNT_INFO has id 1 here, not the 2 it has in UserCenterEnum.
 */
package com.tortenor.mobile.calrorio.ui.static_

import com.tortenor.mobile.calrorio.ui.R

enum class UserCenterItemEnum (val id: Int,val icon:Int){
    ACCOUNT_INFO(1,R.drawable.calrorio_icon_account_info),
    REALNAME_INFO(2,R.drawable.calrorio_icon_realname_info),
    USER_HELP(3,R.drawable.calrorio_icon_user_help),
    PRIVACY_POLICY(4,R.drawable.calrorio_icon_privacy_policy),
    SELF_HELP(5,R.drawable.calrorio_icon_self_help),
    ACCOUNT_DELETE(6,R.drawable.calrorio_icon_account_delete),
    FAQ(7,R.drawable.calrorio_icon_faq);
}
