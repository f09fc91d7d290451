/*
 * Applies a review decision to a lottery store by turning it into the matching action: approval
 * and rejection pass on their payloads, while a pending decision dismisses. Each result is logged
 * before the check.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import app.state.rx.valueNullable

class ReviewResultConsumer2(
    private val viewModel: LotteryViewModel,
    private val logger: TaggedLogger,
    private val stateSubject: LotteryStore
) : Function1<LotteryRepository.ReviewDecision, Unit> {

    override fun invoke(result: LotteryRepository.ReviewDecision) {
        logger.info("apply review result: $result")

        // Only apply the result if the store is still the current one
        if (viewModel.lotteryState.valueNullable() !== stateSubject) {
            return
        }

        when (result) {
            is LotteryRepository.ReviewDecision.Approved -> {
                stateSubject.dispatch(LotteryAction.Approve(result.info))
            }
            is LotteryRepository.ReviewDecision.Rejected -> {
                stateSubject.dispatch(LotteryAction.Reject(result.rejectInfo))
            }
            is LotteryRepository.ReviewDecision.Pending -> {
                stateSubject.dispatch(LotteryAction.Dismissed)
            }
            else -> return
        }
    }
}
