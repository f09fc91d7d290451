/*
 * Rx consumer for a fallback timer: the emitted value is ignored, and only the widget's battle
 * state decides whether to act.
 */
package app.battle.flow

import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal class FallbackTimeoutConsumer<T>(private val widget : GuestBattleWidget) : Consumer<T> {

    override fun accept(timeLong: T) {
        // A timer firing after the battle has already ended does nothing.
        if (widget.isBattleOngoing()) {
            LogUtils.error(
                "GuestBattleWidget",
                "anchor fallback time is up, finish game current=" + widget.currentBattleInfo()
            )
            widget.finishGame(3)
        }
    }
}
