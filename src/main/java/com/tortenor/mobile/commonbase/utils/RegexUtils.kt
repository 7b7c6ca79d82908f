/*
 * Validates user-entered strings by matching the whole string against a fixed pattern: phone and
 * ID numbers, real name, account name, password, and image or video file names. Where a method
 * accepts null, null or empty input returns false before any pattern is used. Each call compiles
 * its pattern anew.
 */
package com.tortenor.mobile.commonbase.utils

import android.util.Log
import java.util.regex.Pattern

/**
 * 正则表达式工具
 */
class RegexUtils {

    companion object {

        /**
         * 判断手机号是否正确
         */
        fun assertPhoneNumber(phoneNumber: String?): Boolean {

            if (null == phoneNumber) {
                return false
            }
            // Any length other than 11 is rejected early. The pattern needs a 1, then a digit from
            // 3 to 9, then nine more digits, so 13912345678 passes and 12912345678 fails.
            if (phoneNumber.length != 11) {
                return false
            }
            val str = "^1[3456789]\\d{9}$"
            val p = Pattern.compile(str)
            val m = p.matcher(phoneNumber)
            return m.matches()
        }


        /**
         * 判断身份证号码是否正确
         */
        fun assertIdCardNumber(idCardNumber: String?): Boolean {

            if (idCardNumber.isNullOrEmpty()) {
                Log.d("tortenor", "idCardNumber is null")
                return false
            }

            // Accepts 15 digits, 18 digits, or 17 digits followed by X in either case. No checksum
            // or date is verified, so any 18 digits match.
            val regex =
                "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)" // 验证身份证（15位或18位数字）

            val p = Pattern.compile(regex)
            val m = p.matcher(idCardNumber)
            return m.matches()
        }
        /**
         * 判断真实姓名是否正确
         */
        fun assertIdCardName(realName: String?): Boolean {

            if (realName.isNullOrEmpty()) {
                return false
            }

            // Two to six characters, each in the range U+4E00 through U+9FA5; letters, spaces or
            // any other character fail.
            val regex =
                "(^[\\u4e00-\\u9fa5]{2,6}$)" // 验证真实姓名（2-6个中文）

            val p = Pattern.compile(regex)
            val m = p.matcher(realName)
            return m.matches()
        }

        /**
         * 判断用户账号是否为普通字符格式
         */
        fun assertAccountName(accountName: String?): Boolean {

            if (accountName.isNullOrEmpty()) {
                return false
            }

            // Only ASCII letters and digits, from 4 to 15 characters long.
            val regex =
                "(^[a-zA-Z0-9]{4,15}$)" // 验证用户名（4-15位数字、字母）

            val p = Pattern.compile(regex)
            val m = p.matcher(accountName)
            return m.matches()
        }

        /**
         * 判断是否符合正则
         */
        private fun assertString(string: String, regex: String): Boolean {

            // Whitespace-only input fails here, but whitespace around other input is kept for
            // matching.
            if ("".equals(string.trim())) {
                return false
            }

            val p = Pattern.compile(regex)
            val m = p.matcher(string)
            return m.matches()
        }

        /**
         * 判断密码是否符合规则
         */
        fun assertPassword(password: String): Boolean {
            // Allows 8 to 16 characters drawn from digits, letters and the listed symbols. The
            // three lookaheads reject strings made only of digits, only of letters or only of
            // symbols, so abcd1234 passes and 12345678 fails.
            val regex = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![!?:<>()@#\$%^&*,.;+=_-]+$)[\\da-zA-Z!?:<>()@#\$%^&*,.;+=_-]{8,16}$"
            return assertString(password, regex)
        }

        /**
         * 判断是否为图片资源
         */
        fun assertImage(imagePath: String): Boolean {
            // Case-insensitive; it needs at least one character before the final dot, and the name
            // must end in one of the listed extensions.
            val reg = "(?i).+?\\.(jpg|gif|bmp|png|jepg|JPG|GIF|BMP|PNG|JPEG)"
            return Pattern.matches(reg, imagePath)
        }

        /**
         * 判断是否为视频资源
         */
        fun assertVideo(videoPath: String): Boolean {
            val reg = "(?i).+?\\.(mp4|MP4)"
            return Pattern.matches(reg, videoPath)
        }
    }
}
