/*
 * Enum pairing each screen with an integer id and a string tag; ids run from 1 to 27 in
 * declaration order, with -1 kept for the unknown entry.
 */
package com.tortenor.mobile.calrorio.ui.static_

enum class FragmentId(val id: Int,val tag: String) {
    /**
     * Sentinel with id -1, outside the 1 to 27 range of the real entries.
     */
    UnKonw(-1, "UnKonw"),
    AutoLogin(1, "AutoLogin"),
    Index(2, "Index"),
    ManualLogin(3, "ManualLogin"),
    Register(4, "Register"),
    ChangePwd(5, "ChangePwd"),
    WelcomePage(6, "WelcomePage"),
    UserHistory(7, "UserHistory"),
    CreatePwd(8, "CreatePwd"),
    OnekeyLogin(9, "OnekeyLogin"),
    CaptchCodeTab(10, "CaptchCodeTab"),
    PwdTab(11, "PwdTab"),
    RealName(12, "RealName"),
    Minor(13, "Minor"),
    MinorPlayTimeOut(14, "MinorPlayTimeOut"),
    /**
     * Its tag is "MinorLimitLogin", not the constant name, so a lookup by tag must use that
     * string; every other tag equals its constant name.
     */
    MinorLimitLoginTime(15, "MinorLimitLogin"),
    MinorLoginTip(16, "MinorLoginTip"),
    UserCenterChangePwd(17, "UserCenterChangePwd"),
    UserCenterOldAccountVerify(18, "UserCenterOldAccountVerify"),
    UserCenterChangeNewAccount(19, "UserCenterChangeNewAccount"),
    UserCenterBindEmailWithPhonePreCheck(20, "UserCenterBindEmailWithPhonePreCheck"),
    UserCenterBindEmail(21, "UserCenterBindEmail"),
    UserCenterUnbindEmailWithPhonePreCheck(22, "UserCenterUnbindEmailWithPhonePreCheck"),
    UserCenterUnbindEmail(23, "UserCenterUnbindEmail"),
    MigrateRoleInfoConfirm(24, "MigrateRoleInfoConfirm"),
    MigrateBindAccount(25, "MigrateBindAccount"),
    MigrateRealName(26, "MigrateRealName"),
    MigrateProgress(27, "MigrateProgress");
}
