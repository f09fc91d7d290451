/*
 * Holds the guest-side interact service as an observable cell owned by this completable view
 * model.
 */
package app.live.sytato.state

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.InteractGuestService

class LinkGuestStateHolder : CompletableViewModel() {
    val service: ObservableValueCell<InteractGuestService?> by LiveAppPackage.constant<InteractGuestService?>(this) { }

}
