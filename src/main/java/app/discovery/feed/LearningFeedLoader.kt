/*
 * Loads the learning feed one page at a time, keeps only the playable videos from each response,
 * and merges each page into the response held in mData. loadFirstPage and loadNextPage both send
 * the same blocking request and differ only in the type value, 1 or 2. filterAndUpdateAwemes fills
 * awemeList, and the other methods read it. applyRefresh replaces mData, while appendLoadMore
 * appends to it. In the error state both instead set hasMore to 0, which makes hasMore() return
 * false and ends paging.
 */
package app.discovery.feed

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.discovery.network.DiscoveryLearningApi
import com.ss.android.ugc.aweme.discovery.network.create
import com.ss.android.ugc.aweme.feed.model.Aweme
import discovery.learning.model.DiscoveryLearningResponse as DiscoveryBigDataResp
import app.feed.AwemeManager
import java.util.concurrent.ExecutionException

/**
 * 学习页信息流加载器。
 */
class LearningFeedLoader : BaseFeedLoader<DiscoveryBigDataResp>() {

    companion object {
        /** 每次请求加载的 feed 条数。 */
        private const val PAGE_SIZE = 15
    }

    private val api: DiscoveryLearningApi = DiscoveryLearningApi.create()

    // ── 校验 ──────────────────────────────────────────────────────────────────

    override fun isValidParams(vararg params: Any?): Boolean {
        // The count of params is the only check; fetchList never reads their contents.
        return params.size in 1..2
    }

    // ── 数据获取 ──────────────────────────────────────────────────────────────

    /**
     * 刷新（type = 1）。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadFirstPage(vararg params: Any?): DiscoveryBigDataResp {
        return fetchList(1)
    }

    /**
     * 加载更多（type = 2）。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadNextPage(vararg params: Any?): DiscoveryBigDataResp {
        return fetchList(2)
    }

    /** 统一请求入口。 */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchList(type: Int): DiscoveryBigDataResp {
        // get() blocks the calling thread until the request finishes, and failures surface as
        // ExecutionException. The page size is fixed at 15 and only type changes between calls.
        val response = api.fetchLearningFeed(PAGE_SIZE, 1, null, false, type, 1).get()

        return response
    }

    // ── 解析 ──────────────────────────────────────────────────────────────────

    override fun filterAndUpdateAwemes(data: DiscoveryBigDataResp): DiscoveryBigDataResp {
        val response = data
        // 从条目中取出类型为 0 且带视频的 Aweme
        val items = response.feedLearningDataList
        // A null or empty entry list gives an empty awemeList, which isResultEmpty then reports as
        // empty.
        val awemes: List<Aweme> = if (items == null || items.isEmpty()) {
            ArrayList()
        } else {
            // An entry is kept only when its cardType is 0 and its aweme is non-null, so the !! in
            // the map below cannot throw.
            items.filter { it.aweme != null && it.cardType == 0 }
                .map { it.aweme!! }
                .toMutableList()
        }
        // 过滤已删除及非普通类型的视频
        val validAwemes = awemes.filter { aweme ->
            val status = aweme.status
            // A video with a null status is dropped along with deleted ones, and so is any video
            // whose awemeType is not 0.
            status != null && !status.isDelete && aweme.awemeType == 0
        }.toMutableList()
        for (i in validAwemes.indices) {
            // Each element is replaced by whatever AwemeManager returns for it, so the list holds
            // the manager's instances.
            validAwemes[i] = AwemeManager.getInstance().updateAweme(validAwemes[i])
        }
        // awemeList is overwritten in place, and it is what getAwemes, isResultEmpty and the merge
        // methods read later.
        response.awemeList = validAwemes
        return response
    }

    // ── 位置更新 ──────────────────────────────────────────────────────────────

    override fun setAwemePositions(data: DiscoveryBigDataResp) {
        // This numbers the items in mData, not those in the data argument, and it does nothing
        // while mData is null.
        val feeds = (mData as DiscoveryBigDataResp?)?.awemeList ?: return
        feeds.forEachIndexed { index, aweme ->
            aweme.awemePosition = index
        }
    }

    // ── 空判断 ────────────────────────────────────────────────────────────────

    override fun isResultEmpty(data: DiscoveryBigDataResp): Boolean {
        val response = data
        return CollectionUtils.isEmpty(response.awemeList)
    }

    // ── 回调 ──────────────────────────────────────────────────────────────────

    override fun onItemsUpdated(items: List<Aweme>?) {
        // 无需处理
    }

    // ── getItems ──────────────────────────────────────────────────────────────

    override fun getAwemes(): List<Aweme>? = (mData as DiscoveryBigDataResp?)?.awemeList

    // ── hasMore ───────────────────────────────────────────────────────────────

    override fun hasMore(): Boolean {
        // This is true only when the field equals exactly 1, and a null mData gives false.
        return (mData as DiscoveryBigDataResp?)?.hasMore == 1
    }

    // ── 合并 / 替换 ───────────────────────────────────────────────────────────

    override fun appendLoadMore(data: DiscoveryBigDataResp) {
        val response = data
        if (!isErrorState) {
            // loadedCount holds the size of this page alone, for example 15, and not a running
            // total.
            loadedCount = response.awemeList.size
            (mData as DiscoveryBigDataResp?)?.awemeList?.addAll(response.awemeList)
        } else {
            (mData as DiscoveryBigDataResp?)?.hasMore = 0
        }
    }

    /**
     * When not in the error state, a refresh discards earlier pages by replacing mData outright
     * and resetting loadedCount to 0.
     */
    override fun applyRefresh(data: DiscoveryBigDataResp) {
        val response = data
        if (!isErrorState) {
            loadedCount = 0
            mData = response
        } else {
            (mData as DiscoveryBigDataResp?)?.hasMore = 0
        }
    }
}
