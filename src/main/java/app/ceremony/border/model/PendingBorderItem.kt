/*
 * Describes a pending border: its id, file path, optional size and position data, and a priority
 * used for ordering.
 */
package app.ceremony.border.model

import app.live.message.PrizeNoticeMessage

class PendingBorderItem(
    val id: Long,
    val filePath: String,
    val sizeType: PrizeNoticeMessage.PrizeImageInfo?,
    val positionType: PrizeNoticeMessage.PrizeNoticeCallback?,
    val priority: Long
) : Comparable<PendingBorderItem> {

    // Higher priority sorts first
    override fun compareTo(other: PendingBorderItem): Int {
        // For priorities 5 and 3 the difference is 2, so this returns -1 and the item with 5 comes
        // first.
        val diff = (priority - other.priority).toInt()
        return when {
            diff > 0 -> -1
            diff < 0 -> 1
            else -> 0
        }
    }

}
