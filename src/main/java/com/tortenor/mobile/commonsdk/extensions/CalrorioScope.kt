/*
 * Gives the process one shared coroutine scope with no dispatcher of its own, so coroutines run
 * wherever the launching call's context sends them.
 */
package com.tortenor.mobile.commonsdk.extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

object CalrorioScope : CoroutineScope {

    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + SupervisorJob()

    fun cancelAll() {
        // A supervisor job keeps a failing child from cancelling its siblings. Cancelling only the
        // children leaves the scope able to launch again.
        coroutineContext.cancelChildren()
    }
}
