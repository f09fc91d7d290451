/*
 * Forwards LongCallback results to an optional LoadCallback, dropping the success value; with a
 * null target, both calls do nothing.
 */
package live.effect.download

import app.effect.callback.LongCallback
import commerce.filter.callback.LoadCallback

class DownloadCallback(private val callback: LoadCallback?) : LongCallback {

    override fun onSuccess(value: Long) {
        callback?.onSuccess()
    }

    override fun onFailure(exception: Exception) {
        callback?.onError(exception)
    }
}
