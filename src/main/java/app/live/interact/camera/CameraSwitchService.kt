package app.live.interact.camera

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage

class CameraSwitchService : CompletableViewModel() {
    /**
     * Holds the current manager; the configurer is empty, so it assigns none itself.
     */
    val service: ObservableValueCell<CameraSwitchManager> by LiveAppPackage.constant<CameraSwitchManager>(this) { }
}
