/*
 * Adapts a FetchCallback to an optional LoadCallback, discarding the fetched file names; with a
 * null target, both outcomes are ignored.
 */
package live.effect.download

import app.effect.callback.FetchCallback
import commerce.filter.callback.LoadCallback

class RequirementsCallback(private val callback: LoadCallback?) : FetchCallback {
    override fun onSuccess(files: Array<String>?) {
        callback?.onSuccess()
    }

    override fun onError(e: Exception) {
        callback?.onError(e)
    }
}
