/*
 * Runs as the main-thread action posted by NetworkStopHandler.handleBackground. It writes the
 * Background state's mute flag into the player's event hub.
 */
package app.live.player.state

import app.live.player.k3.PlayerState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class PlayerStateSetter(val stateHandler: NetworkStopHandler, val mediaState: PlayerState) : Lambda<Unit>(0), () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83121).isSupported) {
            return
        }
        // The cast throws if mediaState is not a Background state.
        stateHandler.context.eventHub.playerMute.setValue((mediaState as PlayerState.Background).muted)
    }
}
