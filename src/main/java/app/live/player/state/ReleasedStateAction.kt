/*
 * Applies the Released state on the host. It clears first frame, playing and startPullStream, sets
 * stopped and released to true, then ends the host lifecycle.
 */
package app.live.player.state

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Lambda

internal class ReleasedStateAction(
    private val holder: ReleasedStateHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val context = holder.context
        val eventHub = context.eventHub

        eventHub.firstFrame.setValueLogged(false, "ReleasedStateHandler handle")
        eventHub.playing.setValueLogged(false, "ReleasedStateHandler handle")

        val liveData = eventHub.stopped
        // stopped and released are written only when they are not already true.
        if (liveData.value != true) {
            liveData.setValueLogged(true, "ReleasedStateHandler handle")
        }

        val liveData2 = eventHub.released
        if (liveData2.value != true) {
            liveData2.setValueLogged(true, "ReleasedStateHandler handle")
        }

        context.eventHub.startPullStream.setValueLogged(false, "ReleasedStateHandler handle")

        val lifecycleRegistry = context.lifecycleRegistry
        // A lifecycle still at INITIALIZED is left there, and any other state is set to DESTROYED.
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        return
    }
}
