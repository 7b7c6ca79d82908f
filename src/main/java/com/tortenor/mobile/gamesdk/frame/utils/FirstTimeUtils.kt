/*
 * Decides once per process whether this is the app's first launch, using a persisted
 * flash_page_loading flag in DataTrackManager, and caches the answer for isFirstTimeOpenApp.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.datatrack.DataTrackManager

object FirstTimeUtils {

    /**
     * 是否第一次打开应用
     */
    private val isFirstTimeOpenApp : Boolean = checkFirstTimeOpenApp()

    fun isFirstTimeOpenApp() = isFirstTimeOpenApp

    /**
     * 检查是否是首次打开应用
     */
    private fun checkFirstTimeOpenApp(): Boolean{
        val flag = DataTrackManager.get().getFirstTimeFlag("flash_page_loading")
        var isFiestTime = false
        if (flag) {
            isFiestTime = false
        } else {
            // The flag is written at the first check, so the cached value stays true for this
            // process while later launches read false.
            DataTrackManager.get().setFirstTimeFlag("flash_page_loading",true)
            isFiestTime = true
            TortenorLogger.log("is_first_time = true")
        }
        return isFiestTime
    }
}
