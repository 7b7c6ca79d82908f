package com.tortenor.mobile.star.api.utils

import android.app.Activity
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.ObservableTransformer

/**
 * Shared steps of every account request: the loading dialog while it runs, and the end of the
 * subscription when the activity that started it is destroyed.
 */
object RxUtil {

    /**
     * Shows HttpProgressUtils' dialog when showLoading is set. An activity that is a trello
     * LifecycleProvider also ends the request with its lifecycle.
     */
    fun <T> rxSchedulerHelper(activity: Activity, showLoading: Boolean): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            var observable = upstream
            if (activity is LifecycleProvider<*>) {
                observable = observable.compose(activity.bindToLifecycle<T>())
            }
            if (showLoading) {
                observable = observable.compose(HttpProgressUtils.applyProgressBar<T>(activity))
            }
            observable
        }
    }
}
