/*
 * Logs failures of the collect-list fetch under the loader's tag; the value must be a Throwable.
 */
package app.live.toolbar.items

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class CollectErrorConsumer<T> (private val loader: TempAreaLoader): Consumer<T> {
    override fun accept(t: T) {
        LogUtils.errorWithThrowable(loader.tag, "fetch collect list error", t as Throwable)
    }
}
