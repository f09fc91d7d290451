/*
 * Converts a lucky box IM message into a RedPacketInfo, moving the server-based open and end times
 * onto the local clock.
 */
package app.redpacket

import app.live.message.LuckyBoxMessage2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.profit.redpacket.RedPacketDataSource

fun LuckyBoxMessage2.toRedPacketInfo(): RedPacketInfo {
    val localTimeMs = RedPacketClock.currentLocalTimeMs()
    val serverTimeMs = RedPacketClock.currentServerTimeMs()
    // 以服务端时间计的可抢时间，下面换算成本地时间
    val availableTimeMsServer = delayTime * 1000 + sendTime
    // For example, sendTime 10_000 and delayTime 5 give server open time 15_000; with server now
    // 12_000 and local now 2_000, local open time is 15_000 − 12_000 + 2_000 = 5_000. The end time
    // adds displayDuration × 1000 to that. A null user becomes an empty User, and null
    // descriptions are dropped.
    return RedPacketInfo(
        id,
        sendTime,
        delayTime.toLong(),
        availableTimeMsServer - serverTimeMs + localTimeMs,
        displayDuration * 1000 + availableTimeMsServer - serverTimeMs + localTimeMs,
        user ?: User(),
        priority,
        boxType,
        diamondCount,
        descriptionList?.mapNotNull { d ->
            if (d != null) RedPacketDescription(d.image, d.text.orEmpty()) else null
        }.orEmpty(),
        RedPacketSkin(
            topCover = topCoverImage,
            bottomCover = bottomCoverImage,
        ),
        RedPacketDataSource.IM,
        riskyOwner,
    )
}
