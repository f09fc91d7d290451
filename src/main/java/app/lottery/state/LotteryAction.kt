/*
 * Actions passed to LotteryStore.dispatch; Idle and Dismissed carry no data, while the others
 * carry lottery payloads.
 */
package app.lottery.state

sealed class LotteryAction {
    object Idle : LotteryAction()
    data class Approve(val info: LocalLotteryInfo) : LotteryAction()
    data class Reject(val rejectInfo: LotteryRejectInfo) : LotteryAction()
    data class Finish(val finishInfo: LotteryFinishInfo) : LotteryAction()
    object Dismissed : LotteryAction()
}
