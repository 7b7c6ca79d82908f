/*
 * Pairs a numeric code from the companion constants with message and cause; toString prints the
 * code first, e.g. "[-10001]msg, null" when there is no cause.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

class AwemeAuthException(
    val code: Int,
    message: String?,
    cause: Throwable? = null
) : Throwable(message, cause) {

    companion object {
        const val UNKNOWN = -9999

        const val DELEGATE_NULL = -10001

        const val TOKEN_OR_UID_NULL = -10002

        const val TOKEN_INVALID = -10003

        const val SERVER_ERROR = -10004
    }

    override fun toString(): String {
        return "[$code]$message, ${cause?.toString()}"
    }
}
