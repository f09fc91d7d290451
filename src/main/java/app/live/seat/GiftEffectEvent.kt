package app.live.seat

/**
 * A live-room event posted on the app's event bus for the gift-effect and panel views: [type]
 * says what happened (for example 1 when a panel such as share or recharge opens over the room,
 * 3 and 4 when gift effects are switched off or on), [source] who posted it, [extra] an optional
 * payload and [mode] the display mode it applies to.
 */
class GiftEffectEvent @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val source: String? = null,
    @JvmField val extra: Any? = null,
) {
    @JvmField
    var mode: Int = 0

    constructor(type: Int, mode: Int) : this(type, null, null) {
        this.mode = mode
    }
}
