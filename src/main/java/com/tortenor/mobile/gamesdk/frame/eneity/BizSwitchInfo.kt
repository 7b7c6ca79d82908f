/*
 * Two real-name switch flags, both false until something sets them.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

class BizSwitchInfo {

    var openRealNameWindow: Boolean = false /// 是否开启sdk实名弹窗

    var forceRealNameAuth: Boolean = false /// 是否强制实名

}
