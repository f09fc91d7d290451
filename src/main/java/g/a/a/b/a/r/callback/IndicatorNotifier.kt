package g.a.a.b.a.r.callback

import app.event3.CompletableViewModel
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell

/**
 * The holder registered under "ILinkInternalService"; LinkServiceLocator reads the link service
 * from its cell.
 */
class IndicatorNotifier : CompletableViewModel() {
    val linkServiceHolder: ObservableValueCell<LinkInternalService> by LiveAppPackage.constant<LinkInternalService>(this) { }
}
