/*
 * View model exposing a PkAutoMatchService cell, which LiveAppPackage supplies as a constant bound
 * to this holder.
 */
package app.live.pk.link

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.PkAutoMatchService

class LinkMatchServiceHolder : CompletableViewModel() {
    val service: ObservableValueCell<PkAutoMatchService> by LiveAppPackage.constant<PkAutoMatchService>(this) { }
}
