/*
 * Launches a coroutine in the receiver scope with a CoroutineErrorHandler added to its context.
 * For a root coroutine, uncaught exceptions then go to that handler, which logs them. Two nested
 * PatchProxy checks each let a patch supply the handler in place of the default.
 */
package app.feed.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var patchRedirect: ChangeQuickRedirect? = null

fun CoroutineScope.safeLaunch(coroutineContext: CoroutineContext = EmptyCoroutineContext,
                              start: CoroutineStart = CoroutineStart.DEFAULT,
                              block: suspend CoroutineScope.() -> Unit): Job {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this, coroutineContext, start, block), null, patchRedirect, true, 142892)
    return if (proxyResult.isSupported) {
        proxyResult.result as Job
    } else {
        // Exception handler that only logs uncaught errors
        val handlerResult = PatchProxy.proxy(arrayOf<Any?>(null, 1, null), null, patchRedirect, true, 142889)
        val handler: CoroutineContext = if (handlerResult.isSupported) {
            handlerResult.result as CoroutineExceptionHandler
        } else {
            val createResult = PatchProxy.proxy(arrayOf<Any?>(null), null, patchRedirect, true, 142894)
            if (createResult.isSupported) {
                createResult.result as CoroutineExceptionHandler
            } else {
                // A null callback makes this handler log only.
                CoroutineErrorHandler(CoroutineExceptionHandler.Key, null)
            }
        }
        // The handler sits left of coroutineContext, and the right side of + wins on the same key.
        // So a CoroutineExceptionHandler that the caller passes replaces the logging one.
        launch(handler + coroutineContext, start, block)
    }
}
