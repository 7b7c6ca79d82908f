/*
 * Turns millisecond values into text, either an elapsed duration in clock style or a date and time
 * in the device time zone.
 */
package com.tortenor.mobile.video.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun formatDuration(timeMillis: Long): String {
        val second = timeMillis / 1000 % 60
        val minute = timeMillis / 1000 / 60 % 60
        val hour = timeMillis / 1000 / 3600
        // The hour field appears only when it is nonzero: 3725000 ms gives 1:02:05, while 65000 ms
        // gives 01:05.
        val timeString = if (hour != 0L) {
            String.format("%d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
        return timeString
    }

    fun formatDate(timeMillis: Long): String {
        // Uses three spaces between the date and the time.
        val format = SimpleDateFormat("yyyy/MM/dd   HH:mm:ss", Locale.CHINA)
        val date = Date(timeMillis)
        return format.format(date)
    }
}
