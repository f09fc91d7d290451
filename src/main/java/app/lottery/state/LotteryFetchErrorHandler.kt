/*
 * Rx error consumer for the lottery status fetch that attaches room and user attributes and
 * reports the throwable under the fetched-status key.
 */
package app.lottery.state

import io.reactivex.functions.Consumer
import org.json.JSONObject

class LotteryFetchErrorHandler(val host: LotteryViewModel): Consumer<Throwable> {
  override fun accept(t: Throwable) {
    val attrs = JSONObject()
    LotteryLogUtil.putRoomAndUser(attrs, host.roomContext)
    LotteryLogUtil.reportError("garvinia_lottery_fetched_status", t, attrs)
  }
}
