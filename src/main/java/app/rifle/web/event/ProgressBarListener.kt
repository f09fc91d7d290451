/*
 * Ignores payload contents and, if the host's config is a ContainerView, refreshes that view's
 * progress bar.
 */
package app.rifle.web.event

import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler

class ProgressBarListener(
    private val host: RifleCommonRootContainer
) : PayloadHandler<Payload> {
    override fun handle(eventMsg: Payload) {
        (host.containerConfig as? RifleCommonRootContainer.ContainerView)?.updateProgressBar()
    }
}
