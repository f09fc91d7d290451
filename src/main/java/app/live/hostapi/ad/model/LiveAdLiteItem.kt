package app.live.hostapi.ad.model

import app.live.hostapi.ad.ILiveAdItem

/**
 * The host's lite live-ad item: an ad item that may carry a Lynx landing page.
 * LiveAdWidget.openLiveAdItem opens the item's Lynx scheme (empty without one).
 * The host makes the items (IHostLiveAd.constructLiveItems).
 */
abstract class LiveAdLiteItem : ILiveAdItem {

    /** The item's Lynx landing page, or null. */
    var lynxConfig: LynxConfig? = null

    /** A Lynx landing page: its scheme. */
    class LynxConfig(private val lynxScheme: String?) {
        fun getLynxScheme(): String? = lynxScheme
    }
}
