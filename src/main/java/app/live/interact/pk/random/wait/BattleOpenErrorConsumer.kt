/*
 * Handles a failed battle-open request: prints the error, reports it with the milliseconds elapsed
 * since startTime, and dismisses the invite dialog.
 */
package app.live.interact.pk.random.wait

import app.interact.audience.PkStats
import io.reactivex.functions.Consumer

class BattleOpenErrorConsumer(
    private val dialog: OperationalPlayInviteDialog,
    private val startTime: Long
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable
        throwable.printStackTrace()
        PkStats.instance
            .reportServerApiError("sytato/battle/open", throwable, System.currentTimeMillis() - startTime)
        dialog.dismiss()
    }
}
