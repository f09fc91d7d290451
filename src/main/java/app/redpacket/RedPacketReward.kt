/*
 * Classifies a successful rush reward by rewardType; codes other than 0 and 1 match neither
 * property.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketRushResult.Succeeded

val Succeeded.isCoinReward: Boolean
    get() = rewardType == 0

val Succeeded.isPropertyReward: Boolean
    get() = rewardType == 1
