/*
 * Callbacks that receive an Activity at its create, start and resume stages.
 */
package com.tortenor.mobile.star.interface_

import android.app.Activity

interface ActivityLifeCycle {

    fun onCreate(activity: Activity)

    fun onStart(activity: Activity)

    fun onResume(activity: Activity)
}
