/*
 * Mutable init response grouping channel info, business switches, the privacy agreement version
 * and several behaviour flags read by callers.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

import com.tortenor.mobile.gamesdk.frame.eneity.BizSwitchInfo
import com.tortenor.mobile.gamesdk.frame.eneity.GameChannelInfo

class InitResultInfo {
    var gameChannel: GameChannelInfo? = null // 游戏渠道信息
    var bizSwitch: BizSwitchInfo?= null // 业务开关信息
    var privacyAgreementVersion: String? = null // 隐私协议版本
    var isIgnoreFileMissing: Boolean = false     // 是否忽略文件缺失
    var isUnsupportChangeVolume: Boolean = false // 是否不支持修改音量
    var crashReportTarget : Int = 1  // 1:crash sight;2:sentry;3.crash sight&sentry;


    /**
     * Named values for crashReportTarget, whose default of 1 equals TYPE_CRAHS_SIGHT.
     */
    companion object {
        const val TYPE_CRAHS_SIGHT : Int = 1
        const val TYPE_SENTRY : Int = 2
        const val TYPE_BOTH : Int = 3
    }
}
