/*
 * Answers host-level questions: which environment name to report, whether logging is on, which
 * debug level applies, and the device id from AppLog. The debug level is computed once and cached,
 * with debug mode taking priority over an optional flag file in the app's external files
 * directory. The device id is pushed into the app-log header, and an atomic flag stops further
 * reports after the first one.
 */
package jaldalix.common.host

import android.content.Context

import com.apm.applog.AppLog
import com.bytedance.common.utility.io.IOUtils
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object HostInfo {

    /**
     * Sentinels for the cached level: UNSET means not yet computed and NOT_FOUND means no usable
     * level; both are negative, so they fail the >= 0 check in isLogEnabled.
     */
    private const val UNSET = -2
    private const val NOT_FOUND = -1
    private var cachedDebugLevel = UNSET

    private val didReported = AtomicBoolean(false)

    private const val DID_HEADER_KEY = "apm_insight_did"

    fun getEnvironmentName(context: Context): String {
        if (AppInfoUtil.isLocalTest(context)) {
            return "local_test"
        }
        return "osdk"
    }

    fun isLogEnabled(context: Context): Boolean {
        // The cached level is either -1 or a value from 2 to 7, so this is true only for debug
        // mode, a valid flag file, or when isLocalTest reports true.
        if (readDebugLevel(context) >= 0 || AppInfoUtil.isLocalTest(context)) {
            return true
        }
        return false
    }

    fun readDebugLevel(context: Context): Int {
        if (cachedDebugLevel != UNSET) {
            return cachedDebugLevel
        }
        val common = CommonCoreData.getInstance()
        val config = common.config
        if (config.debugMode) {
            cachedDebugLevel = 2
            return cachedDebugLevel
        } else {
            var streamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                val dir = context.getExternalFilesDir(null)
                val flagFile =
                    File(dir, "jaldalix_debug${HostSettings.getInstance().config.fileSuffix}")
                // For example, a missing file, or a directory with that name, caches -1 without
                // any read.
                if (!flagFile.isFile || !flagFile.exists()) {
                    cachedDebugLevel = NOT_FOUND
                    return cachedDebugLevel
                }
                streamReader = InputStreamReader(FileInputStream(flagFile))
                reader = BufferedReader(streamReader)
                val line = reader.readLine()
                // A first line of "3" caches 3. A line of "9" or "1" falls past this check, and
                // text that does not parse lands in the catch; both end at NOT_FOUND below.
                val debugLevel = line.toInt()
                if (debugLevel >= 2 && debugLevel <= 7) {
                    cachedDebugLevel = debugLevel
                    return cachedDebugLevel
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                IOUtils.close(streamReader)
                IOUtils.close(reader)
            }
            cachedDebugLevel = NOT_FOUND
            return cachedDebugLevel
        }
    }

    /**
     * 给 header 补充 did 信息。
     */
    fun reportDidToHeader() {
        //已上报
        if (didReported.get()) {
            return
        }
        // Returning before the flag is set leaves it false, so a later call tries again once the
        // id is available.
        val did = AppLog.getInstance(234224.toString())?.did
        if (StringUtil.isNullOrEmpty(did)) {
            return
        }
        did?.let {
            val map = HashMap<String, Any>()
            map[DID_HEADER_KEY] = it
            ServiceManager
                .getService(IAppLogService::class.java)
                ?.setHeaderInfo(map)
            didReported.set(true)
        }
    }

    fun getDid(): String {
        // Returns an empty string when there is no AppLog instance or it has no id yet.
        return AppLog.getInstance(234224.toString())?.did ?: ""
    }
}
