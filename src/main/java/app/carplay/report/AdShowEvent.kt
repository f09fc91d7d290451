package app.carplay.report

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Posted on the event bus when an ad video is shown: the ad, how it was shown (0 in the feed, 1 in
 * the comment panel) and, from the feed's right bar, the event type and page name.
 */
class AdShowEvent @JvmOverloads constructor(
    @JvmField val aweme: Aweme?,
    @JvmField val showType: Int,
    @JvmField val eventType: String? = null,
    @JvmField val pageViewName: String? = null,
)
