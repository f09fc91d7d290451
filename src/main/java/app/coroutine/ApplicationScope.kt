/*
 * Builds one process-wide coroutine scope on first request and hands out that same scope
 * afterwards. The scope combines a supervisor job, a fixed name, the unconfined dispatcher and a
 * handler that logs uncaught exceptions.
 */
package app.coroutine

import com.bytedance.common.utility.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ApplicationScope {

    private val scopeLazy = lazy {
        // A supervisor job lets one child coroutine fail without cancelling its siblings or the
        // scope itself.
        val job = SupervisorJob()

        CoroutineScope(
            job + CoroutineName("application_coroutine_scope") + Dispatchers.Unconfined + CoroutineErrorHandler()
        )
    }

    fun getScope(): CoroutineScope {
        return scopeLazy.value
    }

    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e("application_coroutine_scope", "some error ", exception)
        }

    }

}
