/*
 * Builds an RxJava transformer that pairs a progress dialog with a request. The dialog appears
 * when the transformer is created and is cancelled when the stream terminates or is disposed. The
 * activity is held weakly so the final step can check it before touching the dialog.
 */
package com.tortenor.mobile.star.api.utils

import android.app.Activity
import com.tortenor.mobile.commonbase.widget.SDKDialog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.lang.ref.WeakReference

class HttpProgressUtils {
    companion object {

        fun <T> applyProgressBar(activity: Activity?): ObservableTransformer<T, T> {
            // Public entry point; the dialog message is always empty.
            return applyProgressBar(activity, "")
        }

        private fun <T> applyProgressBar(activity: Activity?, msg: String): ObservableTransformer<T, T> {
            val activityReference = WeakReference(activity)
            // The dialog is built and shown here, when the transformer is created, not when the
            // stream is subscribed.
            val dialog: SDKDialog = SDKDialog(activityReference.get())
            dialog.showDialog(msg)
            val progressObservableTransformer: ObservableTransformer<T, T> =
                object : ObservableTransformer<T, T> {

                    override fun apply(upstream: Observable<T>): ObservableSource<T> {
                        return upstream
                            .doOnSubscribe {
                            }
                            .doFinally {
                                // the activity may already be collected or finishing
                                val current = activityReference.get()
                                // Cancelling is skipped when the activity has been collected or is
                                // finishing. doFinally runs on completion, error and disposal
                                // alike.
                                if (current != null && !current.isFinishing)
                                    dialog.cancel()
                            }
                            .doOnSubscribe {
                            }
                    }
                }
            return progressObservableTransformer
        }
    }
}
