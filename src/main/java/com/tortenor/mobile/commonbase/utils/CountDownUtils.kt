/*
 * Formats a second count as zero-padded minutes:seconds, showing 00:00 for zero or negative input;
 * minutes are not capped, so 3725 seconds gives 62:05.
 */
package com.tortenor.mobile.commonbase.utils

class CountDownUtils {
    companion object {
        fun getMinutesStr(seconds: Int): String {
            return when {
                seconds <= 0 -> "00:00"
                else -> {
                    val minutes = seconds / 60
                    val leftSeconds = seconds % 60
                    val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"

                    val leftSecondsStr = if (leftSeconds < 10) "0$leftSeconds" else "$leftSeconds"
                    "$minutesStr:$leftSecondsStr"
                }
            }
        }
    }
}
