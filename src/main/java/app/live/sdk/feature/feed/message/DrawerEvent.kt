package app.live.sdk.feature.feed.message

/**
 * Posted on the RxBus when a cover of the live drawer opened a room; type 0 is that open.
 */
class DrawerEvent(@JvmField val type: Int)
