package live.app.sdk.core.link.data.type.apply

/**
 * Where a guest's link apply came from, as stored in LinkInRoomDataHolder.applySource
 * ("guide_show", "live_on_show" are set by the entry points; "match" by the fast match).
 */
enum class ApplySource(val value: String) {
    GUIDE("guide_show"),
    LIVE_ON("live_on_show"),
    MATCH("match")
}
