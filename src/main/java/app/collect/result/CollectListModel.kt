/*
 * Pages through the collection list of Aweme items, keeping the merged list, cursor and has-more
 * flag in one CacheDataContext held as the paging model's data. fetchPage requests a page from the
 * teen or regular API and blocks for the reply. filterAndUpdateAwemes cleans each page, and
 * appendLoadMore merges it and advances the cursor that loadNextPage reads next.
 */
package app.collect.result

import app.collect.CacheDataContext
import app.collect.CollectApiProvider
import app.feed.AwemeManager
import app.feed.model.AwemeModel
import app.feed.util.isEffectiveType
import app.common.paging.AbsPagingModel
import app.teen.mode.TeenMode
import com.ss.android.ugc.aweme.feed.model.Aweme

class CollectListModel(initialData: CacheDataContext? = null) : AbsPagingModel<Aweme, CacheDataContext>() {
    init {
        data = initialData
    }

    override fun isValidParams(vararg params: Any?): Boolean {
        return true
    }

    override fun getAwemes(): List<Aweme>? {
        if (data == null) return null
        return data!!.awemeList
    }

    override fun hasMore(): Boolean {
        // Only a server flag of exactly 1 means more pages; a missing context means none.
        return data != null && data!!.hasMore == 1
    }

    fun setAwemeList(list: List<Aweme>?) {
        if (data == null) {
            // A fresh context has cursor 0 and hasMore 0, so hasMore stays false until a page is
            // appended.
            data = CacheDataContext(null, 0, 0, "")
        }
        data!!.awemeList = list?.toMutableList()
    }

    override fun loadNextPage(vararg params: Any?): CacheDataContext {
        // Later pages fetch 10 items from the stored cursor, or from 0 if there is no context yet.
        return fetchPage(if (data == null) 0 else data!!.cursor, 10)
    }

    override fun filterAndUpdateAwemes(data: CacheDataContext): CacheDataContext {
        val requestId = if (data.requestId == null) "" else data.requestId
        data.awemeList?.forEach { aweme ->
            aweme.requestId = requestId
        }
        // After the request id is stamped, deleted or non-effective items are dropped and each
        // survivor is replaced by AwemeManager's updated copy.
        data.awemeList = data.awemeList?.filter { !it.status.isDelete && it.isEffectiveType() }?.toMutableList()
        data.awemeList?.let { list ->
            for (i in list.indices) {
                list[i] = AwemeManager.getInstance().updateAweme(list[i])
            }
        }
        // An empty page stops paging on existing data by clearing hasMore, or becomes the data
        // itself when none exists.
        if (isResultEmpty(data)) {
            if (this.data != null) {
                this.data!!.hasMore = 0
            } else {
                this.data = data
            }
        }
        return data
    }

    override fun appendLoadMore(loadMoreResult: CacheDataContext) {
        if (this.data != null) {
            val current = this.data!!.awemeList
            if (current != null) {
                val params = AwemeModel.removeRepeat(
                    loadMoreResult.awemeList,
                    current
                )
                current.addAll(params)
            }
            // Cursor and hasMore advance even when the current list is null, so the next load
            // continues after this page.
            this.data!!.cursor = loadMoreResult.cursor
            this.data!!.hasMore = loadMoreResult.hasMore
        }
    }

    override fun isResultEmpty(data: CacheDataContext): Boolean {
        return data.awemeList == null || data.awemeList!!.isEmpty()
    }

    override fun loadFirstPage(vararg params: Any?): CacheDataContext {
        return fetchPage(0, 20)
    }

    private fun fetchPage(cursor: Long, pageSize: Int): CacheDataContext {
        val future = if (TeenMode.isTeenMode()) CollectApiProvider.teenApi()
            .pullCollectionList(cursor, pageSize, 1) else CollectApiProvider.api()
            .pullCollectionList(cursor, pageSize)

        // get blocks the calling thread; a null reply is thrown as NullPointerException.
        val response = future.get() ?: throw NullPointerException()
        return CacheDataContext(
            list = response.awemeList?.toMutableList(),
            cursor = response.cursor,
            hasmore = response.hasMore,
            requestid = response.logPb?.imprId
        )
    }

}
