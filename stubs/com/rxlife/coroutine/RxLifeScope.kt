// Stand-in for the RxLife coroutine library (not served by the registry): launches in a lifecycle-bound scope, errors to a callback.
package com.rxlife.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Wraps a scope that is cancelled with its owner (lifecycleScope, viewModelScope). */
class RxLifeScope(private val scope: CoroutineScope) {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /** Any failure of [block] other than cancellation goes to [onError], on the scope's (main) thread. */
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?): Job =
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError?.invoke(e)
            }
        }
}
