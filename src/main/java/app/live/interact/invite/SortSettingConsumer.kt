/*
 * Handles a successful sort setting update by logging it under the presenter's tag and passing the
 * chosen index to the callback.
 */
package app.live.interact.invite

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class SortSettingConsumer<T>(private val presenter: ApplyListPresenter, private val index: Int, private val callback: (type: Int) -> Unit) :
    Consumer<T> {
    override fun accept(t: T) {
        LogUtils.debug(presenter.logTag, "update sort setting success")
        callback.invoke(index)
    }
}
