/*
 * Subscribe gift pack with its remaining send count, which sendGift lowers.
 */
package gift.bigsend

import com.bytedance.android.livesdk.gift.model.SubscribeGiftPackInfo

data class SubscribeGiftSendInfo(
    val info: SubscribeGiftPackInfo,
    val leftCount: Int
)
