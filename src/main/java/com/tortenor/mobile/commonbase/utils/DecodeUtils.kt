package com.tortenor.mobile.commonbase.utils

/**
 * The byte-pair swap used by the HTTP body encoding. Swapping twice restores the input.
 */
object DecodeUtils {

    /**
     * Swaps bytes 0 and 1, 2 and 3, and so on, in place. A trailing odd byte stays where it is.
     */
    @JvmStatic
    fun swapEach2Bytes(bytes: ByteArray) {
        var i = 0
        while (i + 1 < bytes.size) {
            val tmp = bytes[i]
            bytes[i] = bytes[i + 1]
            bytes[i + 1] = tmp
            i += 2
        }
    }
}
