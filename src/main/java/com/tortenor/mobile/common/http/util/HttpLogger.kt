package com.tortenor.mobile.common.http.util

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

/**
 * Logs only when BaseSdkLocalConfig enables it. TortenorLogger also checks its own isPrintLog, so
 * both switches must be on.
 */
fun logd(vararg messages: String) {
    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.dInModule("common-http", *messages)
    }
}

fun loge(vararg messages: String) {
    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.eInModule("common-http", *messages)
    }
}

fun logw(vararg messages: String) {
    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.wInModule("common-http", *messages)
    }
}
