/*
 * Declares the callbacks an SDK implementation receives as the host Activity moves through its
 * lifecycle, along with activity results, permission replies, focus, configuration and back-press
 * events, and an sdkDestroy hook for release. Most take a nullable Activity, but onCreate and
 * onNewInstant require a non-null one.
 */
package com.tortenor.mobile.gamesdk.frame.api.openApi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

interface IActivityLifecycle {
    fun onCreate(act: Activity)
    fun onNewInstant(act: Activity)
    fun onPause(activity: Activity?)
    fun onStart(activity: Activity?)
    fun onStop(activity: Activity?)
    fun onDestroy(activity: Activity?)

    /**
     * 释放SDK
     */
    fun sdkDestroy()
    fun onNewIntent(activity: Activity?, intent: Intent?)
    fun onConfigurationChanged(newConfig: Configuration?)
    fun onWindowFocusChanged(activity: Activity?, hasFocus: Boolean)
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
    fun onRestart(activity: Activity?)
    fun setcurrentmCtx(activity: Activity?)
    fun onBackPressed(activity: Activity?)
    /**
     * Returns a possibly different, nullable Context, so an implementation can hand back a
     * replacement for the one passed in.
     */
    fun attachBaseContext(context: Context?): Context?
    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String?>?, grantResults: IntArray?)
}
