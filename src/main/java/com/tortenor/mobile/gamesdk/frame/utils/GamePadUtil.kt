/*
 * Reads two per-app system properties, named by the package name plus a _tv or _cloud suffix, by
 * running getprop as a child process and keeping the first line of its output. Both methods spawn
 * the process, read one line, then close the reader and destroy the process in a finally block, so
 * cleanup also runs when reading throws. Errors go to the crash reporter.
 */
package com.tortenor.mobile.gamesdk.frame.utils

import android.util.Log
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 检测当前设备是否是盒子/游戏机等非手机设备
 */
class GamePadUtil {

    companion object {

        /**
         * 通过Runtime.exec()执行 getprop ${PackageName}_tv，
         * 输出为"1"时认为是TV/手柄设备
         */
        fun isGamePad(): Boolean {
            // Only the exact text 1 yields true; a failure anywhere yields false after being
            // reported.
            return try {
                val context = ContextUtils.get().getContext()
                val packageName = context?.packageName
                val process = Runtime.getRuntime().exec("getprop ${packageName}_tv")
                val bufferedReader = BufferedReader(
                        InputStreamReader(process.inputStream)
                )
                // readLine returns null when getprop prints nothing, so an unset property compares
                // unequal to 1.
                val result: String? = try {
                    bufferedReader.readLine()
                } finally {
                    bufferedReader.close()
                    process.destroy()
                }
                Log.d("Calrorio GamePadUtil", "Runtime.getRuntime().exec(\"getprop \" + $packageName + \"_tv\") : $result")
                "1" == result
            }catch (e:Exception){
                CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
                false
            }
        }

        /**
         * 通过Runtime.exec()执行 getprop ${PackageName}_cloud，返回其输出
         * 如果输出为空，返回"0"
         */
        fun isCloudGaming(): String {
            // Stays 0 when the property is unset or empty or any step throws; otherwise it becomes
            // the first output line as read.
            var result = "0"
            try {
                val context = ContextUtils.get().getContext()
                val packageName = context?.packageName
                val process = Runtime.getRuntime().exec("getprop ${packageName}_cloud")
                val bufferedReader = BufferedReader(
                        InputStreamReader(process.inputStream)
                )
                val output = try {
                    bufferedReader.readLine()
                } finally {
                    bufferedReader.close()
                    process.destroy()
                }
                Log.d("Calrorio GamePadUtil", "Runtime.getRuntime().exec(\"getprop \" + $packageName + \"_cloud\") : $output")
                if (!output.isNullOrEmpty()){
                    result = output
                }
            }catch (e:Exception){
                CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
                e.printStackTrace()
            }
            return result
        }

    }
}
