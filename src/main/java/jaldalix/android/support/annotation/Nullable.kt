package jaldalix.android.support.annotation

/** The value may be null. */
@Retention(AnnotationRetention.BINARY)
annotation class Nullable
