package app.live.events

/**
 * 送礼错误事件
 */
data class SendGiftErrorEvent(
    val throwable: Throwable? = null,
    val runnable: Runnable? = null,
    val allowCharge: Int = 1,
    val giftId: Long = 0
)
