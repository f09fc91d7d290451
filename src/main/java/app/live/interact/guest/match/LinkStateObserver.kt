/*
 * On any Boolean change, ignores the value and pushes LinkPlayerState's current value to the
 * target.
 */
package app.live.interact.guest.match

import androidx.lifecycle.Observer
import app.live.player.state2.LinkPlayerState

class LinkStateObserver<T>(val target: LinkMatchBehavior) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        target.updateMatchState(LinkPlayerState.inst().value)
    }
}
