/*
 * Callback contract for ban status changes and loaded ban records, both delivered as
 * BattleResult2.
 */
package app.pk.base

import app.live.model3.BattleResult2

interface PkInteractListener {

    fun onBanStatusChanged(status: Int, remainMs: BattleResult2)

    fun onBanRecordLoaded(record: BattleResult2)

}
