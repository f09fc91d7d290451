/*
 * Per-tick countdown consumer: it converts each emission to a Long, shows it on the presenter's
 * view when one is attached, and stores it in the presenter's helper whether or not a view exists.
 */
package app.live.interact.pk.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PrecisionMatchCountdownConsumer<T>(
    @JvmField val presenter: PrecisionMatchPresenter
) : Consumer<T> {

    override fun accept(t: T) {
        val remaining = (t as Number).toLong()
        if (PatchProxy.proxy(arrayOf<Any>(remaining), this, changeQuickRedirect, false, 14916).isSupported) return
        if (presenter.view != null) presenter.view!!.showCountdown(remaining)
        presenter.helper.countdownRemaining = remaining
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
