/*
 * Loads Aweme items from DiscoveryFifaApi page by page and keeps the merged result in mData, which
 * getAwemes and hasMore read. loadFirstPage fetches from cursor 0, and loadNextPage continues from
 * the nextCursor stored in mData. A response can then pass through filterAndUpdateAwemes,
 * setAwemePositions and isResultEmpty before applyRefresh replaces mData or appendLoadMore adds to
 * it. Both merge steps check isErrorState and, when it is set, keep the current list and set
 * hasMore to 0. Every method first calls PatchProxy.proxy and returns the proxy's result instead
 * when it reports isSupported.
 */
package app.discovery.feed

import app.feed.AwemeManager
import app.net.retrofit.ClientFactory
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.FifaResponse
import com.ss.android.ugc.aweme.discovery.network.DiscoveryFifaApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.ExecutionException

class FifaFeedLoader : BaseFeedLoader<FifaResponse>() {
    companion object {
        /**
         * This lives in the companion, so all instances share one value, and every
         * PatchProxy.proxy call in the class receives it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // A patch may supply the API instance; otherwise a new Retrofit client is created.
    @JvmField
    val api: DiscoveryFifaApi = run {
        // This proxy call uses DiscoveryFifaApi's companion and its redirect field, not this
        // class's, and it runs once per loader during construction.
        val result = PatchProxy.proxy(arrayOf<Any?>(), DiscoveryFifaApi.Companion, DiscoveryFifaApi.Companion.changeQuickRedirect, false, 132364)
        if (result.isSupported) {
            result.result as DiscoveryFifaApi
        } else {
            ClientFactory.createRetrofit("https://www.video-host.example/").create(
                DiscoveryFifaApi::class.java
            )
        }
    }

    /**
     * Left empty, so this loader takes no action when the item list changes.
     */
    override fun onItemsUpdated(items: List<Aweme>?) {
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadFirstPage(vararg params: Any?): FifaResponse {
        // params goes in as a single array element, so the proxy sees one argument whatever the
        // count; the request itself ignores params.
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132663)
        if (result.isSupported) {
            return result.result as FifaResponse
        }
        return fetchList()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadNextPage(vararg params: Any?): FifaResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132666)
        if (result.isSupported) {
            return result.result as FifaResponse
        }
        // This continues from the cursor that the last merged response left in mData. mData and
        // its nextCursor must already be set, for example by applyRefresh, or the !! throws.
        return fetchList(cursor = mData?.nextCursor!!)
    }

    override fun filterAndUpdateAwemes(data: FifaResponse): FifaResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132658)
        if (result.isSupported) {
            return result.result as FifaResponse
        }
        // Keeps only entries that have a status, are not deleted and have aweme type 0.
        data.awemeList = data.awemeList?.filter {
            val status = it.status
            status != null && !status.isDelete && it.awemeType == 0
        }?.toMutableList()

        // Each kept item is replaced in place by what AwemeManager.updateAweme returns. Because
        // set does not change the list size, the index walk stays valid; for example, after
        // filtering to [a, b], slot 0 gets updateAweme(a) and slot 1 gets updateAweme(b).
        data.awemeList?.forEachIndexed { index, it ->
            data.awemeList?.set(index, AwemeManager.getInstance().updateAweme(it))
        }

        return data
    }

    override fun setAwemePositions(data: FifaResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132655).isSupported) {
            return
        }

        // Positions are indexes within this response only, so a later page again starts at 0 even
        // after it is appended to mData.
        data.awemeList?.forEachIndexed { index, aweme ->
            aweme.awemePosition = index
        }
    }

    override fun isResultEmpty(data: FifaResponse): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132664)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return CollectionUtils.isEmpty(data.awemeList)
    }

    override fun appendLoadMore(loadMoreResult: FifaResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(loadMoreResult), this, changeQuickRedirect, false, 132662).isSupported) {
            return
        }

        // After a failed load the page is not merged, and hasMore is forced to 0
        // so no further page is asked for.
        if (!isErrorState) {
            // loadedCount holds only this page's size, not a running total; a second page of 12
            // items sets it to 12 even though mData now holds more.
            loadedCount = loadMoreResult.awemeList?.size ?: 0
            loadMoreResult.awemeList?.let {
                // If mData's list is null, the new items are dropped, but hasMore and nextCursor
                // below are still copied; if mData is null, nothing changes.
                mData?.awemeList?.addAll(it)
            }
            mData?.hasMore = loadMoreResult.hasMore
            mData?.nextCursor = loadMoreResult.nextCursor
        } else {
            mData?.hasMore = 0
        }
    }

    override fun applyRefresh(refreshResult: FifaResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(refreshResult), this, changeQuickRedirect, false, 132659).isSupported) {
            return
        }

        if (!isErrorState) {
            loadedCount = 0
            // A successful refresh replaces the whole response, including list, cursor and
            // hasMore, and resets loadedCount to 0.
            mData = refreshResult
        } else {
            mData?.hasMore = 0
        }
    }

    override fun getAwemes(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132665)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<Aweme>?
        }
        return mData?.awemeList
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132656)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the exact value 1 means more pages; 0, any other number, or a null mData gives
        // false.
        return mData?.hasMore == 1
    }

    override fun isValidParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132660)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // One or two arguments pass; zero, or three or more, are rejected.
        return params.size in 1..2
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun fetchList(count: Int = 15, cursor: Int = 0): FifaResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(count, cursor), this, changeQuickRedirect, false, 132657)
        if (result.isSupported) {
            return result.result as FifaResponse
        }
        // get() blocks the calling thread until the response arrives; a failed request surfaces as
        // ExecutionException, and an interrupted wait surfaces as InterruptedException.
        return api.getFifaCollectionList(count, cursor).get()
    }
}
