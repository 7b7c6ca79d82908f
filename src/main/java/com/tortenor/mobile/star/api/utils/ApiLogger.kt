/*
 * Module-tagged logging helpers: each one forwards its messages to TortenorLogger under the
 * "star-api" tag. This happens only when the SDK local config enables logging, so calls are silent
 * otherwise.
 */
package com.tortenor.mobile.star.api.utils

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

fun logd(vararg messages: String) {

    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.dInModule("star-api", *messages)
    }
}

fun loge(vararg messages: String) {

    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.eInModule("star-api", *messages)
    }
}

fun logw(vararg messages: String) {

    if (BaseSdkLocalConfig.get().isLog) {
        TortenorLogger.wInModule("star-api", *messages)
    }
}
