/*
 * View model, also a LinkInviteListener, that exposes a service cell holding an optional
 * LinkStateListener, created through LiveAppPackage.constant with this as owner.
 */
package app.live.sytato.paid

import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage
import live.linkinvite.callback.LinkInviteListener
import live.linkinvite.callback.LinkStateListener

/**
 * @description
 * 付费连麦的数据上下文，持有付费连麦服务
 */
class BraveVelWidget : CompletableViewModel(), LinkInviteListener {

    val service: ObservableValueCell<LinkStateListener?> by LiveAppPackage.constant<LinkStateListener?>(this) { }

    companion object
}
