/*
 * A view model that exposes a PkService through an observable cell. The cell is built by
 * LiveAppPackage.constant with an empty setup block.
 */
package app.live.pk.link

import app.event3.CompletableViewModel
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import com.meituan.robust.ChangeQuickRedirect
import g.a.a.b.a.r.callback.PkService

class PkServiceHolder2 : CompletableViewModel() {
    val service: ObservableValueCell<PkService> by LiveAppPackage.constant<PkService>(this) { }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
