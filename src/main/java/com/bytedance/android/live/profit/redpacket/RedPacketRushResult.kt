/*
 * Outcome of a rush attempt: Succeeded holds the reward details, while Failed and Empty are
 * singletons with no data.
 */
package com.bytedance.android.live.profit.redpacket

import androidx.annotation.Keep
import app.live.chatroom.proto.GiftBoxResult
import com.bytedance.android.live.base.model.ImageModel

@Keep
sealed class RedPacketRushResult {
    /**
     * rewardImage and giftGuide are nullable, so readers must handle a reward without them.
     */
    data class Succeeded(
        val coinCount: Int,
        val rewardType: Int,
        val rewardName: String,
        val rewardImage: ImageModel?,
        val giftId: Long,
        val giftGuide: GiftBoxResult.GiftGuide?,
    ) : RedPacketRushResult()


    object Failed : RedPacketRushResult()
    object Empty : RedPacketRushResult()
}
