package com.tortenor.mobile.commonbase.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work on the main thread through one Handler, and in the background on a shared pool.
 */
class ThreadProxy private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    companion object {
        private val threadProxy by lazy { ThreadProxy() }

        @JvmStatic
        fun getInstance(): ThreadProxy = threadProxy
    }

    /**
     * Runs at once when already on the main thread, otherwise posts it.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun runOnMainThread(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun runOnMainThread(runnable: Runnable, delayMillis: Int) {
        runOnMainThread(runnable, delayMillis.toLong())
    }

    /**
     * Runs in the background after the delay.
     */
    fun runOnAsyncThread(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed({ execute(runnable) }, delayMillis)
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
