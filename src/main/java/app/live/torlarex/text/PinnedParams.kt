/*
 * Pinning request stored in a view tag and read by PinnedItemDecoration. equals and hashCode cover
 * needPinned, duration and message. Because needPinned is mutable, changing it alters the hash
 * code.
 */
package app.live.torlarex.text

import app.card.CardBase

class PinnedParams constructor(var needPinned: Boolean,
                               val duration: Long, val message: CardBase<*>) {

    override fun toString(): String {
        return StringBuilder()
                .append("VSPinnedParams(needPinned=")
                .append(needPinned)
                .append(", duration=")
                .append(duration)
                .append(", message=")
                .append(message)
                .append(")")
                .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinnedParams) return false
        return needPinned == other.needPinned && duration == other.duration && message == other.message
    }

    override fun hashCode(): Int {
        // For example, needPinned true and duration 30_000 give 1, then 31 + 30_000 = 30_031, then
        // 31 × 30_031 plus the message's hash.
        var result = if (needPinned) 1 else 0
        result = 31 * result + duration.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
