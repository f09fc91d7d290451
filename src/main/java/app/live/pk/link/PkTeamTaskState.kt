package app.live.pk.link

import app.live.crossroom.LinkCrossRoomDataHolder

/**
 * Holds one team task state; a fresh instance starts as DISABLED.
 */
data class PkTeamTaskState(
    var state: LinkCrossRoomDataHolder.PkTeamState = LinkCrossRoomDataHolder.PkTeamState.DISABLED,
)
