/*
 * View model exposing a ToolbarPkService cell, which LiveAppPackage supplies as a constant bound
 * to this holder.
 */
package app.live.pk.link

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.ToolbarPkService

class LinkRoomServiceHolder : CompletableViewModel() {
    val service: ObservableValueCell<ToolbarPkService> by LiveAppPackage.constant<ToolbarPkService>(this) { }
}
