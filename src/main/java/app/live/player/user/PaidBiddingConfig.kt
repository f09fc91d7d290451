package app.live.player.user

/**
 * The anchor's seat-bidding terms of a paid link: the bidding mode (1 is the auction), the
 * starting price and the link's duration in seconds. A field the anchor leaves out keeps its
 * default: mode 1, start price 10, duration 600.
 */
class PaidBiddingConfig @JvmOverloads constructor(
    @JvmField val mode: Int = 1,
    @JvmField val startPrice: Int = 10,
    @JvmField val linkDuration: Int = 600
) {
    override fun toString(): String =
        "PaidBiddingConfig(mode=$mode, startPrice=$startPrice, linkDuration=$linkDuration)"
}
