package app.live.sdk.core.feed.tab.data

import app.live.sdk.base.network.api.ApiResponse
import app.live.sdk.core.feed.room.DrawerItem
import app.live.sdk.core.feed.room.FeedTabPayload
import io.reactivex.Observable

/** The remote side of a tab repository: fetches the tabs from the server. */
interface FeedCardListener {
    fun fetchTabs(): Observable<ApiResponse<DrawerItem, FeedTabPayload>>
}
