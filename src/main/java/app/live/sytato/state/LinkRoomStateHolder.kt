/*
 * Holds the admin-side interact service as an observable cell owned by this completable view
 * model.
 */
package app.live.sytato.state

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.InteractAdminService

class LinkRoomStateHolder : CompletableViewModel() {
    val service: ObservableValueCell<InteractAdminService?> by LiveAppPackage.constant<InteractAdminService?>(this) { }

}
