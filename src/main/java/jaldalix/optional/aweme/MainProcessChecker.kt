/*
 * Decides whether the app runs in its main process and caches the answer. isMainProcess finds the
 * current process name once: first from ActivityManager's running-process list matched by pid,
 * then from /proc/<pid>/cmdline if nothing matched or the lookup threw. The process counts as main
 * only when its name is non-null, has no ':' and equals the package name.
 */
package jaldalix.optional.aweme

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

object MainProcessChecker {

  /**
   * Setting it to null through setCachedMainProcess makes the next isMainProcess call check again.
   */
  private var cachedMainProcess: Boolean? = null // 是否是主进程，null未检测的情况

  fun setCachedMainProcess(value: Boolean?) {
    cachedMainProcess = value
  }

  fun getCachedMainProcess(): Boolean? {
    return cachedMainProcess
  }

  fun isMainProcess(context: Context): Boolean {

    if (cachedMainProcess == null) {
      // Locks on the given context, so only calls that pass the same context object wait for each
      // other.
      synchronized(context) {
        if (cachedMainProcess == null) {
          val curProcessName: String? = getCurrentProcessName(context)
          SdkLogger.log("curProcessName=$curProcessName")
          // For package "pkg", the name "pkg" gives true, while "pkg:remote" or a null name gives
          // false.
          cachedMainProcess = curProcessName != null
            && !curProcessName.contains(":")
            && curProcessName == context.packageName
        }
      }
    }

    return cachedMainProcess ?: throw NullPointerException()

  }

  private fun getCurrentProcessName(context: Context): String? {
    try {
      val pid: Int = android.os.Process.myPid()
      val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // If this list is null, the loop throws, and the catch sends control to the /proc fallback.
      for (appProcess in activityManager.runningAppProcesses) {
        if (appProcess.pid == pid) {
          return appProcess.processName
        }
      }
    } catch (e: Exception) {
      SdkLogger.log("getCurProcessName error, e=" + Log.getStackTraceString(e))
    }
    // Fall back to reading the process name from /proc
    return readProcessNameFromProc()
  }

  private fun readProcessNameFromProc(): String? {
    var cmdlineReader: BufferedReader? = null
    try {
      var procName = ""
      val pid: Int = android.os.Process.myPid()
      // ISO-8859-1 turns each byte into exactly one char.
      cmdlineReader = BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/cmdline"), "iso-8859-1"))
      val builder = StringBuilder()
      var c = cmdlineReader.read()
      // cmdline is NUL-terminated; stop at the first NUL or end of stream
      while (c > 0) {
        builder.append(c.toChar())
        c = cmdlineReader.read()
      }
      procName = builder.toString()
      return procName
    } catch (th: Throwable) {
      // On any failure, the method falls through and returns null.
      log("getCurProcessNameFromProc error, e=" + Log.getStackTraceString(th))
    } finally {
      if (cmdlineReader != null) {
        try {
          cmdlineReader.close()
        } catch (e: Exception) {
          log("getCurProcessNameFromProc, cmdlineReader.close() error, e=" + Log.getStackTraceString(e))
        }
      }
    }
    return null
  }

  private fun log(s: String) {
    SdkLogger.log(s)
  }

}
