/*
 * Applies the Preparing state to the host's event hub: the playing flag is cleared and stopped is
 * set to false.
 */
package app.live.player.state

import kotlin.jvm.internal.Lambda

internal class PreparingStateAction(
    private val holder: StateHandlerHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val eventHub = holder.context.eventHub
        // playing is written every time, while stopped is written only when it is not already
        // false.
        eventHub.playing.setValueLogged(false, "PreparingStateHandler handle")
        // Also false stopped
        val liveData = holder.context.eventHub.stopped
        if (liveData.value != false) {
            liveData.setValueLogged(false, "PreparingStateHandler handle")
        }
        return
    }
}
