/*
 * Fetches a file's size in bytes from its URL with a HEAD request, so no body is downloaded, and
 * returns it from a suspend function; -1 means the size is unknown.
 */
package com.tortenor.mobile.gamesdk.frame.update

import java.net.HttpURLConnection
import java.net.URL

internal class FileSizeByUrlTask(private val apkUrl: String) : suspend () -> Long {
    override suspend fun invoke(): Long {
        return try {
            val url = URL(apkUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "HEAD"
            conn.connectTimeout = Updater.CONNECT_TIME_OUT
            conn.readTimeout = Updater.READ_TIME_OUT
            conn.connect()
            // Any status other than 200, a non-numeric length or an exception gives -1.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                conn.getHeaderField("Content-Length").toLongOrNull() ?: -1L
            } else {
                -1L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }
}
