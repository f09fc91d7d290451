package app.gift.effect

/**
 * Timestamps, one per stage of sending a gift.
 */
data class GiftEventTime(
    val openDialog: Long,
    val giftPreview: Long,
    val giftDoubleClick: Long,
    val sendGift: Long,
    val giftShow: Long,
    /** The last page switch in the panel; 0 until the first one. */
    val pageSwitch: Long = 0L
)
