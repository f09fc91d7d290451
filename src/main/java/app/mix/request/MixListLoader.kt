/*
 * Loads the items of a collection page by page and merges each page into one cached list held as
 * the base class's data. Each load method resolves a cursor from the cached cursors or its
 * parameters and calls requestPage, which runs a MixListTask on the executor with the shared
 * handler. Each response is passed to setData, which merges it by the current mode, widens the
 * cursor range and renumbers item positions. Every method first asks PatchProxy, and when
 * isSupported is true the patched result is used instead of the body.
 */
package app.mix.request

import app.feed.AwemeManager
import app.feed.types.TaskExecutor
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.feed.ready.AwemeListResponse as MixList
import kotlin.math.max
import kotlin.math.min

/**
 *
 * Description: 合集作品列表分页加载
 */
class MixListLoader : BaseMixRequest<MixList>() {

    /** The merged pages: the model's data. */
    private var cachedData: MixList?
        get() = data
        set(value) { data = value }

    /**
     * 加载分页
     */
    fun requestPage(mixId: String, minCursor: Long, pageSize: Int = 15, listType: Int, isRefresh: Boolean = false) {
        PatchProxy.proxy(arrayOf(mixId, minCursor, pageSize, listType, isRefresh), this, changeQuickRedirect, false, 136322).apply {
            // The task is queued with no delay; its result returns later through handler, not from
            // this call.
            if (!isSupported) TaskExecutor.instance.execute(handler, MixListTask(mixId, minCursor, pageSize, listType, isRefresh), 0)
        }
    }

    override fun checkParams(vararg params: Any?): Boolean {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136318).apply {
            return if (isSupported) result as Boolean else {
                // Accepts only three or four parameters, so two or five fail the check.
                val size = params.size
                3 <= size && 4 >= size
            }
        }
    }

    override fun setData(data: MixList) {
        PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 136317).apply {
            if (!isSupported) {
                // An empty page skips all merging and only clears hasMore in the else branch.
                empty = CollectionUtils.isEmpty(data.awemeList)
                if (!empty) {
                    for (i in 0 until data.awemeList.size) {
                        // Each item is replaced by the instance AwemeManager returns, so the list
                        // holds the manager's copies.
                        val aweme = AwemeManager.getInstance().updateAweme(data.awemeList[i])
                        data.awemeList[i] = aweme
                    }
                    when (mode) {
                        1 -> {
                            cachedData = data
                            (cachedData as MixList?)?.hasMore = data.hasMore
                        }
                        // Mode 2 puts the new page first: cached [A,B] and page [C,D] give
                        // [C,D,A,B].
                        2 -> {
                            // 新数据排在已有数据之前
                            val current = getItems()
                            (current ?: emptyList()).let { data.awemeList.addAll(it) }
                            (cachedData as MixList?)?.awemeList = data.awemeList
                        }
                        // Mode 4 appends the page after the cached items and takes the page's
                        // hasMore.
                        4 -> {
                            (cachedData as MixList?)?.awemeList?.addAll(data.awemeList)
                            (cachedData as MixList?)?.hasMore = data.hasMore
                        }
                    }
                    // A cached minCursor of 0 is kept as it is; otherwise the smaller one wins, so
                    // cached 10 and page 5 give 5.
                    if ((cachedData as MixList?)?.minCursor != 0L) {
                        (cachedData as MixList?)?.run {
                            minCursor = min(this.minCursor, data.minCursor)
                        }
                    }
                    (cachedData as MixList?)?.run {
                        // maxCursor only grows: cached 20 and page 8 stay 20.
                        maxCursor = max(this.maxCursor, data.maxCursor)
                    }
                    // 按列表顺序重新编号作品位置
                    (cachedData as MixList?)?.awemeList?.onEachIndexed { u, it ->
                        it.awemePosition = u
                    }
                } else {
                    (cachedData as MixList?)?.hasMore = 0
                }
            }
        }
    }


    override fun getItems(): MutableList<Aweme>? {
        return (cachedData as MixList?)?.awemeList
    }

    override fun hasMore(): Boolean {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136315).apply {
            // A missing cache counts as hasMore 0, so this returns false before any load.
            return if (isSupported) result as Boolean else ((cachedData as MixList?)?.hasMore ?: 0) != 0
        }
    }

    /**
     * @param params params[0]:loadType params[1]:String mixId params[2]:Boolean isRefresh
     */
    override fun loadPreviousList(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136316).apply {
            if (isSupported) return
        }
        // With nothing cached there is no cursor to page from, so the call does nothing.
        cachedData ?: return
        requestPage(mixId = params[1] as String, minCursor = (cachedData as MixList).minCursor, listType = 1, isRefresh = params[2] as Boolean)
    }

    override fun loadMoreList(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136319).apply {
            if (isSupported) return
        }
        cachedData ?: return
        // Starts one past the highest cursor seen so far, so cached maxCursor 20 requests from 21.
        requestPage(mixId = params[1] as String, minCursor = (cachedData as MixList).maxCursor + 1, listType = 2, isRefresh = params[2] as Boolean)
    }


    /**
     * @param params params[0]:loadType params[1]:String mixId params[2]:Long cursor params[3]:Boolean isRefresh
     */
    override fun loadInitial(vararg params: Any?) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 136321).apply {
            if (isSupported) return
        }
        // Unlike the other loads this does not need a cache; the starting cursor comes from
        // params[2].
        requestPage(mixId = params[1] as String, minCursor = params[2] as Long, listType = 2, isRefresh = params[3] as Boolean)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
