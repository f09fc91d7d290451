/*
 * Consumer that reports each incoming LotteryState to RoomParamsReporter, tagged with the
 * lottery's tag and the store's current lottery value, which may be null.
 */
package app.lottery.state

import app.state.rx.valueNullable
import app.live.stats.RoomParamsReporter
import io.reactivex.functions.Consumer

internal class LotteryStateLogger(private val store: LotteryViewModel , private val lottery: LotteryStore) : Consumer<LotteryState> {
    override fun accept(t: LotteryState) {
        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_lottery",
            "onCurrentLotteryChanged lottery=${lottery.tag} state=$t currentLottery=${store.lottery.valueNullable()}"
        )
    }

}
