/*
 * Restarts the app by launching the ProcessPhoenix activity, which kills the caller's process,
 * starts the app's launch intent again and then exits its own process. The caller's pid and the
 * intent to relaunch travel as extras. isPhoenixProcess lets startup code check whether it runs in
 * a process whose name ends with :phoenix.
 */
package com.tortenor.mobile.commonbase.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * 重启相关app
 */
object RestartAppUtils {

    private const val KEY_RESTART_INTENT = "phoenix_restart_intents"
    private const val KEY_MAIN_PROCESS_PID = "phoenix_main_process_pid"

    /**
     * Trigger the restart of the calling app.
     *
     * @param context
     * Used to call [startActivity][Context.startActivity]
     * to restart the app.
     */
    fun triggerRebirth(context: Context) {
        // Throws IllegalStateException when the package has no launch activity.
        val config = getRestartIntent(context)

        triggerRebirth(context, config)
    }

    private fun triggerRebirth(context: Context, nextIntent: Intent) {

        // NEW_TASK and CLEAR_TOP let the relaunched activity start in a fresh task, and any
        // existing copy of it on the stack is cleared.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        val intent = Intent(context, ProcessPhoenix::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putParcelableArrayListExtra(KEY_RESTART_INTENT, arrayListOf(nextIntent))
        // The pid lets ProcessPhoenix kill this process from another one.
        intent.putExtra(KEY_MAIN_PROCESS_PID, Process.myPid())
        context.startActivity(intent)
    }

    class ProcessPhoenix : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Kills the original process first; the value is -1 if the extra is absent.
            Process.killProcess(intent.getIntExtra(KEY_MAIN_PROCESS_PID, -1))

            // Throws if the list extra is missing, so this activity must be started through
            // triggerRebirth.
            val intents = intent
                    .getParcelableArrayListExtra<Intent>(KEY_RESTART_INTENT)!!

            startActivities(intents.toTypedArray())
            finish()
            // Exiting after finish ends this process too, leaving only the relaunched activities.
            Runtime.getRuntime().exit(0)
        }
    }

    fun isPhoenixProcess(context: Context): Boolean {
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Without an ActivityManager the list is empty, and the result is false.
        val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningAppProcesses.any {
            it.pid == pid && it.processName.endsWith(":phoenix")
        }
    }

    private fun getRestartIntent(context: Context): Intent {
        val defaultIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (defaultIntent != null) {
            return defaultIntent
        }
        throw IllegalStateException("Unable to determine default activity for "
                + context.packageName + ". Does an activity specify the DEFAULT category in its intent filter?")
    }
}
