/*
 * String constants holding the names of methods on the Unity side that native code calls back with
 * results, covering SDK events such as init, login, payment, sharing, NFC reads and device status
 * changes.
 */
package com.tortenor.mobile.gamesdk.unity

/**
 *
 * @Description 约定回调给Unity的回调方法名
 */
class UnityMethodName {
    /**
     * Each value is a compile-time constant copied into every call site that uses it, so callers
     * must be recompiled when one changes, and each string is passed as a method name, which makes
     * exact spelling and case significant.
     */
    companion object {
        const val NETWORK_STATUS_CALLBACK = "nativeNetworkStatusCallBack"//网络状态变化回调
        const val INIT_CALLBACK = "nativeInitCallBack"//初始化回调
        const val LOGIN_CALLBACK = "nativeLoginCallBack"//登录回调
        const val LOGOUT_CALLBACK = "nativeLogoutCallBack"//注销回调
        const val PAY_CALLBACK = "nativePayCallBack"//支付回调
        const val Exit_CALLBACK = "nativeExitCallBack"//退出回调
        const val RealName_CALLBACK = "nativeRealNameCallBack"//实名认证回调
        const val BATTERY_INFO_CALLBACK = "nativeBatteryInfoCallBack"//电量信息回调
        const val ScreenShot_CALLBACK = "nativeScreenShotCallBack" //截屏分享回调
        const val RecordVideo_CALLBACK = "nativeRecordVideoCallBack" //录屏分享回调
        const val SocialShare_CALLBACK = "nativeSocialShareCallBack" //社交平台分享回调
        const val ReadNfc_CALLBACK = "nativeReadNfcCallBack" //读取Nfc数据回调
        const val EarphoneStatusChange_CALLBACK =
            "nativeEarphoneStatusChangeCallBack"//耳机状态变化回调
        const val WindowsChange_CALLBACK = "nativeWindowsChangeCallBack"//窗口变化回调
        const val VistorUpGrade_CALLBACK = "nativeVistorUpGradeCallBack"//游客升级回调
    }
}
