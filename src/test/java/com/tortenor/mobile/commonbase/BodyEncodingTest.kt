/*
 * Checks the body codec's two parts: the in-place pair swap, where an odd final byte stays put,
 * and a full encode-decode round trip.
 */
package com.tortenor.mobile.commonbase

import com.tortenor.mobile.commonbase.utils.DecodeUtils
import com.tortenor.mobile.commonbase.utils.GzipUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The SDK server bodies' wire format: UTF-8 JSON, each byte pair swapped, then gzip. */
class BodyEncodingTest {

    @Test
    fun swapsEachPairAndLeavesAnOddLastByte() {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        DecodeUtils.swapEach2Bytes(bytes)
        assertArrayEquals(byteArrayOf(2, 1, 4, 3, 5), bytes)
    }

    @Test
    fun encodedBodyDecodesToTheSameJson() {
        val json = """{"gameId":1,"name":"星海"}"""
        // Encoding swaps then gzips, and the next line undoes it as ungzip then swap; the
        // multi-byte characters make swapped pairs straddle character boundaries.
        val wire = json.toByteArray(Charsets.UTF_8).also { DecodeUtils.swapEach2Bytes(it) }.let { GzipUtils.compress(it) }
        val back = GzipUtils.umcompress(wire.inputStream()).also { DecodeUtils.swapEach2Bytes(it) }
        assertEquals(json, String(back, Charsets.UTF_8))
    }
}
