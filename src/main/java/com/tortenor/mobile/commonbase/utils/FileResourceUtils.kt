/*
 * Reads files bundled in the APK assets, either as a directory listing, as one string for a whole
 * file, or as a list of lines. Read failures are caught and printed rather than thrown. After a
 * failure the string reader returns null and the list reader returns the lines it had collected.
 * Only the listing method lets IOException escape.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.text.TextUtils

import java.io.IOException
import java.util.ArrayList

open class FileResourceUtils {

    companion object {
        @Throws(IOException::class)
        fun getFileListFromAssets(context: Context, dirName: String): Array<String>? {
            return context.assets.list(dirName)
        }

        fun getFileStringFromAssets(context: Context, fileName: String): String? {
            if (TextUtils.isEmpty(fileName))
                return null

            var resultString: String? = null
            val builder = StringBuilder()
            try {
                val inputReader = context.resources.assets.open(fileName).reader()
                val reader = inputReader.buffered()
                var line: String?
                reader.use {
                    // readLine drops line terminators, so lines are joined with no separator and
                    // "a\nb" yields "ab". An empty file yields an empty string, not null.
                    while (reader.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                }
                resultString = builder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return resultString
        }

        fun getFileStringListFromAssets(context: Context, fileName: String): ArrayList<String> {
            val builder = ArrayList<String>()
            // An empty name gives an empty list, the same result as an empty file.
            if (TextUtils.isEmpty(fileName)) {
                return builder
            }
            try {
                val inputReader = context.resources.assets.open(fileName).reader()
                val reader = inputReader.buffered()
                var line: String?
                reader.use {
                    while (reader.readLine().also { line = it } != null) {
                        builder.add(line!!)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return builder
        }
    }
}
