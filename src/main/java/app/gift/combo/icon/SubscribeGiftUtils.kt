/*
 * Reads a gift's extra info from a shared map keyed by gift id. For subscription packs that still
 * have scores left, it resolves the pack's related gift through GiftManager.
 */
package app.gift.combo.icon

import app.gift.helper.getGiftExtraInfoMap
import app.gift.message2.GiftInfo
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager

object SubscribeGiftUtils {

    /**
     * The map is keyed by the id as a string; the result is null when the gift or the map is null,
     * or when no entry exists.
     */
    @JvmStatic
    fun getExtraInfo(giftInfo: GiftInfo?): GiftExtraInfo? {
        val giftExtraInfoMap = getGiftExtraInfoMap()
        return if (giftInfo != null && giftExtraInfoMap != null) giftExtraInfoMap[giftInfo.giftId.toString()] else null
    }

    @JvmStatic
    fun findRelatedGift(giftInfo: GiftInfo?): GiftInfo? {
        // Example: a pack with leftScores 0 returns null here before GiftManager is asked.
        if (!hasLeftScores(giftInfo)) {
            return null
        }
        val packInfo = getExtraInfo(giftInfo)?.subscribeGiftPackInfo ?: return null
        return GiftManager.inst().findGiftById(packInfo.relatedGiftId)
    }

    /**
     * 订阅礼包是否还有剩余积分
     */
    private fun hasLeftScores(giftInfo: GiftInfo?): Boolean {
        val packInfo = getExtraInfo(giftInfo)?.subscribeGiftPackInfo ?: return false
        // Strictly greater than zero, so 0 and negative counts both mean that nothing is left.
        return packInfo.leftScores > 0
    }
}
