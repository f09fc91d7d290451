/*
 * Carries one red packet's timing, sender, reward and display data as a value type.
 */
package app.redpacket

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.profit.redpacket.RedPacketDataSource

/**
 * Generated equality and hashing compare all thirteen properties, including sender and skin.
 */
data class RedPacketInfo(
    val id: Long,
    val remoteCreatedAt: Long,
    val waitDuration: Long,
    val availableAt: Long,
    val expireAt: Long,
    val sender: User,
    val priority: Int,
    val type: Int,
    val coinCount: Int,
    val description: List<RedPacketDescription>,
    val skin: RedPacketSkin,
    val dataSource: RedPacketDataSource,
    val isRiskSender: Boolean
)
