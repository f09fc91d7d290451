package app.live.feed.cache

/**
 * One feed's cached list: the controller of its paged items and the cache entry that carries the
 * feed's live state. The feed's data source keeps one per feed and hands it to the view models.
 */
class FeedCache<C, E>(@JvmField val controller: C, @JvmField val entry: E)
