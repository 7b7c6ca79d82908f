package jaldalix.optional.aweme

import android.util.Log

/**
 * Log output of the aweme module, callable as `SdkLogger.log` or `SdkLogger.instance.log`.
 */
object SdkLogger {

    private const val TAG = "AwemeSdk"

    val instance: SdkLogger
        get() = this

    fun log(content: String) {
        Log.d(TAG, content)
    }
}
