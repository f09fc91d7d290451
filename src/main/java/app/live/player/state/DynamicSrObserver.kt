/*
 * Re-applies the controller's SR settings for one session config each time the observed Boolean
 * emits a non-null value, true or false.
 */
package app.live.player.state

import androidx.lifecycle.Observer
import live.room.core.LiveRoomConfig

class DynamicSrObserver(
    private val controller: DynamicSrController,
    private val state: LiveRoomConfig
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value != null) {
            controller.applySrSettings(state)
        }
        return
    }
}
