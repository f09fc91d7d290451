/*
 * Holds mutable state for the portal item icon, adding an availability flag and a due time beside
 * the top Portal and event pair.
 */
package gift.portal

import com.bytedance.android.livesdk.gift.model.Portal

data class ItemIconState(
    var itemCount: Int = 0,
    var isAvailable: Boolean = false,
    var dueTime: Long = 0L,
    var topItem: Portal? = null,
    var event: Pair<List<Portal>, Any>? = null
) {
    /**
     * The output starts with IconState, as EnterIconState's does, so log lines do not tell the two
     * apart by label.
     */
    override fun toString(): String {
        return "IconState(itemCount=$itemCount, isAvailable=$isAvailable, dueTime=$dueTime, topItem=$topItem, event=$event)"
    }
}
