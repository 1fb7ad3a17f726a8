package app.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call creates a fresh scope, so the returned Job is the only handle for cancelling it.
 */
fun io(block: suspend () -> Unit) =
    CoroutineScope(Dispatchers.IO).launch {
        block()
    }
