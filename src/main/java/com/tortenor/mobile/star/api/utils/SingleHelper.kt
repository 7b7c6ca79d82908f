/*
 * Runs a Single's work on the IO scheduler and delivers its success value or error to the given
 * lambdas on the Android main thread.
 */
package com.tortenor.mobile.star.api.utils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T : Any> Single<T>.subscribeDbResult(onSuccess: (d: T) -> Unit, onFailed: (e: Throwable) -> Unit) {

    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : SingleObserver<T> {
            override fun onSuccess(t: T) {
                onSuccess(t)
            }

            override fun onError(e: Throwable) {
                onFailed(e)
            }

            // The Disposable is discarded, so the subscription runs until the Single finishes.
            override fun onSubscribe(d: Disposable) {
            }

        })
}
