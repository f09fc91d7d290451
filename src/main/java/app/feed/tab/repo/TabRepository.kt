package app.feed.tab.repo

import app.feed.room.FeedTabRepository
import app.live.sdk.core.feed.tab.data.BaseFeedCard
import app.live.sdk.core.feed.tab.data.FeedCardConfig
import app.live.sdk.core.feed.tab.data.FeedCardListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabRepository(local: FeedCardConfig, remote: FeedCardListener) :
    BaseFeedCard(local, remote), FeedTabRepository {

    /** The feed of the stored tab with this id: the url it loads; the tabs carry no style. */
    override fun getTabInfo(tabId: Long): FeedTabRepository.TabInfo? =
        getLocalTabs().firstOrNull { it.id == tabId }?.let { FeedTabRepository.TabInfo(it.url, null) }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The drawer repository is built on first use by getInstance and then reused for every
         * later call.
         */
        private val drawerRepository by lazy(DrawerFactory)

        init {
            // The square repository is set up lazily but never kept.
            lazy(SquareFactory)
        }

        fun getInstance(): TabRepository {
            val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 59246)
            return if (proxy.isSupported) {
                proxy.result as TabRepository
            } else drawerRepository
        }
    }
}
