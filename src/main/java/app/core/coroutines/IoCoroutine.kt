package app.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Each call creates a fresh scope, so the returned Job is the only handle for cancelling it.
 */
fun io(block: suspend () -> Unit) =
    CoroutineScope(Dispatchers.IO).launch {
        block()
    }

/**
 * The block of a launch that runs a coroutine class written out as a SuspendLambda; the
 * completion is the lambda's own and is always null here.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun IoCoroutine(lambda: Function1<*, *>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { suspendCoroutineUninterceptedOrReturn<Any?> { (lambda as (Continuation<Any?>) -> Any?)(it) } }
