package app.carplay.report

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Posted on the event bus when a feed video starts to play; a visible feed answers with an
 * AdShowEvent for the item it shows.
 */
class FeedPlayEvent(
    @JvmField val aweme: Aweme?,
    @JvmField val playType: Int,
)
