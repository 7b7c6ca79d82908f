/*
 * Waits two seconds, reads the first line of a file as a URL and, if it is non-blank, passes it to
 * the manager's updateGame on the main dispatcher.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.commonbase.logcat.TortenorLogger

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 *
 * 差异更新url的任务
 */
class DiffUpdateUrlTask(private val diffUpdateFile: File, private val manager: GameSdkManagerImpl) {

    suspend fun run() {
        delay(2000)

        val url: String = try {
            // A missing, unreadable or empty file gives an empty string, and the blank check below
            // then ends the task.
            diffUpdateFile.bufferedReader().use { reader -> reader.readLine() ?: "" }
        } catch (e: Exception) {
            TortenorLogger.d("read url from diffUpdate error")
            e.printStackTrace()
            ""
        }
        if (url.trim().isBlank()) {
            return
        }

        withContext(Dispatchers.Main) {
            manager.updateGame(url)
        }
    }

}
