/*
 * Function object that pushes one fixed battle-info snapshot into each seat view it is applied to.
 */
package app.battle.flow

import app.interact.model.GuestBattleInfo

internal class BattleStickerBinder(private val battleInfo: GuestBattleInfo) :
    (GuestBattleSeatView) -> Unit {
    override fun invoke(guestBattleSeatView: GuestBattleSeatView) {
        guestBattleSeatView.updateBattleInfo(battleInfo)
    }
}
