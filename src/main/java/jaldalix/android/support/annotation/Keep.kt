package jaldalix.android.support.annotation

/** Keeps the marked code from being removed or renamed when the app is shrunk. */
@Retention(AnnotationRetention.BINARY)
annotation class Keep
