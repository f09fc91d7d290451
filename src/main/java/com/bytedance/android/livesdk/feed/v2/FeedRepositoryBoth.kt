/*
 * Feed repository that pairs a remote data source for network queries with a local list contract
 * for items held in memory. Lookups, listing, replacing and clearing all go to the local source.
 * fetchData only forwards its arguments to the remote query and returns that Observable unchanged,
 * so callers must pass the results to cacheFeedItems themselves. feedFlow and feedCache are
 * assigned from outside, and getDataSource returns feedFlow as it is.
 */
package com.bytedance.android.livesdk.feed.v2

import android.util.Pair
import com.bytedance.android.live.base.model.feed.FeedItem
import app.paging.PagedController
import app.feed.model.FeedPageInfo
import app.live.sdk.base.network.api.ApiResponse
import app.feed.room.FeedSession
import app.cover.FeedLogger
import app.live.feed.cache.FeedCache
import app.live.feed.cache.FeedCacheEntry
import feed.contract.FeedDataSource2
import feed.contract.FeedListContract
import io.reactivex.Observable

class FeedRepositoryBoth(
        val remoteDataSource: FeedDataSource2,
        val localDataSource: FeedListContract
) : FeedSession<FeedItem> {

    var feedFlow: PagedController<FeedItem>? = null
    var feedCache: FeedCache<PagedController<FeedItem>, FeedCacheEntry>? = null

    override fun getDataSource(): PagedController<FeedItem>? = feedFlow

    /**
     * Reads the list from the local source on every call through cachedItems; nothing is stored in
     * this class.
     */
    override fun getItems(): List<FeedItem> = cachedItems

    val cachedItems: List<FeedItem>
        get() = localDataSource.getItems()

    override fun setSource(id: String?) {
        // When the id resolves to an item, cacheFeedItem is called, and that method removes the
        // item from the local source.
        findFeedItem(id)?.let { cacheFeedItem(it) }
    }

    override fun findItem(id: String?): FeedItem? {
        return findFeedItem(id)
    }

    fun findFeedItem(id: String?): FeedItem? {
        // A null or empty id returns null without querying the local source.
        return id?.takeIf { it.isNotEmpty() }?.let {
            localDataSource.findItemById(it)
        }
    }

    fun cacheFeedItems(pair: Pair<List<FeedItem>, FeedPageInfo>) {
        // The local list is replaced with the pair's items and page info, not appended to.
        localDataSource.replaceItems(pair)
    }

    fun cacheFeedItem(feedItem: FeedItem) {
        localDataSource.removeItem(feedItem)
    }

    fun fetchData(
            category: String?,
            requestTime: Long,
            refreshType: String?,
            enterSource: String,
            forceMap: Map<String, Any>,
            hasForceFrom: Boolean
    ): Observable<ApiResponse<FeedItem, FeedPageInfo>> {
        return remoteDataSource.queryFeed(
                category,
                requestTime,
                refreshType,
                enterSource,
                forceMap,
                hasForceFrom)
    }

    override fun clear() {
        FeedLogger.getInstance().logMessage("garvinia_new_feed", "repository, try to clear old data")
        // Logs first, then asks the local source to refresh, which getItems and findItem read from
        // afterwards.
        localDataSource.refresh()
    }
}
