/*
 * Forwards each error it receives to the manager as an "app" error, discarding the error itself,
 * unless PatchProxy reports the call as supported.
 */
package app.calravio.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer2<T>(private val presenter: AudienceBacktrackManager) : Consumer<Any> {

    override fun accept(o: Any) {
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 53186).isSupported) return
        presenter.onError("app")
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
