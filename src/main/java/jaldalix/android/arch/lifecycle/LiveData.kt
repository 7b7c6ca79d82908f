package jaldalix.android.arch.lifecycle

import androidx.lifecycle.MutableLiveData

/**
 * The observable value the SDK's network calls answer with; observers get it on the main thread.
 */
open class LiveData<T> : MutableLiveData<T>()
