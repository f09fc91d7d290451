/*
 * Holds the anchor-side interact service as an observable cell owned by this completable view
 * model.
 */
package app.live.sytato.state

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import g.a.a.b.a.r.callback.InteractAnchorService

class LinkAudienceStateHolder : CompletableViewModel() {
    val service: ObservableValueCell<InteractAnchorService?> by LiveAppPackage.constant<InteractAnchorService?>(this) { }

}
