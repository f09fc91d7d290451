/*
 * Sets the host event hub's startPullStream flag to true; StateHandlerHolder hands it over when a
 * Preparing state asks for a reset.
 */
package app.live.player.state

import kotlin.jvm.internal.Lambda

class ActiveFlagAction(
    private val holder: StateHandlerHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val eventHub = holder.context.eventHub
        eventHub.startPullStream.setValue(true)
        return
    }
}
