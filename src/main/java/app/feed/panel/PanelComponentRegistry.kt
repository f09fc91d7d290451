package app.feed.panel

import com.meituan.robust.ChangeQuickRedirect

/**
 * The factories whose components every feed panel adds to its page dispatcher, in order: the
 * feed's own components first, then the (empty) extra set.
 */
object PanelComponentRegistry {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getFactories(): List<FeedComponentFactory> = listOf(DefaultFeedPlanner, EmptyFeedPlanner)
}
