package live.explore.room

import android.os.Bundle
import app.event3.CompletableViewModel
import app.event3.event
import app.event3.getViewModel
import app.event3.property
import app.live.explore.tab.ViewFadeGroup

/**
 * The shared state of one explore card (LiveExploreFragment) and its tag views: where the card was
 * entered from, the request id of its feed item, the card's select event and the fade group that
 * fades the card's views when a tag is clicked. The card shares it under "ExploreRoomContext" plus
 * its hashCode(), which is the key [of] looks up.
 */
class ExploreRoomContext : CompletableViewModel() {
    /** The enter_from_merge of the page holding the card; logged with the card's events. */
    var enterFromMerge: String? = null

    /** The enter_method of the page holding the card. */
    var enterMethod: String? = null

    /** The request id of the card's feed item, passed on as the entered room's request id. */
    var extraInfo: String? = null

    /** Whether the holding page is the new-style explore feed. */
    var isFromExplore: Boolean = false

    /** The holding page's feed url, passed on with a new-style entry. */
    var position: String? = null

    /** Sent when the card is selected (true) or skipped (false). */
    val selectEvent by event<Boolean>()

    /** The views that fade out together when one of the card's tags is clicked. */
    val animController by property(ViewFadeGroup())

    /** Reads the enter source of the page holding the card from that page's arguments. */
    fun init(args: Bundle?) {
        enterFromMerge = args?.getString("enter_from_merge")
        enterMethod = args?.getString("enter_method")
        isFromExplore = args?.getBoolean("live.intent.extra.FROM_NEW_STYLE", false) ?: false
        position = args?.getString("live.intent.extra.FEED_URL")
    }

    /** Ends this context: its shared registration is dropped and its observers complete. */
    fun release() {
        onCleared()
    }

    companion object {
        /** The context shared by the card whose hashCode() is [hashCode], or null. */
        @JvmStatic
        fun of(hashCode: Int): ExploreRoomContext? =
            getViewModel("ExploreRoomContext$hashCode", ExploreRoomContext::class.java)
    }
}
