/*
 * Consumer that DiggAction uses to wait for interaction data: accept ignores whatever value
 * arrives and calls observeDigg on the action it was given.
 */
package app.live.slide

import app.event3.WrappedObservableState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DiggHandler<T>(state: WrappedObservableState<*>, private val action: DiggAction) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 59924).isSupported) {
            return
        }
        action.observeDigg()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
