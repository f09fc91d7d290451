/*
 * Serves as the error consumer of the transform subscription and reports each error it receives to
 * the manager as "app", discarding the error itself.
 */
package app.calravio.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AppErrorConsumer<T>(private val presenter: AudienceBacktrackManager) : Consumer<Any> {

    override fun accept(o: Any) {
        // Returns without reporting when PatchProxy marks the call as supported.
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 53182).isSupported) return
        presenter.onError("app")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
