package jaldalix.android.support.annotation

/** The marked code needs at least Android API level [api]. */
@Retention(AnnotationRetention.BINARY)
annotation class RequiresApi(val api: Int = 1)
