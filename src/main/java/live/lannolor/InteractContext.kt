/*
 * Exposes the LannoLorService through a nullable observable cell supplied by
 * LiveAppPackage.constant, so callers can look it up through this view model.
 */
package live.lannolor

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage

class InteractContext : CompletableViewModel() {
    val service: ObservableValueCell<LannoLorService>? by LiveAppPackage.constant<LannoLorService>(this) { }
}
