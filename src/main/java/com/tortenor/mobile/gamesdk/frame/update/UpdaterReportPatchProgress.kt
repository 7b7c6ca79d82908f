/*
 * Passes the byte counts to the listener, narrowing the Long length to Int.
 */
package com.tortenor.mobile.gamesdk.frame.update

internal fun reportPatchProgress(listener: Updater.DownloadListener, total: Int, length: Long) {
    listener .onProgressUpdate(total, length.toInt())
}
