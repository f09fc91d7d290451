/*
 * A view model exposing an observable cell for a nullable MultiAnchorService, declared through
 * LiveAppPackage.constant with an empty block.
 */
package app.live.interact.pk

import g.a.a.b.a.r.callback.MultiAnchorService
import app.event3.CompletableViewModel
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell

class LinkServiceHolder : CompletableViewModel() {
    val service: ObservableValueCell<MultiAnchorService?> by LiveAppPackage.constant<MultiAnchorService?>(this) { }
}
