/*
 * Contract for the battle UI: seat list, countdown, waiting and result states, reset, game finish
 * and panel titles.
 */
package app.battle.flow

import app.sytato.platform.model.LinkPlayerInfo

interface GuestBattleView2 {

    fun setUserList(users: List<LinkPlayerInfo>)

    fun showCountdown()

    fun hideResult()

    fun resetBattleView()

    fun showWaiting()

    fun finishGame(status: Int)

    fun bindBattleInfo(battleInfo: GuestBattleView?)

    fun getPanelTitle(type: Int): String
}
