/*
 * Implements Logger by forwarding each message at the matching level to android.util.Log under the
 * fixed tag "Luffy".
 */
package jaldalix.common.host

import android.util.Log

class LuffyLogger : Logger {
    override fun d(content: String) {
        Log.d("Luffy", content)
    }

    override fun e(content: String) {
        Log.e("Luffy", content)
    }

    override fun w(content: String) {
        Log.w("Luffy", content)
    }

    override fun v(content: String) {
        Log.v("Luffy", content)
    }
}
