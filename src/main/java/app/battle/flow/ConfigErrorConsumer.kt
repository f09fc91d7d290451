/*
 * Rx error handler that only logs a failed battle config fetch, with its throwable.
 */
package app.battle.flow

import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal object ConfigErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        LogUtils.errorWithThrowable("GuestBattleWidget", "fetchGuestBattleConfig failed ", e)
    }
}
