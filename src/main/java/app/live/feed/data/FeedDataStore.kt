/*
 * Keeps one feed's items and its paging info in two caches under a current key, and tells
 * listeners about changes through two subjects. Appending saves a page and emits on the update
 * subject. Replacing clears both caches for the key, saves the new page if one is given, and emits
 * on the replace subject. getDataSource builds data sources over the same caches and subjects, so
 * paged views see these changes. Most methods first hand the call to PatchProxy with the static
 * changeQuickRedirect hook; if the result reports the call as supported, the method skips its own
 * body or returns the proxy's result.
 */
package app.live.feed.data

import android.util.Pair
import app.paging.cache.DataCache
import app.paging.cache.ExtraCache
import java.util.function.Predicate
import app.common.util.KeyUtils
import app.cover.FeedLogger
import app.feed.model.FeedPageInfo
import app.feed.room.data.FeedDataKey
import com.bytedance.android.live.base.model.feed.FeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import feed.contract.FeedDataSource
import feed.contract.FeedListContract
import io.reactivex.subjects.PublishSubject
import androidx.paging.DataSource
import live.util2.LiveUtils

/**
 * key is mutable because setListener swaps it. Every later cache read or write uses the new key,
 * and so does every data source created afterwards.
 */
class FeedDataStore(
    private var key: FeedDataKey,
    private val dataCache: DataCache<FeedDataKey, FeedItem>,
    private val extraCache: ExtraCache<FeedDataKey, FeedPageInfo>
) : FeedListContract {

    companion object {
        /**
         * When this is null, getItems, getDataSource, findItemById and saveItems skip PatchProxy
         * entirely and run their own bodies.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each FeedDataSource receives this subject, and it emits only after replaceItems. The emitted
     * value is a fresh Any, so only the emission itself carries meaning.
     */
    private val replacedSubject = PublishSubject.create<Any>()
    /**
     * Emits after an append, a removal or a key change, which keeps these apart from a full
     * replace.
     */
    private val updatedSubject = PublishSubject.create<Any>()

    override fun getLoadState(): ExtraCache<FeedDataKey, FeedPageInfo> = extraCache

    /**
     * Nothing is cleared first, unlike replaceItems. The page is stored under the current key, and
     * then update subscribers are notified.
     */
    override fun appendItems(data: Pair<List<FeedItem>, FeedPageInfo>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(data),
                this,
                changeQuickRedirect,
                false,
                59302
            ).isSupported
        ) {
            return
        }
        saveItems(data.first, data.second)
        updatedSubject.onNext(Any())
    }

    /**
     * A null pair still clears the key through refresh and still emits on the replace subject,
     * which leaves the key empty. refresh runs its own PatchProxy check, so the clear can be
     * skipped even when this method proceeds.
     */
    override fun replaceItems(data: Pair<List<FeedItem>, FeedPageInfo>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                59304
            ).isSupported
        ) {
            return
        }
        FeedLogger.getInstance().logMessage("garvinia_new_feed", "clearAndInsertNewData, try to clear old data.")
        refresh()
        if (data != null) {
            saveItems(data.first, data.second)
        }
        replacedSubject.onNext(Any())
    }

    override fun getItems(): List<FeedItem> {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val localResult = PatchProxy.proxy(arrayOf<Any>(), this, redirector, false, 59307)
                if (localResult.isSupported) {
                    val result = localResult.result
                    return result as List<FeedItem>
                }
            }
            // Reads the current key's list straight from dataCache, with no copy made here.
            return dataCache[key]
        }

    /**
     * Clears only the current key and leaves other keys' entries alone. It emits nothing itself,
     * so callers such as replaceItems must signal the change.
     */
    override fun refresh() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                59309
            ).isSupported
        ) {
            return
        }
        FeedLogger.getInstance().logMessage("garvinia_new_feed", LiveUtils.createBuilder("clearOldData, key is ").append(key).toString())
        dataCache.clear(key)
        extraCache.clear(key)
    }

    /**
     * Only switches the current key and emits an update. The old key's cache entries are not
     * cleared.
     */
    override fun setListener(newKey: FeedDataKey) {
        if (PatchProxy.proxy(
                arrayOf<Any>(newKey),
                this,
                changeQuickRedirect,
                false,
                59301
            ).isSupported
        ) {
            return
        }
        key = newKey
        updatedSubject.onNext(Any())
    }

    override fun getDataSource(): DataSource.Factory<Int, FeedItem> {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val localResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    redirector,
                    false,
                    59303
                )
                if (localResult.isSupported) {
                    val result = localResult.result
                    return result as DataSource.Factory<Int, FeedItem>
                }
            }
            // The key is read when create() runs, not when the factory is built. A data source
            // created after setListener therefore uses the new key, while one created earlier
            // keeps the key it was given.
            return object : DataSource.Factory<Int, FeedItem>() {
                override fun create(): DataSource<Int, FeedItem> {
                    val redirector = changeQuickRedirect
                    if (redirector != null) {
                        val localResult = PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            redirector,
                            false,
                            59297
                        )
                        if (localResult.isSupported) {
                            val result = localResult.result
                            return result as DataSource<Int, FeedItem>
                        }
                    }
                    return FeedDataSource(key, dataCache, extraCache, replacedSubject, updatedSubject)
                }
            }
        }

    /**
     * Returns the item cache itself.
     */
    override fun getPagedList(): DataCache<FeedDataKey, FeedItem> = dataCache

    /**
     * Removes the item only from the current key's entry. Removing it under any other key needs a
     * setListener call first.
     */
    override fun removeItem(item: FeedItem) {
        if (PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                changeQuickRedirect,
                false,
                59308
            ).isSupported
        ) {
            return
        }
        dataCache.remove(key, item)
        updatedSubject.onNext(Any())
    }

    override fun findItemById(id: String?): FeedItem? {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val localResult = PatchProxy.proxy(arrayOf<Any?>(id), this, redirector, false, 59305)
            if (localResult.isSupported) {
                val result = localResult.result
                return result as FeedItem?
            }
        }
        // Scans the current key's items with MixIdPredicate. A null id is passed on to
        // KeyUtils.isSameKey as it is.
        return dataCache.find(key, MixIdPredicate(id))
    }

    /**
     * Writes the page info before the items. When the patched path is taken, neither is written.
     */
    private fun saveItems(list: List<FeedItem>, pageInfo: FeedPageInfo) {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val localResult = PatchProxy.proxy(
                arrayOf<Any>(list, pageInfo),
                this,
                redirector,
                false,
                59299
            )
            if (localResult.isSupported) {
                return
            }
        }
        extraCache.put(key, pageInfo)
        dataCache.save(key, list)
    }

    /**
     * An entry matches when its inner item's mix id equals id by KeyUtils.isSameKey. A null entry
     * or one with no inner item never matches. This class has its own changeQuickRedirect,
     * separate from the outer one.
     */
    private class MixIdPredicate(private val id: String?) : Predicate<FeedItem?> {
        override fun test(item: FeedItem?): Boolean {
            val redirector =
                changeQuickRedirect
            if (redirector != null) {
                val localResult = PatchProxy.proxy(arrayOf<Any?>(item), this, redirector, false, 59298
                )
                if (localResult.isSupported) {
                    val result = localResult.result
                    return result as Boolean
                }
            }
            return item != null && item.item != null && KeyUtils.isSameKey(item.item.getMixId(), id)
        }

      companion object {
          var changeQuickRedirect: ChangeQuickRedirect? = null
      }
    }
}
