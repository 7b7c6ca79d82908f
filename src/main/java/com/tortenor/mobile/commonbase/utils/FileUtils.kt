/*
 * Small file helpers that check whether a file exists, take the extension after the last dot, copy
 * an asset into a directory, create directories and rename files. Renaming refuses a missing
 * source or an existing target. Failures come back as false or an empty string rather than
 * exceptions. The exception is saveFileFromAssets, which throws NullPointerException when there is
 * no context.
 */
package com.tortenor.mobile.commonbase.utils

import android.text.TextUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileUtils {


    companion object {
        /**
         * 检测本地文件是否存在
         * @param filePath 文件路径
         * @return
         */
        fun isFileExists(filePath: String?): Boolean {
            return if (filePath.isNullOrEmpty()) {
                false
            } else {
                val file = File(filePath)
                // Directories and other non-regular entries count as not existing.
                file.exists() && file.isFile
            }
        }

        fun getFileNameWithSuffix(filePath: String?):String {
            return if (TextUtils.isEmpty(filePath)) {
                ""
            } else {
                val fileName = filePath!!
                // Returns only the text after the last dot, not the name. "a/b.tar.gz" gives "gz",
                // and a path with no dot gives "".
                val lastIndexOf: Int = fileName.lastIndexOf(".")
                (if (lastIndexOf == -1) "" else filePath.substring(lastIndexOf + 1))
            }
        }

        fun saveFileFromAssets(savePath: String, assetPath: String, fileName: String): Boolean {
            try {
                // The asset is looked up as assetPath/fileName and written to savePath/fileName. A
                // null context throws NullPointerException from !!, which the IOException handler
                // does not catch.
                val inputStream: InputStream =
                    ContextUtils.get().context?.assets?.open("$assetPath/$fileName")!!
                inputStream.use {
                    val filePath = File(savePath)
                    // Missing target directories are created first. The mkdirs result is not
                    // checked, so a failure shows up as an IOException from FileOutputStream.
                    if (!filePath.exists()) {
                        filePath.mkdirs()
                    }
                    FileOutputStream("$savePath/$fileName").use { fileOutputStream ->
                        val tempByte = ByteArray(1024)
                        var byteRead: Int
                        // Copies in 1024-byte chunks until read returns -1 at end of stream. An
                        // existing file at the target is overwritten.
                        while ((inputStream.read(tempByte).also { byteRead = it }) > 0) {
                            fileOutputStream.write(tempByte, 0, byteRead)
                        }
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        inputStream.close()
                        return true
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 创建目录
         * @param path
         * @return
         */
        @Throws(SecurityException::class)
        fun mkdirs(path: File): Boolean {
            if (path.isDirectory) {
                // If it exists, we're done.
                return true
            }
            try {
                // If it can be created, we're done.
                if (path.mkdirs()) {
                    return true
                }
            } catch (ignore: SecurityException) {
                // If the mkdirs threw from inside the VM, ignore.
            }
            // At best, it returns false. Check explicitly.
            return path.isDirectory
        }

        /**
         * 文件重命名
         * @param oldFilePath 文件原始路径
         * @param newFilePath 文件新路径路径
         * @return 成功:true 失败:false
         */
        fun renameFile(oldFilePath: String, newFilePath: String): Boolean {
            val oldFile = File(oldFilePath)
            val newFile = File(newFilePath)

            // 检查原文件是否存在，如果不存在则直接返回false
            if (!oldFile.exists()) {
                println("旧文件不存在: $oldFilePath")
                return false
            }

            // 检查新文件名对应的文件是否已经存在，如果存在则直接返回false
            if (newFile.exists()) {
                println("新文件名已存在: $newFilePath")
                return false
            }

            // 执行重命名操作
            val success = oldFile.renameTo(newFile)

            // 根据重命名结果输出相应的日志
            if (success) {
                println("文件重命名成功: $newFilePath")
            } else {
                println("文件重命名失败")
            }

            return success
        }
    }
}
