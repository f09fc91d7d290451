/*
 * Mutable holder for one team task state, starting as DISABLED.
 */
package app.live.pk.link

import live.base.robust.link.LinkCrossRoomDataHolder

data class PkTeamTaskState(
    var state: LinkCrossRoomDataHolder.PkTeamState = LinkCrossRoomDataHolder.PkTeamState.DISABLED,
)
