/*
 * Loads Aweme items from DiscoveryHotspotApi and keeps the current response in mData, which
 * getAwemes and hasMore read. Both loadFirstPage and loadNextPage call fetchHotspots, which sends
 * the same fixed arguments each time, so no cursor is stored between pages. A response can be
 * filtered and refreshed through AwemeManager, given positions and checked for emptiness.
 * applyRefresh then replaces mData, or appendLoadMore adds to it. When isErrorState is set, both
 * merge steps keep the list and set hasMore to 0. Each method defers to PatchProxy.proxy's result
 * whenever the proxy reports isSupported.
 */
package app.discovery.feed

import app.feed.AwemeManager
import app.net.retrofit.ClientFactory
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.HotspotResponse
import com.ss.android.ugc.aweme.discovery.network.DiscoveryHotspotApi
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.ExecutionException

class HotspotFeedLoader : BaseFeedLoader<HotspotResponse>() {
    companion object {
        /**
         * This lives in the companion, so one value is shared by all instances and passed to every
         * PatchProxy.proxy call here.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // A patch may supply the API instance; otherwise a new Retrofit client is created.
    @JvmField
    val api: DiscoveryHotspotApi = run {
        // This asks the proxy through DiscoveryHotspotApi's companion and its redirect field, and
        // it runs once when the loader is constructed.
        val result = PatchProxy.proxy(arrayOf<Any?>(), DiscoveryHotspotApi.Companion, DiscoveryHotspotApi.Companion.changeQuickRedirect, false, 132366)
        if (result.isSupported) {
            result.result as DiscoveryHotspotApi
        } else {
            ClientFactory.createRetrofit("https://www.video-host.example/").create(DiscoveryHotspotApi::class.java)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadFirstPage(vararg params: Any?): HotspotResponse {
        // params is wrapped as one array element for the proxy and is not used by the request.
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132671)
        if (result.isSupported) {
            return result.result as HotspotResponse
        }
        return fetchHotspots()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadNextPage(vararg params: Any?): HotspotResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132668)
        if (result.isSupported) {
            return result.result as HotspotResponse
        }
        // This sends the same request as loadFirstPage; no value from mData feeds into it.
        return fetchHotspots()
    }

    override fun filterAndUpdateAwemes(data: HotspotResponse): HotspotResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132674)
        if (result.isSupported) {
            return result.result as HotspotResponse
        }
        // Keeps only entries that have a status, are not deleted and have aweme type 0.
        data.awemeList = data.awemeList?.filter {
            val status = it.status
            status != null && !status.isDelete && it.awemeType == 0
        }?.toMutableList()

        // Each surviving item is swapped in place for AwemeManager.updateAweme's return value. set
        // keeps the size fixed, so the indexes stay valid; filtering to [x, y] leads to slot 0 =
        // updateAweme(x) and slot 1 = updateAweme(y).
        data.awemeList?.forEachIndexed { index, it ->
            data.awemeList?.set(index, AwemeManager.getInstance().updateAweme(it))
        }

        return data
    }

    override fun setAwemePositions(data: HotspotResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132677).isSupported) {
            return
        }

        // Indexes restart at 0 for every response, so appended pages carry positions relative to
        // their own page.
        data.awemeList?.forEachIndexed { index, aweme ->
            aweme.awemePosition = index
        }
    }

    override fun isResultEmpty(data: HotspotResponse): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 132675)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return CollectionUtils.isEmpty(data.awemeList)
    }

    override fun appendLoadMore(loadMoreResult: HotspotResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(loadMoreResult), this, changeQuickRedirect, false, 132672).isSupported) {
            return
        }

        // After a failed load the page is not merged, and hasMore is forced to 0
        // so paging stops.
        if (!isErrorState) {
            // loadedCount becomes this page's item count alone; appending 15 items sets it to 15
            // regardless of how many mData held before.
            loadedCount = loadMoreResult.awemeList?.size ?: 0
            // With a null list in mData, these items are lost while hasMore below is still copied.
            // Unlike the cursor-based loader, nothing else is carried over.
            loadMoreResult.awemeList?.let { mData?.awemeList?.addAll(it) }
            mData?.hasMore = loadMoreResult.hasMore
        } else {
            mData?.hasMore = 0
        }
    }

    override fun applyRefresh(refreshResult: HotspotResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(refreshResult), this, changeQuickRedirect, false, 132673).isSupported) {
            return
        }

        if (!isErrorState) {
            loadedCount = 0
            // On success, the whole response replaces mData and loadedCount goes back to 0.
            mData = refreshResult
        } else {
            mData?.hasMore = 0
        }
    }

    override fun getAwemes(): List<Aweme>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132676)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<Aweme>?
        }
        return mData?.awemeList
    }

    override fun hasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132667)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // hasMore is true only when the stored value equals 1; a null mData or any other value
        // yields false.
        return mData?.hasMore == 1
    }

    override fun isValidParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 132670)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Exactly one or two arguments are accepted.
        return params.size in 1..2
    }

    /**
     * Empty, so list changes trigger nothing in this loader.
     */
    override fun onItemsUpdated(list: List<Aweme>?) {
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchHotspots(): HotspotResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132669)
        if (result.isSupported) {
            return result.result as HotspotResponse
        }
        // The future's get() blocks the caller until the list arrives; failures come back as
        // ExecutionException and interruptions as InterruptedException.
        return api.getHotspotList(null, 15, 0, 99).get()
    }
}
