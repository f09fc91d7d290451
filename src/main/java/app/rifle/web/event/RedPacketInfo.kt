package app.rifle.web.event

/**
 * The web view event delegate of a Rifle page (RifleCommonRootContainer.webViewEventDelegate): it
 * keeps the rules of the page's "disableIntercept" broadcast ([disableItems], set by
 * JsBroadcastListener). [TAG] names the log lines about it.
 */
class RedPacketInfo {
    /** One rule of the page's "disableIntercept" broadcast, as the page sends it. */
    class Item

    var disableItems: Array<Item>? = null

    companion object {
        const val TAG = "RifleWebViewEventDelegate"
    }
}
