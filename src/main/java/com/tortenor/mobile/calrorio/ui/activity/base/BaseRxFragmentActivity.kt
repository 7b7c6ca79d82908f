/*
 * Works like BaseRxActivity but is built on RxFragmentActivity. It hides the navigation bar in
 * onCreate, asks for sensor landscape from API 28, and resets resources to a default configuration
 * on every access. It keeps a queue of actions that runOnResume defers while the activity is not
 * resumed and that onResume drains.
 */
package com.tortenor.mobile.calrorio.ui.activity.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.trello.rxlifecycle3.components.support.RxFragmentActivity

import java.util.Collections

open class BaseRxFragmentActivity: RxFragmentActivity()  {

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
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }


    override fun onResume() {
        super.onResume()
        isResumed = true
        // The flag is already true here, so a queued task that calls runOnResume runs its new
        // action at once instead of adding it to the list being drained.
        resumeTasks.forEach { it.invoke() }
        resumeTasks.clear()
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    fun runOnResume(action: () -> Unit) {
        if (isResumed) {
            action()
        } else if (!isFinishing) {
            // Actions posted while the activity is finishing are dropped, since no later resume
            // would run them.
            resumeTasks.add(action)
        }
    }


}
