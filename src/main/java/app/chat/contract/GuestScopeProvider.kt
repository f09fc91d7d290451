/*
 * Declares what a caller can ask about a guest: its battle info, whether one is present, and
 * whether it is muted.
 */
package app.chat.contract

import app.interact.model.GuestBattleInfo

interface GuestScopeProvider {
    fun getScope(): GuestBattleInfo
    fun hasGuest(): Boolean
    fun isMuted(): Boolean
}
