/*
 * Holds one lazily built FloatBuilder and a FloatWindowImpl built from it, so the settings made on
 * the builder that init returns are the ones show and hide use.
 */
package com.tortenor.mobile.video.utils

import android.app.Activity

import com.tortenor.mobile.video.floatwindow.FloatBuilder
import com.tortenor.mobile.video.floatwindow.FloatWindowImpl

object FloatWindowUtils {

    internal val builder: FloatBuilder by lazy {
        FloatBuilder()
    }

    private val floatWindow: FloatWindowImpl by lazy {
        FloatWindowImpl(builder)
    }

    fun init(): FloatBuilder = builder

    fun show(activity: Activity) {
        floatWindow.show(activity)
    }

    fun hide() {
        floatWindow.hide()
    }
}
