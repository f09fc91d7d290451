/*
 * Ignores the emitted state and instead reads the owner's lotteryState; only when its current
 * value equals expectedState does it send None.NONE into lotteryState, so a different current
 * value is left untouched.
 */
package app.lottery.state

import app.event.value.None
import app.state.rx.valueNullable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LotteryStateMatchConsumer(
    private val owner: LotteryViewModel,
    private val expectedState: LotteryStore
) : Consumer<LotteryState> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: LotteryState) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29443).isSupported) {
            return
        }
        if (owner.lotteryState.valueNullable() == expectedState) {
            owner.lotteryState.send(None.NONE)
        }
    }
}
