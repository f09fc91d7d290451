package app.feed.panel

/**
 * A paged list page as its panel and fling helper see it: whether it can load more, the call that
 * loads the next page, its page type and the load-more state to show.
 */
interface FeedPanelCallback {
    fun loadMore()

    fun canLoadMore(): Boolean

    /** The page type the page reports (0 unless it names one). */
    fun pageType(): Int = 0

    /** Shows (true) or ends the load-more state; pages without one ignore it. */
    fun updateLoadMore(loadMore: Boolean) {}
}
