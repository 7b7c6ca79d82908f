package jaldalix.android.support.annotation

/** Called on the main thread only. */
@Retention(AnnotationRetention.BINARY)
annotation class MainThread
