/*
 * Handles a successful battle-open request: reports the milliseconds elapsed since startTime,
 * records ACCEPT_OPERATIONAL_PLAY under cmd_log_link in the shared cross-room holder, and
 * dismisses the invite dialog.
 */
package app.live.interact.pk.random.wait

import app.interact.audience.PkStats
import live.base.robust.link.LinkCrossRoomDataHolder
import io.reactivex.functions.Consumer

class BattleOpenSuccessConsumer(
    private val dialog: OperationalPlayInviteDialog,
    private val startTime: Long
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        PkStats.instance
            .reportServerApiSuccess("sytato/battle/open", System.currentTimeMillis() - startTime)
        LinkCrossRoomDataHolder.getInstance().put("cmd_log_link", "ACCEPT_OPERATIONAL_PLAY")
        dialog.dismiss()
    }
}
