/*
 * Lottery listener bound to the game-invite view model. It marks some waiting lotteries eligible
 * for viewers, adds the invite's source type and invitee id to event parameters, and intercepts
 * finish events.
 */
package app.gameinvite.state

import app.lottery.state.LotteryContext
import app.lottery.state.LotteryListener
import app.lottery.state.LotteryState
import app.lottery.state.Stateful
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.config.LiveSettingKeys

class LotteryGameHandler(
    private val roomContext: LiveRoomViewModel,
    private val viewModel: GameInviteViewModel
) : LotteryListener {

    override fun isEligible(lottery: Stateful): Boolean {
        // Only non-anchors qualify, and only when the lottery is Waiting with prize type 3 and
        // LIVE_WGAMEX_ENABLE is off.
        if (!roomContext.isAnchor.value!!) {
            val info = (lottery.state as? LotteryState.Waiting)?.info
            if (info?.prizeType == 3 && !LiveSettingKeys.LIVE_WGAMEX_ENABLE.value) return true
        }
        return false
    }

    override fun onExtraInfo(params: MutableMap<String, String>) {
        params["play_kind"] = "${viewModel.sourceType}"
        params["game_id"] = "${viewModel.inviteeId}"
    }

    override fun onContext(context: LotteryContext) {

        context.finishEvents.interceptors.addInterceptor {
            val info = it.finishInfo
            // For prize type 3, a lucky but unfinished result sends a show event and returns true
            // to the interceptor chain. Any other result returns false.
            if (it.info.prizeType == 3 && info.isLucky && !info.isFinished) {
                context.showEvents.send(Unit)
                return@addInterceptor true
            }
            return@addInterceptor false
        }
    }

    override fun onReset() {

    }
}
