/*
 * Supplies the current singer's user id; the online list defaults to a new empty list.
 */
package app.live.common2

import app.sytato.platform.model.LinkPlayerInfo

interface SingSource {
    fun getCurrentSingUserId(): Long

    fun getOnlineList(): List<LinkPlayerInfo> = ArrayList()
}
