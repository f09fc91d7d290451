/*
 * A view model that exposes one observable cell of untyped value through getSeatService, backed by
 * a property delegate that DelegateFactory.create builds for this instance.
 */
package app.renberex.guest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.CompletableViewModel
import app.event3.DelegateFactory
import app.event3.ObservableValueCell
import app.event3.ValueCell

class SeatServiceHolder : CompletableViewModel() {
    /**
     * The setup block and the listener it registers each ask PatchProxy first and return early
     * when a patch is supported.
     */
    private val delegate = DelegateFactory.create(this) {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@SeatServiceHolder, changeQuickRedirect, false, 20929).isSupported) {
            return@create
        }
        setListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this@SeatServiceHolder, changeQuickRedirect, false, 20928).isSupported) {
                return@setListener
            }
        }
    }

    private val service: ObservableValueCell<Any?> by delegate

    fun getSeatService(): ObservableValueCell<Any?> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20930)
        // A supported patch supplies the returned cell in place of the delegated one.
        return if (proxy.isSupported) {
            proxy.result as ObservableValueCell<Any?>
        } else service
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
