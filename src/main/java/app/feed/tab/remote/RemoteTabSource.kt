/*
 * Fetches the tab list over the network by calling tabApi.queryTab with the fixed arguments 1 and
 * null. The request is subscribed on the IO scheduler, so the call runs off the subscriber's
 * thread. A PatchProxy check runs first, and when it reports support, its result is returned
 * instead of the network call.
 */
package app.feed.tab.remote

import app.live.sdk.base.network.api.ApiResponse
import app.live.sdk.core.feed.room.DrawerItem
import app.live.sdk.core.feed.room.FeedTabPayload
import app.live.sdk.core.feed.tab.data.FeedCardListener
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RemoteTabSource(@JvmField val tabApi: FeedTabApi) : FeedCardListener {

    companion object {

        /**
         * Starts as null and is passed to PatchProxy.proxy in fetchTabs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun fetchTabs(): Observable<ApiResponse<DrawerItem, FeedTabPayload>> {
        val proxy = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            59235
        )
        if (proxy.isSupported) {
            return proxy.result as Observable<ApiResponse<DrawerItem, FeedTabPayload>>
        } else {
            return tabApi.queryTab(1, null)
                .subscribeOn(Schedulers.io())
        }
    }
}
