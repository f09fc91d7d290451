/*
 * View model that exposes service, an ObservableValueCell of AnchorLinkCallback delegated to
 * nullableConstant, and implements LinkEndListener.
 */
package interact.paid

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.nullableConstant
import live.linkinvite.callback.AnchorLinkCallback
import live.linkinvite.callback.LinkEndListener

class BraveVelService : CompletableViewModel(), LinkEndListener {

    val service: ObservableValueCell<AnchorLinkCallback> by nullableConstant()

    companion object
}
