/*
 * Reports a deal to the owner's panel whenever the RxJava stream emits a Long, passing true with
 * the view model's current bid amount; the emitted value itself is never read.
 */
package app.renberex.bidding

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class BidDealConsumer<T>(@JvmField val owner: BidDealDelegate) : Consumer<Long> {
    override fun accept(t: Long) {
        // Robust hot-patch hook: a patch may take over this call
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 23884).isSupported) {
            return
        }
        val call: ((Boolean, Int) -> Unit)? = owner.panel.bidDealCb
        // A null bidDealCb means no listener is registered, so the emission is dropped without
        // effect.
        if (call != null) {
            call(true, owner.panel.bidVm.bidAmount)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
