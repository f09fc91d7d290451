/*
 * Error handler for a failed battle open: it casts its input to Throwable, and clears the chiji
 * match status when that mode is active. It then passes the error to the presenter and reports the
 * failure, in that order.
 */
package app.live.battle.callback

import app.interact.audience.InteractStatReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.base.robust.link.LinkCrossRoomDataHolder

class BattleErrorConsumer<T : Any>(
    @JvmField val presenter: InRoomPkPresenter
) : Consumer<Any> {

    override fun accept(o: Any) {
        // The cast runs before the patch check, so a non-Throwable argument throws
        // ClassCastException here.
        val throwable = o as Throwable
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 14226).isSupported) return

        if (LinkCrossRoomDataHolder.getInstance().isChijiMatch) {
            presenter.dataCenter?.put("cmd_chiji_match_status", 0)
        }
        InRoomPkPresenter.handleError(presenter, throwable)
        InteractStatReporter.logOpenBattleFailure(throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
