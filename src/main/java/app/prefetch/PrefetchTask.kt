/*
 * Connects a prefetch processor to a result listener. Each start call wraps the params in a
 * PrefetchRequest2 and hands it to the processor with this task as callback. It then keeps the
 * returned request and registers on it as a session listener. Responses and errors go to a
 * listener that is held only weakly.
 */
package app.prefetch

import org.json.JSONObject
import java.lang.ref.WeakReference

class PrefetchTask(
    val prefetchProcessor: PrefetchProcessor,
    resultListener: PrefetchResultListener
) : PrefetchCallback {

    val resultListenerRef = WeakReference<PrefetchResultListener?>(resultListener)
    var activeRequest: PrefetchRequest? = null

    override fun onError(throwable: Throwable) {
        resultListenerRef.get()?.onError(throwable)
    }

    override fun onResponse(response: NetworkResponse) {
        // Stamped before the listener check, so the response carries the state ordinal even when
        // no listener is left. Without an active request it carries 0.
        response.sessionState = activeRequest?.state?.ordinal ?: 0
        val listener = resultListenerRef.get() ?: return
        // Response-aware listeners receive the raw NetworkResponse. All other listeners get it
        // converted by toResult(false).
        if (listener is PrefetchResultListener.ResponseAwareListener) {
            listener.onRawResponse(response)
        } else {
            listener.onResponse(response.toResult(false))
        }
    }

    override fun cancel() {
        activeRequest?.sessionListeners?.remove(this)
    }

    override fun startPrefetch(params: JSONObject) {
        PrefetchRequest2(params).let {
            activeRequest = prefetchProcessor.startPrefetch(it, this)
            activeRequest?.addSessionListener(this)
        }
    }

    override fun startPrefetchForced(params: JSONObject) {
        PrefetchRequest2(params).let {
            activeRequest = prefetchProcessor.startPrefetchForced(it, this)
            activeRequest?.addSessionListener(this)
        }
    }
}
