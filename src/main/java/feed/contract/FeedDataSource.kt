/*
 * Serves a paged list straight from one cached list, slicing it for the first load and for later
 * ranges. The update and refresh subjects are observed on the main thread, and each emission
 * invalidates the source so the pager must build a new one. The source registers itself as its own
 * invalidation callback, which disposes both subscriptions and unregisters, so a discarded
 * instance stops listening. Most methods first ask PatchProxy whether to return early.
 */
package feed.contract

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.feed.model.FeedPageInfo
import app.paging.cache.DataCache
import app.paging.cache.ExtraCache
import app.cover.FeedLogger

class FeedDataSource<V : Any, CacheKey>(
    val key: CacheKey,
    val dataCache: DataCache<CacheKey, V>,
    extraCache: ExtraCache<CacheKey, FeedPageInfo>,
    val refreshSubject: PublishSubject<Any>,
    val updateSubject: PublishSubject<Any>
) : PositionalDataSource<V>(), DataSource.InvalidatedCallback {

    /**
     * Holds both subject subscriptions until onInvalidated clears them.
     */
    val disposables = CompositeDisposable()

    init {
        addDisposable(updateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(o: Any) {
                if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 59356).isSupported) {
                    return
                }
                // Update emissions that arrive after invalidation are dropped here; the refresh
                // consumer below has no such check.
                if (isInvalid) {
                    return
                }
                FeedLogger.getInstance().logMessage(TAG, "update -> dataSource invalidate")
                invalidate()
            }
        }))
        addDisposable(refreshSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(o: Any) {
                if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 59357).isSupported) {
                    return
                }
                FeedLogger.getInstance().logMessage(TAG, "refresh -> dataSource invalidate")
                invalidate()
            }
        }))
        // Registering itself means onInvalidated runs once invalidate is called from either
        // consumer.
        addInvalidatedCallback(this)
    }

    override fun onInvalidated() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59358).isSupported) return
        // Disposes every held subscription, so this instance receives no more emissions.
        disposables.clear()
        removeInvalidatedCallback(this)
    }

    fun getCount(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59361)
        if (proxy.isSupported) return proxy.result as Int
        val listing: Collection<*>? = dataCache.get(key)
        // A missing or empty list gives 0, whatever dataCache.count reports.
        return if (listing != null && !listing.isEmpty()) dataCache.count(key) else 0
    }

    /** The first page: the cached items from the requested start, with the total count. */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<V>) {
        val items = dataCache.get(key) ?: emptyList()
        // Capped at the cached list size so the subList bounds below hold: a count of 50 with 30
        // cached items gives a total of 30.
        val total = minOf(getCount(), items.size)
        val start = computeInitialLoadPosition(params, total)
        val size = computeInitialLoadSize(params, start, total)
        // With start 20, size 20 and 30 items, this passes subList(20, 30).
        callback.onResult(items.subList(start, minOf(start + size, items.size)), start, total)
    }

    /** A later range of the cached items. */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<V>) {
        val items = dataCache.get(key) ?: emptyList()
        // Clamping keeps a start past the end legal: start 40 with 30 items gives subList(30, 30),
        // an empty page.
        val start = minOf(params.startPosition, items.size)
        callback.onResult(items.subList(start, minOf(start + params.loadSize, items.size)))
    }

    fun addDisposable(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 59359).isSupported) {
            return
        }
        disposables.add(disposable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "garvinia_new_feed"
    }
}
