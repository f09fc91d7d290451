package app.live.interact.camera

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.observableValueCell

class CameraSwitchService : CompletableViewModel() {
    /**
     * Holds the current manager; the init block is empty, so it assigns none itself.
     */
    val service: ObservableValueCell<CameraSwitchManager> by this.observableValueCell<CameraSwitchManager> {
        onInit { }
    }
}
