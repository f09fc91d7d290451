package app.gift.banner

/**
 * Tracks the banners currently in use so clear() can release both together.
 */
object BannerManager {

    @JvmField
    var current: GiftBannerView? = null

    @JvmField
    var pending: GiftBlindBoxBanner? = null

    /**
     * Releases or resets each banner before dropping the reference.
     */
    fun clear() {
        current?.releaseComponents()
        current = null
        pending?.reset()
        pending = null
    }
}
