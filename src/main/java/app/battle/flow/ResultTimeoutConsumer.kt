/*
 * Rx consumer for the result-display timer; it ignores the tick value, logs, and dispatches
 * ShowResultTimeoutAction through the room context.
 */
package app.battle.flow

import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal class ResultTimeoutConsumer(private val widget : GuestBattleWidget) : Consumer<Long> {
    override fun accept(time: Long) {
        LogUtils.info("GuestBattleWidget", "show result time is up, reset to normal")
        widget.roomContext.dispatch(BattleFlow.BattleAction.ShowResultTimeoutAction)
    }
}
