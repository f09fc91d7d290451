package app.feed.room

import app.live.sdk.feature.feed.page.FeedPageData
import java.util.HashMap

/** 按 id 缓存各 tab 页的数据，并保存当前状态 */
class FeedViewModel : k.o.f0() {
    /**
     * Page data is keyed by tab id; findPage returns null for uncached ids.
     */
    val pageCache = HashMap<Long, FeedPageData>()
    var state = FeedState()

    class FeedState {
        var loadedCount = 0
        var totalCount = 0
        // A value of -1 marks that no last id or time has been recorded yet.
        var lastId = -1L
        var lastTime = -1L
    }

    fun findPage(id: Long): FeedPageData? {
        return pageCache[id]
    }
}
