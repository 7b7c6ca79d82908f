/*
 * Turns a view's clicks into an RxBinding stream that passes at most one click per 1500 ms window
 * to the given action.
 */
package com.tortenor.mobile.commonbase.utils

import android.annotation.SuppressLint
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 *  防止快速点击
 */
open class SingleClickUtils {

    companion object {

        private const val SINGLECLICK_DURATION = 1500L

        @SuppressLint("CheckResult")
        fun onClick(view: View, method:() -> Unit){
            // throttleFirst lets the first click through and drops the rest for 1500 ms, so clicks
            // at 0, 800 and 1600 ms run the action at 0 and 1600.
            RxView.clicks(view)
                .throttleFirst(SINGLECLICK_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {

                    //单击事件
                    method()

                }
        }
    }
}
