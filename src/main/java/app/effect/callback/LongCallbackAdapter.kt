/*
 * Adapts a LongCallback to Callback2<Long>, passing successes straight through.
 */
package app.effect.callback

import app.effect.callback.converter.ResultConverter
import app.effect.channel.listener.Callback2
import app.effect.channel.error.TaskException

class LongCallbackAdapter(
    private val callback: LongCallback
) : Callback2<Long> {
    override fun onError(result: Long?, exception: TaskException) {
        // The partial result is discarded; onFailure gets the exception that ResultConverter
        // derives from the TaskException.
        callback.onFailure(ResultConverter.toError(exception).exception)
    }

    override fun onSuccess(result: Long) {
        callback.onSuccess(result)
    }
}
