/*
 * View model exposing an InRoomPkProvider cell, which LiveAppPackage supplies as a constant bound
 * to this holder.
 */
package app.live.pk.link

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.InRoomPkProvider

class PkServiceHolder : CompletableViewModel() {
    val service: ObservableValueCell<InRoomPkProvider> by LiveAppPackage.constant<InRoomPkProvider>(this) { }
}
