/*
 * View model exposing a PkControlService cell, which LiveAppPackage supplies as a constant bound
 * to this holder.
 */
package app.live.pk.link

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.PkControlService

class SytaToServiceHolder : CompletableViewModel() {
    val service: ObservableValueCell<PkControlService> by LiveAppPackage.constant<PkControlService>(this) { }
}
