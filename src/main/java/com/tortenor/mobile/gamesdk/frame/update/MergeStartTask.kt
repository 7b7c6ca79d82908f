package com.tortenor.mobile.gamesdk.frame.update

/**
 * Suspend function wrapper that only calls the listener's onStart.
 */
internal class MergeStartTask(private val listener: Updater.MergeListener) : suspend () -> Unit {
    override suspend fun invoke() {
        listener.onStart()
    }
}
