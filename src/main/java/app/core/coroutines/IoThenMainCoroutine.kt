package app.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T> ioThenMain(
    ioBlock: suspend () -> T,
    mainBlock: (T) -> Unit
) =
    CoroutineScope(Dispatchers.Main).launch {
        // Runs the work on the IO dispatcher and hands its result to the callback
        val data = CoroutineScope(Dispatchers.IO).async { ioBlock() }.await()
        // Runs on the main dispatcher only after ioBlock returns; if ioBlock throws, this is
        // skipped.
        mainBlock(data)
    }
