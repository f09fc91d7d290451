/*
 * Helpers for custom recharge deals and the recharge entrance switch. Three of them scan an
 * optional deal list: one finds the deal covering a moment, one finds the latest end and one finds
 * the earliest start. Two read the same setting to decide whether the entrance shows and in which
 * style.
 */
package live.recharge.util

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.collection.CollectionUtils
import app.live.recharge2.CustomDeal

object RechargeEntranceUtils {

    fun findRangeContaining(customList: List<CustomDeal>?, ms: Long): CustomDeal? {
        if (!CollectionUtils.isEmpty(customList)) {
            for (customRange in customList!!) {
                // Both bounds are inclusive, and the first matching deal in list order wins, so
                // overlapping deals resolve to the earlier entry.
                if (ms >= customRange.startTime && ms <= customRange.endTime) {
                    return customRange
                }
            }
        }
        return null
    }

    fun maxEndTime(customList: List<CustomDeal>?): Int {
        // Starting at 0 means a null or empty list yields 0.
        var maxEndTimeMs = 0
        if (!CollectionUtils.isEmpty(customList)) {
            for (customRange in customList!!) {
                maxEndTimeMs = maxOf(maxEndTimeMs, customRange.endTime)
            }
        }
        return maxEndTimeMs
    }

    fun minStartTime(customList: List<CustomDeal>?): Int {
        // A null or empty list returns Int.MAX_VALUE rather than a start time.
        var minStartTimeMs = Int.MAX_VALUE
        if (!CollectionUtils.isEmpty(customList)) {
            for (customRange in customList!!) {
                minStartTimeMs = minOf(minStartTimeMs, customRange.startTime)
            }
        }
        return minStartTimeMs
    }

    fun isRechargeEntranceVisible(): Boolean {
        // Setting value 1 shows the entrance in the new style and 2 shows it without that style.
        // Any other value hides it.
        return LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENTRANCE_NEW.value == 1 || LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENTRANCE_NEW.value == 2
    }

    fun isRechargeEntranceNewStyle(): Boolean {
        return LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENTRANCE_NEW.value == 1
    }

    /** The price in fen that the user chose for a custom deal. */
    fun customPriceFor(deal: CustomDeal): Int {
        return deal.customPrice
    }

}
