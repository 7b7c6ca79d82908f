/*
 * Date helpers built on SimpleDateFormat with the China locale: a shared formatter, whole days
 * elapsed since a past timestamp, and formatting of a millisecond timestamp with a pattern the
 * caller gives.
 */
package com.tortenor.mobile.commonbase.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        @JvmStatic
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'Z", Locale.CHINA)
        @JvmStatic
        val singleDaySeconds = 24*60*60*1000

        fun blockDayFromPassToNow(passTime: Long): Int {
            val currentTime = System.currentTimeMillis()
            val diffTime = currentTime - passTime

            // Long division truncates toward zero, so 47 hours elapsed gives 1, and a future
            // passTime gives zero or a negative count.
            return ((diffTime / singleDaySeconds).toInt())
        }

        /**
         *
         * @param simpleDateFormat 日期格式，如：yyyyMMdd
         */
        fun timestampToSdf(timestamp: Long, simpleDateFormat: String): String {
            return SimpleDateFormat(simpleDateFormat, Locale.CHINA).format(Date(timestamp))
        }

        fun timestampToData(timestamp: Long): Date {
            return Date(timestamp)
        }
    }
 }
