/*
 * Serves feed sessions through the FeedDataManager interface by storing them in a
 * FeedRepositoryRegistry, and fans each loaded page out to registered FeedListeners. Only sessions
 * that are FeedRepositoryBoth get stored. Lookups, item caching and removal all go through the
 * registry's map keyed by FeedDataKey. Each page load is handed as the same mutable list to
 * listeners in the order they were added. A listener that edits the list, as FeedBannerInjector
 * does, therefore changes what later listeners see.
 */
package feed.repository

import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.feed.model.FeedPageInfo
import app.feed.room.FeedDataManager
import app.feed.room.FeedSession
import app.feed.room.data.FeedDataKey
import live.sdk.core.feature.feed.api.FeedListener

class FeedRouter(
    val repositoryManager: FeedRepositoryRegistry,
) : FeedDataManager {

    var listeners: MutableList<FeedListener?> = ArrayList()

    // FeedDataManager
    override fun getSession(dataKey: FeedDataKey?): FeedSession<FeedItem>? {
        // Each non-empty method first offers the call to a patch redirect; when that handles it,
        // the body is skipped and any result comes from the patch.
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataKey),
            this,
            changeQuickRedirect,
            false,
            59365
        )
        var result: FeedSession<FeedItem>?

        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            result = proxy.result as FeedSession<FeedItem>?
        } else {
            // A null key gives null without touching the registry.
            if (dataKey != null) {
                result = repositoryManager.getRepository(dataKey)
            } else {
                result = null
            }
        }

        return result
    }

    override fun cacheItemById(dataKey: FeedDataKey?, itemId: String?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataKey, itemId),
            this,
            changeQuickRedirect,
            false,
            59370
        )
        if (proxy.isSupported) return
        if (dataKey != null) {
            val feedRepository: FeedRepositoryBoth? = repositoryManager.getRepository(dataKey)
            if (feedRepository != null) {
                // Nothing happens when the key is null, no repository is registered under it, or
                // the id matches no item.
                val item: FeedItem? = feedRepository.findFeedItem(itemId)
                if (item != null) feedRepository.cacheFeedItem(item)
            }
        }
    }

    override fun registerSession(dataKey: FeedDataKey?, session: FeedSession<*>?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataKey, session),
            this,
            changeQuickRedirect,
            false,
            59369
        )
        if (proxy.isSupported) return

        // Other session types are ignored. The registry's own patch redirect is consulted before
        // the write, so a patch on the registry can take it over.
        if (session is FeedRepositoryBoth) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(dataKey, session),
                    repositoryManager,
                    FeedRepositoryRegistry.changeQuickRedirect,
                    false,
                    59372
                ).isSupported && dataKey != null
            ) {
                // A session registered again under the same key replaces the previous one, and
                // putCount still goes up.
                repositoryManager.feedRepositories[dataKey] = session
                repositoryManager.putCount.incrementAndGet()
            }
        }
    }

    override fun unregisterSession(dataKey: FeedDataKey?, session: FeedSession<*>?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataKey, session),
            this,
            changeQuickRedirect,
            false,
            59367
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (session is FeedRepositoryBoth) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(dataKey),
                    repositoryManager,
                    FeedRepositoryRegistry.changeQuickRedirect,
                    false,
                    59371
                ).isSupported && dataKey != null && repositoryManager.feedRepositories.containsKey(dataKey)
            ) {
                // Removes whatever is stored under the key, whichever session was passed in.
                repositoryManager.feedRepositories.remove(dataKey)
            }
        }
        // Reports true whether or not anything was removed.
        return true
    }

    override fun addChangeCallback(callback: FeedDataManager.FeedChangeCallback?) {
    }

    override fun removeChangeCallback(callback: FeedDataManager.FeedChangeCallback?) {
    }

    override fun onFeedLoaded(
        url: String?,
        list: MutableList<FeedItem>?,
        extra: FeedPageInfo?,
        refresh: Boolean,
    ) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(url, list, extra, (if (refresh) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            59364
        )
        if (proxy.isSupported) {
            return
        }
        if (!listeners.isEmpty()) {
            // Null entries are skipped; adding or removing a listener from inside a callback may
            // make this loop throw ConcurrentModificationException.
            for (listener in listeners) {
                listener?.onFeedLoaded(url, list, extra, refresh)
            }
        }
    }

    override fun addFeedListener(listener: FeedListener?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(listener),
            this,
            changeQuickRedirect,
            false,
            59366
        )
        if (proxy.isSupported) {
            return
        }
        // Duplicates and null are accepted, so a listener added twice is called twice, and removal
        // drops only the first match.
        listeners.add(listener)
    }

    override fun removeFeedListener(listener: FeedListener?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(listener),
            this,
            changeQuickRedirect,
            false,
            59368
        )
        if (proxy.isSupported) return
        listeners.remove(listener)
    }


    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
