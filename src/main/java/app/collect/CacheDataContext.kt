package app.collect

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * One page (or the merged pages) of the user's favorites list: the items, the cursor of the next
 * page, the has-more flag (1 = more pages) and the request id the items were served under.
 */
class CacheDataContext(
    list: MutableList<Aweme>? = null,
    cursor: Long = 0,
    hasmore: Int = 0,
    requestid: String? = ""
) {
    var awemeList: MutableList<Aweme>? = list
    var cursor: Long = cursor
    var hasMore: Int = hasmore
    var requestId: String? = requestid
}
