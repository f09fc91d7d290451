/*
 * Passes each emitted value to the manager's progress controller as a progress update.
 */
package app.calravio.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LevelConsumer<T>(private val presenter: AudienceBacktrackManager) : Consumer<Any> {

    override fun accept(o: Any) {
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 53185).isSupported) return
        // Casts to Float, so any other item type throws ClassCastException here.
        presenter.progressController.updateProgress(o as Float)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
