/*
 * Error consumer for participation requests. It dismisses the lottery through the store first and
 * logs the throwable. It then reports the error with room and user attributes under the
 * participate-status key.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import io.reactivex.functions.Consumer
import org.json.JSONObject

class ParticipateErrorHandler(
  val host: LotteryViewModel,
  val eventBus: LotteryStore,
  val logger: TaggedLogger
): Consumer<Throwable> {
  override fun accept(t: Throwable) {
    eventBus.dispatch(LotteryAction.Dismissed)
    logger.error(t)

    val attrs = JSONObject()
    LotteryLogUtil.putRoomAndUser(attrs, host.roomContext)

    LotteryLogUtil.reportError("garvinia_lottery_participate_status", t, attrs)
  }
}
