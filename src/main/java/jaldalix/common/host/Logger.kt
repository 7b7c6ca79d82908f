package jaldalix.common.host

/**
 * Log output of the host's config loader, one method per level.
 */
interface Logger {
    fun d(content: String)
    fun e(content: String)
    fun w(content: String)
    fun v(content: String)
}
