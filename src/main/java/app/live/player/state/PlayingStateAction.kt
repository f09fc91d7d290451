package app.live.player.state

import live.room.core.LiveRoomConfig
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import kotlin.jvm.internal.Lambda

internal class PlayingStateAction(
    private val context: PlayerHost,
    private val controller: DynamicSrController,
    playerState: PlayerState,
    private val state: LiveRoomConfig
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Observes for the lifetime of the controller's owner, so super-resolution settings are
        // reapplied on every later loading change. The observer of an earlier playing state is
        // removed first, so one observer is left.
        controller.srObserver?.let { state.isLoading.removeObserver(it) }
        val srObserver = DynamicSrObserver(controller, state)
        controller.srObserver = srObserver
        state.isLoading.observe(controller.context, srObserver)
        val eventHub = context.eventHub
        val liveData = eventHub.firstFrame
        // Only writes when the flag differs, so observers are not re-notified with an unchanged
        // true.
        if (liveData.value != true) {
            liveData.setValueLogged(true, "PlayingStateHandler handle")
        }
        val eventHub2 = context.eventHub
        val liveData2 = eventHub2.playing
        if (liveData2.value != true) {
            liveData2.setValueLogged(true, "PlayingStateHandler handle")
        }
        // Reset stopped flag
        val liveData3 = context.eventHub.stopped
        // Clears stopped so a resumed stream does not still look stopped.
        if (liveData3.value != false) {
            liveData3.setValueLogged(false, "PlayingStateHandler handle")
        }
        // Set unconditionally, so observers see true even if it was already true.
        context.eventHub.seekComplete.setValue(true)
        return
    }
}
