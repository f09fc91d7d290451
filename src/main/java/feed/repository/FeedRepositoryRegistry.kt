/*
 * Keeps the feed repository for each data key in a concurrent map that FeedRouter reads and
 * writes, and counts how many times an entry has been put.
 */
package feed.repository

import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.feed.room.data.FeedDataKey
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class FeedRepositoryRegistry {

    var feedRepositories: MutableMap<FeedDataKey, FeedRepositoryBoth> =
        ConcurrentHashMap()
    /**
     * Incremented by FeedRouter on every put, replacements included, and never lowered when an
     * entry is removed.
     */
    val putCount = AtomicInteger(0)

    /*
     * API
     */
    fun getRepository(dataKey: FeedDataKey): FeedRepositoryBoth? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(dataKey),
            this,
            changeQuickRedirect,
            false,
            59373
        )
        // Returns null when no repository is registered under the key.
        if (proxy.isSupported) return proxy.result as FeedRepositoryBoth?
        return feedRepositories.get(dataKey)
    }



    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
