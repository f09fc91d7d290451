/*
 * Loads pages forward by offset key from the builder's page store, blocking on each fetch, and
 * mirrors each page into the builder's optional item and page-info caches. Load progress,
 * emptiness and whether more pages exist are posted to the builder's LiveData. The builder's
 * refreshing or appending flag is true while a load runs. A refresh or retry signal invalidates
 * the source, so the paging library builds a new one.
 */
package app.paging.datasource;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import java.util.Collections;
import java.util.List;

import app.feed.model.FeedPageInfo;
import app.loading.LoadState;
import app.paging.source.PagedSourceBuilder;
import io.reactivex.disposables.CompositeDisposable;

public class AbTestDialog<CacheKey, V> extends PageKeyedDataSource<Long, V> {
    private final PagedSourceBuilder<CacheKey, V> builder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AbTestDialog(PagedSourceBuilder<CacheKey, V> builder) {
        this.builder = builder;
        // Both signals only invalidate. The invalidated callback then disposes these
        // subscriptions, so a spent source stops listening.
        disposables.add(builder.refreshSignal.subscribe(signal -> invalidate()));
        disposables.add(builder.retrySignal.subscribe(signal -> invalidate()));
        addInvalidatedCallback(disposables::dispose);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, V> callback) {
        // Until an initial load succeeds, progress goes to initialState. Once initialLoaded is
        // set, later initial loads report through refreshState.
        MutableLiveData<LoadState> states = builder.initialLoaded ? builder.refreshState : builder.initialState;
        builder.refreshing = true;
        states.postValue(LoadState.RUNNING);
        try {
            Pair<List<V>, FeedPageInfo> page = fetch(true, null, params.requestedLoadSize);
            if (builder.dataSource != null) {
                // The cache is cleared only after the fetch has succeeded, so a failed refresh
                // keeps the old cached items.
                builder.dataSource.clear(builder.cacheKey);
            }
            List<V> items = store(page);
            builder.initialLoaded = true;
            builder.emptyState.postValue(items.isEmpty());
            states.postValue(LoadState.SUCCESS);
            callback.onResult(items, null, nextKey(page.second));
        } catch (Throwable t) {
            // On failure the callback is never called, so the list gets no page and the error
            // reaches only the state observers.
            states.postValue(LoadState.failed(t));
        } finally {
            builder.refreshing = false;
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, V> callback) {
        callback.onResult(Collections.<V>emptyList(), null);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, V> callback) {
        builder.appending = true;
        builder.appendState.postValue(LoadState.RUNNING);
        try {
            Pair<List<V>, FeedPageInfo> page = fetch(false, params.key, params.requestedLoadSize);
            List<V> items = store(page);
            builder.appendState.postValue(LoadState.SUCCESS);
            callback.onResult(items, nextKey(page.second));
        } catch (Throwable t) {
            builder.appendState.postValue(LoadState.failed(t));
        } finally {
            builder.appending = false;
        }
    }

    private Pair<List<V>, FeedPageInfo> fetch(boolean refresh, Long offset, int limit) {
        // blockingFirst waits on the paging thread for the first emission and rethrows any error
        // into the callers' catch blocks.
        return builder.pageStore.fetchList(refresh, offset, limit).blockingFirst();
    }

    private List<V> store(Pair<List<V>, FeedPageInfo> page) {
        List<V> items = page.first == null ? Collections.<V>emptyList() : page.first;
        if (builder.dataSource != null) {
            builder.dataSource.save(builder.cacheKey, items);
        }
        if (builder.keyCache != null && page.second != null) {
            builder.keyCache.put(builder.cacheKey, page.second);
        }
        builder.hasMore.postValue(page.second != null && page.second.hasMore);
        return items;
    }

    private Long nextKey(FeedPageInfo info) {
        // A null key ends appending. If hasMore is false or page info is missing, loadAfter stops;
        // otherwise the offset becomes the next key.
        return info != null && info.hasMore ? info.offset : null;
    }
}
