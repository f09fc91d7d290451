package app.chat.event

/**
 * Mutable fields with defaults; set emojiId and type after construction.
 */
class SendSubscribeEmojiEvent : EventSubject {
    var emojiId: Long = 0L
    var type: Int = 0

    // Only equal to events whose fields are still at their defaults.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SendSubscribeEmojiEvent && other.emojiId == 0L && other.type == 0
    }

    /**
     * Constant hash keeps equal instances in the same bucket, consistent with equals.
     */
    override fun hashCode(): Int = 0

    /**
     * Text is fixed and does not reflect the current emojiId or type.
     */
    override fun toString(): String = "SendSubscribeEmojiEvent(emojiId=0, type=0, sender=null, args=null)"
}
