/*
 * Closes the host when an integer payload carries the hash code of the host's current view. For
 * Lynx kits that is the kit instance's hash; otherwise it is the web view's hash. Zero values are
 * ignored.
 */
package app.rifle.web.event

import app.params.typed.KitType
import rifle.bridge.event.IntegerPayload
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler

class WebCloseEventListener(
    private val host: RifleCommonRootContainer
) : PayloadHandler<Payload>{
    override fun handle(eventMsg: Payload) {
        if (eventMsg is IntegerPayload) {
            val value = eventMsg.value
            if (value == null || value != 0) {
                // A null kit instance does not count as Lynx, so the web view comparison is used.
                if (host.kitInstance?.kitType == KitType.LYNX) {
                    if (host.kitInstance?.hashCode() == value) {
                        host.closeCallback.onClosed()
                    }
                } else {
                    if (host.webView?.hashCode() == value) {
                        host.closeCallback.onClosed()
                    }
                }
            }
        }
    }
}
