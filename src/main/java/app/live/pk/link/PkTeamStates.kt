/*
 * Sets a team task state to DISABLED in place on the given object.
 */
package app.live.pk.link

import live.base.robust.link.LinkCrossRoomDataHolder

object PkTeamStates {

    @JvmStatic
    fun disableState(curState: PkTeamTaskState) {
        curState.state = LinkCrossRoomDataHolder.PkTeamState.DISABLED
    }

}
