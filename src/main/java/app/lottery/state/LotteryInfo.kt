/*
 * Converts an event message to LocalLotteryInfo, widening the current and draw times to Long
 * before multiplying by 1000, so the product cannot overflow Int.
 */
package app.lottery.state

import com.bytedance.android.livesdk.message.model.LotteryEventMessage

fun LotteryEventMessage.toLotteryInfo(): LocalLotteryInfo {
    return LocalLotteryInfo(
        lotteryId = lotteryId,
        status = lotteryStatus,
        localDrawTime = LotteryTimeUtils.toLocalTime(lotteryCurrentTime.toLong() * 1000L, lotteryDrawTime.toLong() * 1000L),
        prizeType = prizeType
    )
}
