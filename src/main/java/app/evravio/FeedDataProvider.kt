package app.evravio

import app.common.paging.AbsPagingModel
import app.feed.AwemeManager
import app.feed.data.FeedData
import app.feed.model.AwemeModel
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.api.FeedApi
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The feed's list model (the recommend, follow, nearby and timeline feeds): sendRequest(type,
 * feedType, pullType[, awemeId]) fetches a page of [count] items through [FeedApi.fetchFeed], type
 * [AbsPagingModel.LOAD_MORE] (4) the next page after the last max cursor, any other type (1
 * refresh, 2 refresh of an empty list) the first page. The data is the server's [FeedData].
 */
class FeedDataProvider(private val count: Int) : AbsPagingModel<Aweme, FeedData>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Whether the server has more pages, as of the last page merged. */
    @JvmField
    var hasMore = false

    /** Set while loading more is held back; [blockReleased] lets it go again. */
    @JvmField
    var blockLoadMore = false

    @JvmField
    var blockReleased = false

    /** A sync event waits for the end of the next load (FeedFetchPresenter.setPendingSync). */
    @JvmField
    var pendingSync = false

    /** The early request of the start (NetInitTask): the same as [sendRequest]. */
    fun fetch(vararg params: Any?): Boolean = sendRequest(*params)

    override fun isValidParams(vararg params: Any?): Boolean =
        params.size >= 3 && params[0] is Int && params[1] is Int && params[2] is Int

    override fun loadFirstPage(vararg params: Any?): FeedData = request(0L, *params)

    override fun loadNextPage(vararg params: Any?): FeedData = request(data?.maxCursor ?: 0L, *params)

    private fun request(maxCursor: Long, vararg params: Any?): FeedData {
        val feedType = params[1] as Int
        val pullType = params[2] as Int
        val awemeId = params.getOrNull(3) as? String
        return FeedApi.fetchFeed(feedType, maxCursor, 0L, count, null, awemeId, pullType) as FeedData
    }

    override fun filterAndUpdateAwemes(data: FeedData): FeedData {
        // Each item carries the id of the request it came with and is merged with AwemeManager's
        // shared copy.
        val requestId = data.requestId ?: ""
        data.items?.let { items ->
            val merged = items.map { aweme ->
                aweme.requestId = requestId
                AwemeManager.getInstance().updateAweme(aweme)
            }
            data.items = merged.toMutableList()
        }
        return data
    }

    override fun isResultEmpty(data: FeedData): Boolean = data.items.isNullOrEmpty()

    override fun applyRefresh(data: FeedData) {
        super.applyRefresh(data)
        hasMore = data.hasMore == 1
    }

    override fun appendLoadMore(data: FeedData) {
        val current = this.data
        if (current == null) {
            applyRefresh(data)
            return
        }
        val items = current.items?.toMutableList() ?: mutableListOf()
        items.addAll(AwemeModel.removeRepeat(data.items, items))
        current.items = items
        current.maxCursor = data.maxCursor
        current.hasMore = data.hasMore
        hasMore = data.hasMore == 1
    }

    override fun getAwemes(): List<Aweme>? = data?.items

    override fun hasMore(): Boolean = hasMore
}
