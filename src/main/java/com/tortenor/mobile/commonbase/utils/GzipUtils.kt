/*
 * Gzip-compresses byte arrays or streams, and decompresses a gzip stream back into one byte array,
 * all in memory with 1024-byte buffers. compress wraps the array in in-memory streams and hands
 * them to compressInputStream. Its output is complete only after that method finishes and closes
 * the gzip stream.
 */
package com.tortenor.mobile.commonbase.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class GzipUtils {

    companion object {
        /**
         * Description：压缩字节数组
         * @param data
         * @return
         * @throws IOException
         */
        @Throws(IOException::class)
        @JvmStatic
        fun compress(data: ByteArray): ByteArray {
            val `is` = ByteArrayInputStream(data)
            val os = ByteArrayOutputStream()
            compressInputStream(`is`, os)
            val compressByte = os.toByteArray()
            os.flush()
            os.close()
            `is`.close()
            return compressByte
        }

        /**
         * Description：压缩inputStream流的信息
         * @param input
         * @param os
         * @throws IOException
         */
        @Throws(IOException::class)
        @JvmStatic
        fun compressInputStream(input: InputStream, os: OutputStream) {
            val gzip = GZIPOutputStream(os)
            val buf = ByteArray(1024)
            var num: Int
            while (input.read(buf, 0, buf.size).also { num = it } != -1) {
                gzip.write(buf, 0, num)
            }
            gzip.finish()
            // Closing the gzip wrapper also closes the caller's OutputStream, so nothing more can
            // be written to it afterwards.
            gzip.close()
        }

        /**
         * Description：解压字节流
         * @param input
         * @return
         * @throws IOException
         */
        @Throws(IOException::class)
        @JvmStatic
        fun umcompress(input: InputStream): ByteArray {
            // The constructor reads the gzip header at once, so input that is not gzip fails here
            // with an IOException. The input stream is left open.
            val unGzip = GZIPInputStream(input)
            var allByte = ByteArray(0)
            val buffer = ByteArray(1024)
            while (true) {
                val offset = unGzip.read(buffer)
                if (offset < 0) {
                    break
                }
                // Each chunk reallocates and copies the whole result. Reads of 1024, 1024 and 300
                // bytes give arrays of 1024, 2048 and 2348 bytes.
                val newAllByte = ByteArray(allByte.size + offset)
                if (allByte.isNotEmpty()) System.arraycopy(allByte, 0, newAllByte, 0, allByte.size)
                System.arraycopy(buffer, 0, newAllByte, allByte.size, offset)
                allByte = newAllByte
            }
            return allByte
        }
    }

}
