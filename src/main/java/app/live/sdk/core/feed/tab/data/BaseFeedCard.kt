package app.live.sdk.core.feed.tab.data

import app.feed.room.FeedTabRepository
import app.live.sdk.core.feed.room.DrawerItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A repository of feed tabs: the tabs come from the server first and are stored locally; when the
 * request fails, the stored tabs are used (the error goes on when nothing is stored).
 */
open class BaseFeedCard(
    @JvmField val local: FeedCardConfig,
    @JvmField val remote: FeedCardListener,
) : FeedTabRepository {
    override fun requestTabs(): Observable<List<DrawerItem>> =
        remote.fetchTabs()
            .map { response -> response.data ?: emptyList() }
            .doOnNext { tabs ->
                local.saveTabs(tabs)
                storedTabs.onNext(tabs)
            }
            .onErrorResumeNext { error: Throwable ->
                val stored = local.getTabs()
                if (stored != null) Observable.just(stored) else Observable.error(error)
            }

    private val storedTabs = BehaviorSubject.create<List<DrawerItem>>()

    /** The stored tabs (when there are any), then every list that a later request stores. */
    override fun observeTabs(): Observable<List<DrawerItem>> {
        if (!storedTabs.hasValue()) {
            local.getTabs()?.let { storedTabs.onNext(it) }
        }
        return storedTabs
    }

    /** The tabs stored on the device, or an empty list. */
    override fun getLocalTabs(): List<DrawerItem> = local.getTabs() ?: emptyList()

    /** The feed of the stored tab with this id: the url it loads; the tabs carry no style. */
    override fun getTabInfo(tabId: Long): FeedTabRepository.TabInfo? =
        getLocalTabs().firstOrNull { it.id == tabId }?.let { FeedTabRepository.TabInfo(it.url, null) }
}
