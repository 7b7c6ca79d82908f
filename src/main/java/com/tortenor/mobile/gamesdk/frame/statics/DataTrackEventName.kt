/*
 * Event names for data tracking: a first-time flag and flash page loading.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class DataTrackEventName {
    companion object {
        const val IS_FIRST_TIME: String = "is_first_time"
        const val TRACK_FLASH_PAGE: String = "flash_page_loading"
    }
}
