package app.feed.room

import app.feed.tab.BaseFeedViewModel
import com.meituan.robust.ChangeQuickRedirect
import java.util.HashMap

/** 按 id 缓存各 tab 页的数据，并保存当前状态 */
class FeedViewModel : k.o.f0() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Page data is keyed by tab id; getViewModel returns null for uncached ids.
     */
    val viewModels = HashMap<Long, BaseFeedViewModel>()
    var scrollRecord = ScrollRecord()

    class ScrollRecord {
        var scrollPosition = 0
        var scrollOffset = 0
        // A value of -1 marks that no tab id or tag id has been recorded yet.
        var recordTabId = -1L
        var recordTagId = -1L
    }

    fun getViewModel(id: Long): BaseFeedViewModel? {
        return viewModels[id]
    }
}
