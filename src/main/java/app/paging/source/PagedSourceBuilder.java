/*
 * Collects what a keyed paged list needs (cache, key, page config, state LiveData and command
 * subjects) and turns it into a PagedController through createPagedList. The LiveData and subjects
 * made here are passed by reference to both the data source and the view model. That is how
 * commands from the UI reach the loader and how load progress reaches the UI. The view model
 * copies the key and cache inside createPagedList, so they must be set before that call.
 */
package app.paging.source;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.paging.cache.DataCache;
import app.paging.cache.ExtraCache;
import app.feed.model.FeedPageInfo;
import app.loading.LoadState;
import app.paging.KeyedPagedViewModel;
import app.paging.PagedController;
import app.paging.datasource.AbTestDialog;
import app.paging.datasource.SelectedMusicHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public class PagedSourceBuilder<CacheKey, V> implements PagedSourceProvider<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExtraCache<CacheKey, FeedPageInfo> keyCache;
    /**
     * KeyedPagedViewModel reads items through this for get, indexOf and size, so those calls fail
     * on null if it is not set.
     */
    public DataCache<CacheKey, V> dataSource;
    public SelectedMusicHolder<V> pageStore;
    public CacheKey cacheKey;
    /**
     * Starts as DEFAULT_CONFIG; createPagedList rejects a null config.
     */
    public PagedList.Config config = DEFAULT_CONFIG;
    public MutableLiveData<LoadState> initialState = new MutableLiveData<>();
    public MutableLiveData<LoadState> refreshState = new MutableLiveData<>();
    public MutableLiveData<LoadState> appendState = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    /**
     * refresh signal
     */
    public PublishSubject<Object> refreshSignal = PublishSubject.create();
    public PublishSubject<Object> retrySignal = PublishSubject.create();
    public PublishSubject<Object> loadMoreSignal = PublishSubject.create();
    /**
     * Volatile, so each read sees the latest write from any thread.
     */
    public volatile boolean initialLoaded = false;
    public volatile boolean refreshing = false;
    public volatile boolean appending = false;
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public AtomicLong counter = new AtomicLong(0);
    public static final PagedList.Config DEFAULT_CONFIG;

    // 每页12条，预取12条，首次加载三页
    static {
        // Twelve items per page times three pages gives an initial load hint of 36.
        int initialLoadSize = 12 * 3;
        if (12 == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        // Placeholders are off, so the list grows only as pages arrive, and the next page is
        // requested once the user scrolls within 12 items of the loaded end.
        DEFAULT_CONFIG = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(initialLoadSize).build();
    }

    public PagedController<V> createPagedList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7833)) {
            return (PagedController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7833);
        }
        DataSource.Factory<Long, V> dataSourceFactory = new DataSource.Factory<Long, V>() {

            @Override
            public DataSource<Long, V> create() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7831)) {
                    return (DataSource<Long, V>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7831);
                }
                // A new AbTestDialog is made each time the factory is asked, for example after
                // invalidation, and each one receives this builder and so shares its state.
                return new AbTestDialog<>(PagedSourceBuilder.this);
            }
        };

        // hasMore is passed in the frontLoading slot, so loading the first item posts false to
        // hasMore, while an empty result posts true to emptyState.
        BoundaryCallback<V> boundaryCallback = new BoundaryCallback<>(hasMore, emptyState);


        PagedList.Config config = this.config;
        // Pages are fetched on the shared IO executor, and the resulting lists are delivered
        // through LiveData on the main thread.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        Executor mainThreadExecutor = ArchTaskExecutor.getMainThreadExecutor();
        LiveData<PagedList<V>> pagedList = new LivePagedListBuilder<>(dataSourceFactory, config)
                .setBoundaryCallback(boundaryCallback).setFetchExecutor(fetchExecutor).build();
        return new KeyedPagedViewModel<>(this, pagedList);
    }
}
