/*
 * Base activity that hides the navigation bar, requests sensor landscape on API 28 and above, and
 * reapplies a default configuration each time resources are fetched. It also holds actions until
 * the activity is resumed. runOnResume runs an action at once while resumed, or else queues it
 * unless the activity is finishing, and onResume runs the queue in order and then clears it.
 */
package com.tortenor.mobile.calrorio.ui.activity.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.trello.rxlifecycle3.components.RxActivity

import java.util.Collections

open class BaseRxActivity: RxActivity()  {

    private var isResumed = false
    private val resumeTasks: MutableList<() -> Unit> =
        Collections.synchronizedList(mutableListOf<() -> Unit>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.getInstance().hideNavigationBar(this)
        if (Build.VERSION.SDK_INT >= 28) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        //还原
        val configuration = Configuration()
        configuration.setToDefaults()
        // This runs on every getResources call, so settings such as font scale are reset to
        // defaults and do not follow the system.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }


    override fun onResume() {
        super.onResume()
        isResumed = true
        resumeTasks.forEach { it.invoke() }
        resumeTasks.clear()
    }

    override fun onPause() {
        // The flag drops before super.onPause, so an action posted during pause is queued for the
        // next resume.
        isResumed = false
        super.onPause()
    }

    fun runOnResume(action: () -> Unit) {
        if (isResumed) {
            action()
        } else if (!isFinishing) {
            resumeTasks.add(action)
        }
    }


}
