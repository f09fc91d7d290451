package app.feed.tab.repo

import app.live.sdk.base.network.api.ApiResponse
import app.live.sdk.base.network.api.EpisodeListResponse
import app.live.sdk.core.feed.room.DrawerItem
import app.live.sdk.core.feed.room.FeedTabPayload
import app.live.sdk.core.feed.tab.data.FeedCardListener
import app.live.sdk.core.feed.tab.model.TabGroup
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Serves drawer tabs for one entrance: fetchTabs queries the tab API, then keeps the tabs of the
 * first group matching entrance.
 */
class EntranceTabSource(@JvmField var tabApi: FeedTabApi, @JvmField var entrance: String) :
    FeedCardListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun fetchTabs(): Observable<ApiResponse<DrawerItem, FeedTabPayload>> {
        // When a registered patch reports this method supported, its result is returned instead of
        // the query.
        val proxy = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            59241
        )
        if (proxy.isSupported) {
            return proxy.result as Observable<ApiResponse<DrawerItem, FeedTabPayload>>
        }
        // subscribeOn moves the network call and the mapping onto the IO scheduler.
        return tabApi.queryNewTab("")
            .map { resp ->
                return@map resp.transform(resp)
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * fetchTabs passes resp as both receiver and argument, so both name one object.
     */
    private fun EpisodeListResponse<TabGroup>.transform(resp: EpisodeListResponse<TabGroup>): ApiResponse<DrawerItem, FeedTabPayload> {
        val proxy = PatchProxy.proxy(
            arrayOf(resp),
            this,
            changeQuickRedirect,
            false,
            59239
        )
        if (proxy.isSupported) {
            return proxy.result as ApiResponse<DrawerItem, FeedTabPayload>
        } else {
            val tabs = resp.data
            // Matching is exact string equality; with duplicate entrances only the first group in
            // response order counts.
            val groups: List<TabGroup> = tabs.filter { entrance == it.entrance }
            // tabGroup is null when no group matches the entrance, and the response then carries
            // null data.
            val tabGroup = groups.firstOrNull()
            // Tabs keep their order; tabs of other groups are dropped.
            var realGroups = tabGroup?.tabs?.map {
                it.transform()
            }
            // Only data is assigned from resp; nothing else from it is copied here.
            val response = ApiResponse<DrawerItem, FeedTabPayload>()
            response.data = realGroups
            return response
        }
    }


}
