package jaldalix.android.support.annotation

/** Called off the main thread only. */
@Retention(AnnotationRetention.BINARY)
annotation class WorkerThread
