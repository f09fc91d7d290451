/*
 * Holds mutable state for the portal entrance icon: item and enter counts, the top Portal and the
 * latest event pair.
 */
package gift.portal

import com.bytedance.android.livesdk.gift.model.Portal

data class EnterIconState(
    var itemCount: Int = 0,
    var enterCount: Long = 0L,
    var topItem: Portal? = null,
    var event: Pair<List<Portal>, Any>? = null
) {
    /**
     * The label is IconState, the same prefix that ItemIconState prints.
     */
    override fun toString(): String {
        return "IconState(itemCount=$itemCount, enterCount=$enterCount, topItem=$topItem, event=$event)"
    }
}
