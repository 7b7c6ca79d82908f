package com.tortenor.mobile.commonbase.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 digests as 32-character lowercase hex.
 */
object MD5Utils {

    /**
     * Hashes the UTF-8 bytes of the text. Null gives "".
     */
    @JvmStatic
    fun getMD5(text: String?): String {
        if (text == null) {
            return ""
        }
        val digest = MessageDigest.getInstance("MD5")
        return toHex(digest.digest(text.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Hashes the file content. Null when the file is missing, not a file or cannot be read.
     */
    @JvmStatic
    fun getFileMD5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            toHex(digest.digest())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xFF
            if (v < 0x10) {
                sb.append('0')
            }
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }
}
