/*
 * Turns the controller's buffering flag on when the time left to play exceeds the controller's
 * threshold, and off otherwise. Listeners in playerListeners hear only state changes: true on
 * entering buffering, false on leaving it, so repeated updates on the same side stay silent.
 */
package app.live.vsplayer.util

import app.event.value.Option2
import app.event.value.getOrNull
import app.toolbar.registry.VSPlayTimeInfo
import io.reactivex.functions.Consumer

/**
 * buffering 监听
 */
class BufferingObserver(private val manager: VsPlayerController) : Consumer<Option2<*>> {

    override fun accept(it: Option2<*>) {
        // Empty options are ignored; a present value that is not a VSPlayTimeInfo throws
        // ClassCastException.
        val progress = (it.getOrNull() ?: return) as VSPlayTimeInfo
        // For example, total 90000, current 40000 and threshold 30000 leave a gap of 50000, which
        // is over the threshold and so means buffering.
        if (progress.totalTime - progress.currentTime > manager.bufferingThresholdMs) {
            if (!manager.buffering) {
                manager.buffering = true
                for (listener in manager.playerListeners) {
                    listener.onMessageFetchModeSwitch(true)
                }
            }
        } else {
            if (manager.buffering) {
                manager.buffering = false
                for (listener in manager.playerListeners) {
                    listener.onMessageFetchModeSwitch(false)
                }
            }
        }
    }
}
