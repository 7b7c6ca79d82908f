package jaldalix.android.support.annotation

/** The value is never null. */
@Retention(AnnotationRetention.BINARY)
annotation class NonNull
