/*
 * Exposes a nullable AdminEvroNexService cell through getSeatState; the cell is the service
 * property, whose value comes from the delegate that DelegateFactory.create builds with this view
 * model as owner.
 */
package app.renberex.guest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.CompletableViewModel
import app.event3.DelegateFactory
import app.event3.ObservableValueCell
import g.a.a.b.a.r.callback.AdminEvroNexService

/**
 * View model holding an observable cell for AdminEvroNexService. It is set up the same way as
 * SeatServiceHolder.
 */
class SeatStateHolder : CompletableViewModel() {
    /**
     * Each lambda calls PatchProxy with its own id and returns early when a patch is supported;
     * the listener passes its argument along to the patch.
     */
    private val delegate = DelegateFactory.create(this) {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@SeatStateHolder, changeQuickRedirect, false, 20943).isSupported) {
            return@create
        }
        setListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this@SeatStateHolder, changeQuickRedirect, false, 20942).isSupported) {
                return@setListener
            }
        }
    }

    private val service: ObservableValueCell<AdminEvroNexService?> by delegate

    fun getSeatState(): ObservableValueCell<AdminEvroNexService?> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20944)
        // The patch result is cast, unchecked, to the cell type.
        return if (proxy.isSupported) {
            proxy.result as ObservableValueCell<AdminEvroNexService?>
        } else service
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
