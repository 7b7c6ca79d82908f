package com.tortenor.mobile.gamesdk.frame.update

/**
 * Suspend function wrapper that only calls the listener's onSuccess.
 */
internal class MergeSuccessTask(private val listener: Updater.MergeListener) : suspend () -> Unit {
    override suspend fun invoke() {
        listener.onSuccess()
    }
}
