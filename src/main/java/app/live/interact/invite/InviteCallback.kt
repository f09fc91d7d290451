/*
 * Callback contract notified when a link player is invited or its invite is removed.
 */
package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo

interface InviteCallback {

    fun onInvited(item: LinkPlayerInfo)

    fun onInviteRemoved(item: LinkPlayerInfo)

}
