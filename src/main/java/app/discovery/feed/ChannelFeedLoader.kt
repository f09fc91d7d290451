package app.discovery.feed

import app.feed.AwemeManager
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse
import com.ss.android.ugc.aweme.discovery.network.DiscoveryChannelApi
import com.ss.android.ugc.aweme.discovery.network.getInstance
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Default feed loader for discovery channels, paging through a channel's
 * items by page number. Used for every channel type without its own loader.
 */
class ChannelFeedLoader : BaseFeedLoader<ChannelResponse>() {

    @JvmField
    val channelApi: DiscoveryChannelApi = DiscoveryChannelApi.getInstance()

    /** Current page number for pagination. */
    @JvmField
    var pageIndex: Int = 1

    /**
     * Accepts exactly two parameters; the channel id is read from the second, and the first is not
     * used here.
     */
    override fun isValidParams(vararg params: Any?): Boolean {
        return params.size == 2
    }

    override fun loadFirstPage(vararg params: Any?): ChannelResponse {
        // A missing or non-String second parameter falls back to an empty string instead of
        // throwing.
        val channelId = params[1] as? String ?: ""
        // Reset before fetching so a refresh always requests page 1, whatever page was loaded
        // before.
        pageIndex = 1
        return fetchChannelList(channelId)
    }

    override fun loadNextPage(vararg params: Any?): ChannelResponse {
        val channelId = params[1] as? String ?: ""
        // Advanced before the request because fetchChannelList reads pageIndex; after pages 1 and
        // 2, this requests page 3.
        pageIndex++
        try {
            return fetchChannelList(channelId)
        } catch (e: Exception) {
            // Rolls back on failure so a retry asks for the same page instead of skipping one.
            pageIndex--
            throw e
        }
    }

    override fun hasMore(): Boolean {
        // The response marks more pages with the integer 1; any other value, or no data yet, means
        // none.
        return mData?.hasMore == 1
    }

    override fun isResultEmpty(data: ChannelResponse): Boolean {
        return CollectionUtils.isEmpty(data.awemeList)
    }

    override fun filterAndUpdateAwemes(data: ChannelResponse): ChannelResponse {
        val response = data
        // Keeps items whose status is present and not deleted and whose awemeType is 0; a null
        // status drops the item, since null == false is false.
        response.awemeList = response.awemeList
            ?.filter { it.status?.isDelete == false && it.awemeType == 0 }
            ?.toMutableList()
        // Swaps each kept item in place for the instance returned by AwemeManager.updateAweme.
        response.awemeList?.let { awemeList ->
            awemeList.forEachIndexed { index, aweme ->
                awemeList[index] = AwemeManager.getInstance().updateAweme(aweme)
            }
        }
        return response
    }

    override fun setAwemePositions(data: ChannelResponse) {
        // Positions are indexes within this page only, so every page starts again at 0.
        data.awemeList?.forEachIndexed { index, aweme ->
            aweme.awemePosition = index
        }
    }

    override fun appendLoadMore(data: ChannelResponse) {
        if (!isErrorState) {
            val newItems = data.awemeList
            // Holds the size of the latest page, not a running total.
            loadedCount = newItems?.size ?: 0
            mData?.hasMore = data.hasMore
            if (newItems != null) {
                mData?.awemeList?.addAll(newItems)
            }
        } else {
            // In the error state the new page is discarded and paging stops by clearing hasMore.
            mData?.hasMore = 0
        }
    }

    override fun applyRefresh(data: ChannelResponse) {
        if (!isErrorState) {
            loadedCount = 0
            // A refresh replaces the whole held response instead of merging into it.
            mData = data
        } else {
            mData?.hasMore = 0
        }
    }

    override fun getAwemes(): List<Aweme>? {
        return mData?.awemeList
    }

    override fun onItemsUpdated(items: List<Aweme>?) {}

    /**
     * Fetches a page of channel content from the API.
     */
    fun fetchChannelList(channelId: String): ChannelResponse {
        // Requests DEFAULT_COUNT (15) items for the current pageIndex, with the third argument
        // fixed at 0.
        val call = channelApi.getChannelItemsById(
            channelId,
            DEFAULT_COUNT,
            0,
            pageIndex
        )
        // Any exception from get() reaches the caller, which loadNextPage relies on to restore
        // pageIndex.
        return call.get()
    }

    companion object {
        private const val DEFAULT_COUNT = 15
    }
}
