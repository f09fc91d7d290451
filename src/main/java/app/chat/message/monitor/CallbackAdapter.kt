/*
 * Passes LongCallback results to a LoadCallback: success drops the frame id, failure forwards the
 * exception to onError.
 */
package app.chat.message.monitor

import app.effect.callback.LongCallback
import commerce.filter.callback.LoadCallback

class CallbackAdapter(private val delegate: LoadCallback) : LongCallback {
    override fun onSuccess(frameId: Long) {
        delegate.onSuccess()
    }

    override fun onFailure(exception: Exception) {
        delegate.onError(exception)
    }
}
