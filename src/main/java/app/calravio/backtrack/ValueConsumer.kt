/*
 * Passes each progress value from the transform stream to the manager's progress controller;
 * DelayedRequestAction uses it as the value consumer.
 */
package app.calravio.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ValueConsumer<T>(private val presenter: AudienceBacktrackManager) : Consumer<Any> {

    override fun accept(o: Any) {
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 53181).isSupported) return
        // An item that is not a Float fails this cast with ClassCastException.
        presenter.progressController.updateProgress(o as Float)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
