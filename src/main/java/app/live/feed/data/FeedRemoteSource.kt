/*
 * Fetches a feed page through the FeedApi service obtained from LiveClient and returns the
 * response as an Observable. When PatchProxy supplies a result, that result is returned instead,
 * cast to the same Observable type.
 */
package app.live.feed.data

import app.feed.model.FeedPageInfo
import app.live.sdk.base.network.LiveClient
import app.live.sdk.base.network.api.ApiResponse
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.core.feed.FeedApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import feed.contract.FeedDataSource2
import io.reactivex.Observable

class FeedRemoteSource :
    FeedDataSource2 {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun queryFeed(
        cursor: String?,
        count: Long,
        requestSource: String?,
        enterSource: String,
        forceMap: Map<String, Any>,
        includeStore: Boolean
    ): Observable<ApiResponse<FeedItem, FeedPageInfo>> {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val localResult = PatchProxy.proxy(
                arrayOf<Any?>(cursor, count, requestSource, enterSource, forceMap, includeStore),
                this,
                redirector,
                false,
                59310
            )
            if (localResult.isSupported) {
                // 是个Observable
                val result = localResult.result
                return result as Observable<ApiResponse<FeedItem, FeedPageInfo>>
            }
        }

        // includeStore picks the overload. When true, requestSource is left out of the call; when
        // false, it is passed between count and enterSource. cursor, count, enterSource and
        // forceMap are forwarded unchanged either way.
        return if (includeStore) {
            LiveClient.get()
                // 调用FeedApi中的feed接口，并返回Observable
                .getService(FeedApi::class.java).feed(cursor, count, enterSource, forceMap)
        } else LiveClient.get().getService(FeedApi::class.java)
            .feed(cursor, count, requestSource, enterSource, forceMap)
    }
}
