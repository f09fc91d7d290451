package app.ktv.challenge

import app.ktv.music.stats.isCurrentAnchorLinking
import app.live.player.state2.LinkPlayerState

// User type for follow events: "anchor", otherwise "user" when the link state is 0 and "guest" else.
inline fun getExtraUserType(): String {
    if (isCurrentAnchorLinking()) {
        return "anchor"
    }
    val linkState: Int? = LinkPlayerState.inst().value
    // A null state counts as "guest", the same as any nonzero value.
    return if (linkState == null || linkState != 0) "guest" else "user"
}
