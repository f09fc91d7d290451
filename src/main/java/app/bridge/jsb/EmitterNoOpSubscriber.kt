/*
 * RxJava subscription source that does nothing with its emitter, so, unless a Robust patch handles
 * subscribe, observers get neither items, errors nor completion.
 */
package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object EmitterNoOpSubscriber : ObservableOnSubscribe<Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun subscribe(e: ObservableEmitter<Unit>) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 5233).isSupported) {
            return
        }
    }
}
