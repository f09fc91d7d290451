/*
 * Event carrying a banner count, with value equality on that count. hashCode is the count itself,
 * so an event for 3 hashes to 3.
 */
package app.chat.event

class RefreshActivityBannerNumberEvent(val bannerNumber: Int) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is RefreshActivityBannerNumberEvent) return false

        if (other.bannerNumber != bannerNumber) return false
        return true
    }

    override fun hashCode(): Int {
        return bannerNumber
    }

    override fun toString(): String {
        return "RefreshActivityBannerNumberEvent(bannerNumber=" + bannerNumber + ")"
    }


}
