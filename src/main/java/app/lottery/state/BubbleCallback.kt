/*
 * For each Drawing state, it fetches the result of that state's lottery and logs through a logger
 * tagged with the lottery id. The result and any error go to their handlers, and the subscription
 * is added to host.disposables.
 */
package app.lottery.state

import app.common.util.rx.addTo
import app.live.stats.TaggedLogger
import io.reactivex.functions.Consumer

class BubbleCallback(private val host: LotteryViewModel, private val lottery: LotteryStore) : Consumer<LotteryState.Drawing> {
    override fun accept(state: LotteryState.Drawing) {
        val logger = TaggedLogger("garvinia_lottery", "fetchLotteryResult lotteryId=${state.info.lotteryId}")
        LotteryRepository.fetchLotteryResult(state.info.lotteryId)
            .doOnEvent(LotteryCompletionHandler(logger))
            .subscribe(LotteryParticipateHandler(host, lottery, logger, state), ParticipateErrorHandler(host, lottery, logger))
            .addTo(host.disposables)
    }
}
