/*
 * Success consumer for a participation request. It works out whether the current user took part,
 * won and is the anchor, then dispatches a Finish action with that info to the store. Afterwards
 * it logs the info and reports the participation and win flags with room, user and lottery id.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LotteryParticipateHandler(
    val host: LotteryViewModel,
    val eventBus: LotteryStore,
    val logger: TaggedLogger,
    val info: LotteryState.Drawing
): Consumer<LotteryRepository.LotteryResult> {
  override fun accept(result: LotteryRepository.LotteryResult) {
    val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
    // The user counts as participating only if their id appears in candidateUsers; a null list
    // counts as not participating.
    val isParticipated = result.response.candidateUsers?.any { it.userId == userId } ?: false
    // status 2 marks the current user as a winner
    val isLucky = result.response.lotteryInfo?.status == 2
    val isAnchor = host.roomContext.isAnchor2.value!!
    val info = LotteryFinishInfo(isParticipated, isLucky, isAnchor, result.rawResponse)
    eventBus.dispatch(LotteryAction.Finish(info))
    logger.warn(info.toString())

    val attrs = JSONObject()
    LotteryLogUtil.putRoomAndUser(attrs, host.roomContext)
    // this.info is the Drawing state passed in, not the local finish info that shadows it.
    LotteryLogUtil.putLotteryId(attrs, this.info.info)
    LotteryLogUtil.putString(attrs, "is_participate", info.isParticipated.toString())
    LotteryLogUtil.putString(attrs, "is_lucky", info.isLucky.toString())

    LotteryLogUtil.reportSuccess("garvinia_lottery_participate_status", attrs)
  }
}
