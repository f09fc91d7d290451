/*
 * Decides whether a gift tab can be sorted and steps its sort mode. isSortable requires a nonzero
 * panel setting, a type in sortableTypes and a non-interactive room. getNextSortMode advances the
 * mode, and getSortOrder names the current tab's mode.
 */
package app.live.gift.sort

import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getDataCenter
import app.gift.helper.getTabGiftValue
import app.gift.message3.RoomUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys

object GiftSortStrategy {

    /**
     * Mode 0 leads to 1, 1 leads to 2, and 2 leads back to 0.
     */
    val sortModeMap = mapOf(
        2 to 0,
        0 to 1,
        1 to 2,
    )

    // sortModeMap 的反向映射
    val reverseSortModeMap = mapOf(
        1 to 0,
        0 to 2,
        2 to 1,
    )

    val sortableTypes = setOf(
        1,
    )

    /** The sort mode after [mode] when the tab is clicked again: default, then ascending, then descending. */
    fun getNextSortMode(mode: Int): Int = sortModeMap[mode] ?: 0

    fun getSortStrategy(): Int {
        return LiveSettingKeys.LIVE_GIFT_PANEL_SORT_STRATEGY.value
    }

    fun getSortOrder(): String {
        // A tab value outside 0 to 2 yields an empty string.
        return when (getTabGiftValue(getCurrentTabIndex())) {
            0 -> "default"
            1 -> "asc"
            2 -> "desc"
            else -> ""
        }
    }

    @JvmStatic
    fun isSortable(giftType: Int): Boolean {
        return getSortStrategy() != 0
                && sortableTypes.contains(giftType)
                && !RoomUtils.isInteractive(getDataCenter())
    }

}
