/*
 * Drives a paged live feed. A Paging list is built over the repository's local data source, and
 * its boundary callback calls refresh when the list is empty and loadMore when its end is reached.
 * Both methods skip work while loadingState is running, call repository.fetchData on an IO thread
 * and handle the result on the main thread, posting LiveData states for the UI. The init block
 * wires a PagedSourceBuilder and KeyedPagedViewModel into the repository, registers the session
 * with FeedDataManager, and subscribes to the refresh signal and to query changes, which fill
 * pagingKeyStart and pagingKeyEnd. Every Rx subscription is held in disposables, which onCleared
 * disposes.
 */
package app.feed.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.model.FeedPageInfo
import app.paging.KeyedPagedViewModel
import app.paging.PagedController
import app.paging.source.PagedSourceBuilder
import app.base.paging.listing.status.ListingStatus
import app.loading.LoadState
import app.common.util.viewmodel.BaseViewModel
import app.feed.room.FeedDataManager
import app.feed.room.FeedDataParams
import app.feed.room.FeedLoadListener
import app.feed.room.RefreshParams
import app.live.sdk.core.feed.room.DrawerItem
import app.live.feed.cache.FeedCache
import app.live.feed.cache.FeedCacheEntry
import app.feed.room.data.FeedDataKey
import app.live.feed.data.FeedViewState
import app.live.feed.list.status.FeedViewModelStatus
import app.feed.room.LoadCallback.LoadType
import app.cover.FeedLogger
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.model3.AdInfo
import com.bytedance.android.live.base.model.feed.FeedItem
import app.live.sdk.base.network.api.ApiResponse
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository
import com.bytedance.android.livesdk.feed.v2.FeedRepositoryBoth
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * The repository supplies both the local data source the paged list reads and the network fetch;
 * feedParams supplies page sizes, the data key and the tracking tag used as request id.
 */
class FeedViewModel(
    val repository: FeedRepositoryBoth,
    val feedParams: FeedDataParams,
    val feedDataManager: FeedDataManager,
    var picture: List<DrawerItem>?
) : BaseViewModel() {

    /**
     * refresh posts (true, false, null) at start unless already refreshing, (false, false, null)
     * on success and (false, false, throwable) on failure.
     */
    val refreshUiState = MutableLiveData<FeedViewState>()
    /**
     * Handed to the paged builder as its initial state; in this class only refresh writes it, so
     * it tracks first-page loads and not load-more.
     */
    val loadingStatusLive = MutableLiveData<LoadState>()
    /**
     * Set by a failed refresh and cleared by a successful one; run through retryObserver.
     */
    var retryAction: Runnable? = null
    val refreshStatus = MutableLiveData<BaseFeedRepository.LoadStatus>()
    val loadMoreStatus = MutableLiveData<BaseFeedRepository.LoadStatus>()
    /**
     * Shared guard for refresh and loadMore: while its value is running, neither starts a request,
     * and a null value counts as not running.
     */
    val loadingState = MutableLiveData<LoadState>()
    /**
     * loadMore only proceeds when this is true; refresh sets it to whether the extracted cursor is
     * nonzero.
     */
    val hasMoreLive = MutableLiveData<Boolean>()
    val retryTrigger = MutableLiveData<Boolean>()
    /**
     * Becomes true only when a refresh returns no items and the repository's cachedItems is also
     * empty.
     */
    val emptyState = MutableLiveData<Boolean>()
    /**
     * Offset sent with each fetch; refresh resets it to 0 and, after a non-empty result, stores
     * the page offset, or 0 when hasMore is false.
     */
    var cursor: Long = 0
    var pageCount = 0
    var disposables = CompositeDisposable()
    var lastLoadCount = 0

    /**
     * Overwritten with feedParams.trackingTag before every fetch.
     */
    var requestId = ""
    /**
     * Holds the source of the latest refresh; the retry action reads it when it runs, not when it
     * was created.
     */
    var enterFrom = "enter_auto"
    /**
     * Fallback source label for loadMore when pagingKeyEnd is null or empty.
     */
    var loadMoreFrom = "feed_loadmore"

    // 是否可以发出请求
    var canRefresh = false

    // 上一页的key
    var pagingKeyStart: String? = null

    // 加载下一页的 key,保存起来
    var pagingKeyEnd: String? = null

    // 是否从直播间进入
    var fromRoom = false

    // 入口传递过来的参数
    var requestParams: RefreshParams? = null

    /**
     * Only a true value runs the current retryAction; false or null posts do nothing.
     */
    val retryObserver = Observer<Boolean> {
        FeedLogger.getInstance().logMessage("garvinia_new_feed", "retry load feed...")
        if (it == true) {
            retryAction?.run()
        }
    }

    /**
     * 数据分页，请求更多
     */
    val boundaryCallback = FeedBoundaryCallback()

    /**
     * 记录上下拉刷新的状态
     */
    val feedLogger = FeedLoadListener()

    /**
     * Assigned in init and bound to feedDataManager there; getStatusLive exposes its statusLive.
     */
    val statusHolder: FeedViewModelStatus

    /**
     * Built once, on the first getPagedList call, which init makes. Page size and initial load
     * hint are both requestCount and placeholders are off, so the list size equals the items
     * loaded; for example requestCount 20 and preloadCount 5 load 20 items first and prefetch when
     * within 5 of the loaded end.
     */
    val pagedListLazy = lazy {
        val dataSourceFactory = repository.localDataSource.dataSource
        val config = PagedList.Config.Builder()
            .setPageSize(feedParams.requestCount)
            .setEnablePlaceholders(false)
            .setPrefetchDistance(feedParams.preloadCount)
            .setInitialLoadSizeHint(feedParams.requestCount)
            .build()
        // The boundary callback turns exhaustion of the local source into network requests through
        // refresh and loadMore.
        LivePagedListBuilder(dataSourceFactory, config).setBoundaryCallback(boundaryCallback).build()
    }

    val listingBuilder: PagedSourceBuilder<FeedDataKey, FeedItem>

    val listing: PagedController<FeedItem>

    /**
     * Read from repository.feedFlow in init, after feedFlow has been set to listing.
     */
    var totalCount: LiveData<Int>? = null

    init {
        statusHolder = FeedViewModelStatus()
        val pagedBuilder = PagedSourceBuilder<FeedDataKey, FeedItem>()
        // 数据KEY
        pagedBuilder.cacheKey = feedParams.feedDataKey()
        val feedDataFactory = repository.localDataSource.pagedList
        val liveDataFactory = repository.localDataSource.loadState
        // 数据存储
        pagedBuilder.dataSource = feedDataFactory
        pagedBuilder.keyCache = liveDataFactory
        // 更新请求状态
        pagedBuilder.initialState = loadingStatusLive
        // 是否还有更多状态
        pagedBuilder.hasMore = hasMoreLive
        listingBuilder = pagedBuilder

        // Calling getPagedList here forces the lazy list; this works because boundaryCallback and
        // pagedListLazy are declared above this init block, and Kotlin runs property initializers
        // and init blocks in declaration order.
        listing = KeyedPagedViewModel(listingBuilder, getPagedList())
        // Must be set before totalCount is read from feedFlow further down.
        repository.feedFlow = listing
        // 设置缓存
        repository.feedCache = FeedCache(listing, FeedCacheEntry())
        // 更新数据到数据管理器
        feedDataManager.bindStatus(statusHolder)
        // Uses the same key as the builder's cacheKey; reloadFeedKey repeats this registration
        // before a retried refresh.
        feedDataManager.registerSession(feedParams.feedDataKey(), repository)

        // A refresh signal is ignored until queryChanges has supplied pagingKeyStart, and refresh
        // itself still returns early unless canRefresh is true.
        disposables.add(listingBuilder.refreshSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val refreshKey = pagingKeyStart
                if (refreshKey != null) {
                    refresh(refreshKey)
                }
            })

        // The first key of each pair becomes the refresh source label and the second the load-more
        // source label; a null pair leaves both keys unchanged.
        disposables.add(
            listing.queryChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { keySet ->
                if (keySet != null) {
                    pagingKeyStart = keySet.first
                    pagingKeyEnd = keySet.second
                }
            })
        totalCount = repository.feedFlow?.totalCount()

        // observeForever needs no lifecycle owner, so every true posted to retryTrigger runs the
        // retryAction current at that moment.
        retryTrigger.observeForever(retryObserver)
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending fetch and signal subscriptions, so their callbacks no longer
        // post to this view model's LiveData.
        disposables.dispose()
    }

    fun getPagedList(): LiveData<PagedList<FeedItem>> {
        return pagedListLazy.value
    }

    fun getStatusLive(): MutableLiveData<Int> {
        return statusHolder.statusLive
    }

    /**
     * Returns null when the repository has no feedCache or its entry is null, since the cast
     * targets the nullable type.
     */
    fun getSourceStatusLive(): MutableLiveData<Int>? {
        return (repository.feedCache?.entry as FeedCacheEntry?)?.status
    }

    /**
     * Joins enter_from_merge and enter_method from the tracker's EventParams filter with a hyphen,
     * using "" for a missing key; a filter with only enter_method "click" gives "-click", and no
     * filter gives "".
     */
    fun buildEnterFrom(): String {
        var enterFrom = ""
        val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (eventParams != null) {
            val map = eventParams.getParams()
            val enterFromMerge = if (map.containsKey("enter_from_merge")) {
                map["enter_from_merge"]
            } else {
                ""
            }
            val enterMethod = if (map.containsKey("enter_method")) {
                map["enter_method"]
            } else {
                ""
            }
            enterFrom = "$enterFromMerge-$enterMethod"
        }
        return enterFrom
    }

    /**
     * Fills keys only from requestParams: is_first_req when isFirstRequest is set and
     * hometown_city_code when positive; otherwise the map is empty. Because both fetch methods
     * clear requestParams after subscribing, these values go out with one request only.
     */
    fun buildRequestParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        val refreshParams = requestParams
        if (refreshParams != null) {
            if (refreshParams.isFirstRequest) {
                params["is_first_req"] = true
            }
            if (refreshParams.hometownCityCode > 0) {
                params["hometown_city_code"] = refreshParams.hometownCityCode
            }
        }
        return params
    }

    /**
     * Runs only when no load is running and hasMoreLive is true; unlike refresh it keeps the
     * current cursor and does not check canRefresh.
     */
    fun loadMore() {
        val isRunning = if (loadingState.value == null) false else loadingState.value?.isRunning
        if (!isRunning!! && hasMoreLive.value == true) {
            EventTracker.getInstance().sendLog("rd_loadmore_feed_start", null)
            loadingState.postValue(LoadState.RUNNING)
            val keyEnd = pagingKeyEnd
            // pagingKeyEnd doubles as the source label sent with the request and to feedLogger.
            val enterFrom = if (keyEnd.isNullOrEmpty()) loadMoreFrom else keyEnd
            feedLogger.onStart(LoadType.LOAD_MORE, enterFrom)
            loadMoreStatus.postValue(BaseFeedRepository.LoadStatus.START)
            requestId = feedParams.trackingTag
            val params = buildRequestParams()
            // The mapper and both consumers receive this view model; the location flag is always
            // false here.
            disposables.add(repository.fetchData(requestId, cursor, enterFrom, buildEnterFrom(), // 入口埋点数据
                    params, false)
                    .map(LoadMoreResponseMapper<ApiResponse<FeedItem, FeedPageInfo>, Pair<List<FeedItem>, FeedPageInfo>>(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoadMoreSuccessConsumer(this), LoadMoreErrorConsumer(this, enterFrom))
            )
            // Cleared right after subscribing, because buildRequestParams has already copied what
            // it needs.
            requestParams = null

        }
    }

    /**
     * Returns at once while a load is running or canRefresh is false, so boundary and signal calls
     * do nothing until canRefresh is set.
     */
    fun refresh(refreshFrom: String) {
        val isRunning = if (loadingState.value == null) false else loadingState.value?.isRunning
        if (isRunning!! || !canRefresh) {
            return
        }
        EventTracker.getInstance().sendLog("rd_request_feed_start", null)
        loadingState.postValue(LoadState.RUNNING)
        // The refreshing state is posted only when the UI is not already showing it.
        val refreshing = if (refreshUiState.value == null) false else refreshUiState.value?.isRefreshing
        if (!refreshing!!) {
            refreshUiState.postValue(FeedViewState(true, false, null))
        }
        val isRunningLoad = if (loadingStatusLive.value == null) false else loadingStatusLive.value?.isRunning
        if (!isRunningLoad!!) {
            loadingStatusLive.postValue(LoadState.RUNNING)
        }
        feedLogger.onStart(LoadType.REFRESH, refreshFrom)
        refreshStatus.postValue(BaseFeedRepository.LoadStatus.START)
        // A refresh always requests the first page.
        cursor = 0
        enterFrom = refreshFrom
        requestId = feedParams.trackingTag
        val params = buildRequestParams()
        // True only when requestParams exists and its location is non-empty.
        val requestLoc = !requestParams?.location.isNullOrEmpty()

        disposables.add(repository.fetchData(requestId, cursor, enterFrom, buildEnterFrom(), params, requestLoc)
                .map { response ->
                    val list: ArrayList<FeedItem> = ArrayList<FeedItem>()
                    list.addAll(response.data)
                    // If extra is not a FeedPageInfo this cast throws inside map, and the error
                    // handler below receives the exception.
                    val pageInfo: FeedPageInfo = response.extra as FeedPageInfo
                    if (list.isEmpty()) {
                        return@map Pair.create<List<FeedItem>, FeedPageInfo>(list, response.extra)
                    }
                    for (resultResponse in list) {
                        attachRoomLog(resultResponse, pageInfo)
                        attachAdTrackInfo(resultResponse, pageInfo)
                    }
                    feedDataManager.onFeedLoaded(feedParams.trackingTag, list, pageInfo, true)
                    Pair.create<List<FeedItem>, FeedPageInfo>(list, response.extra)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    EventTracker.getInstance().sendLog("rd_request_feed_success", null)
                    loadingState.postValue(LoadState.SUCCESS)
                    loadingStatusLive.postValue(LoadState.SUCCESS)
                    refreshStatus.postValue(BaseFeedRepository.LoadStatus.SUCCESS)
                    refreshUiState.postValue(FeedViewState(false, false, null))
                    feedLogger.onSuccess(LoadType.REFRESH, refreshFrom, response.second as FeedPageInfo)
                    // For example hasMore true with offset 40 gives 40 and hasMoreLive true;
                    // hasMore false gives 0 and hasMoreLive false.
                    val cursor_ = extractCursor(response.second as FeedPageInfo)
                    hasMoreLive.postValue(cursor_ != 0L)
                    val list = repository.cachedItems
                    // An empty page keeps cursor at 0 and still passes the response to
                    // cacheFeedItems when cached items exist; emptyState is true only when both
                    // are empty.
                    if (Lists.isEmpty(response.first)) {
                        if (Lists.isEmpty(list)) {
                            emptyState.postValue(true)
                        } else {
                            emptyState.postValue(false)
                            repository.cacheFeedItems(response)
                        }
                    } else {
                        repository.cacheFeedItems(response)
                        // The cursor advances only when items arrived, so the next loadMore
                        // continues after this page.
                        cursor = cursor_
                        hasMoreLive.postValue(cursor_ != 0L)
                        emptyState.postValue(false)
                    }
                    retryAction = null
                }, { throwable ->
                    EventTracker.getInstance().sendLog("rd_request_feed_error", null)
                    throwable.printStackTrace()
                    feedLogger.onError(LoadType.REFRESH, refreshFrom, throwable)
                    refreshStatus.postValue(BaseFeedRepository.LoadStatus.FAIL)
                    refreshUiState.postValue(FeedViewState(false, false, throwable))
                    loadingStatusLive.postValue(LoadState.failed(throwable))
                    loadingState.postValue(LoadState.failed(throwable))
                    logLoadError(throwable)
                    // Re-registers the feed key before refreshing again with the enterFrom held at
                    // that time.
                    retryAction = Runnable {
                        reloadFeedKey()
                        refresh(enterFrom)
                    }
                })
        )
        // Cleared after subscribing so a later refresh does not resend first-request or location
        // values.
        requestParams = null

    }

    /**
     * Reattaches the local data source listener and re-registers the session, both using the key
     * derived from feedParams.
     */
    fun reloadFeedKey() {
        val key = feedParams.feedDataKey()
        repository.localDataSource.setListener(key)
        feedDataManager.registerSession(feedParams.feedDataKey(), repository)
    }

    /**
     * Passes this view model's own LiveData objects, so states posted here reach whoever reads the
     * ListingStatus.
     */
    fun createStateHolder(): ListingStatus {
        return ListingStatus(
            loadingState,
            loadingStatusLive,
            emptyState,
            hasMoreLive,
            retryTrigger
        )
    }


    /**
     * Declared inner so its callbacks reach this instance's refresh, loadMore and fromRoom.
     */
    inner class FeedBoundaryCallback : PagedList.BoundaryCallback<FeedItem>() {

        override fun onZeroItemsLoaded() {
            FeedLogger.getInstance().logMessage("garvinia_new_feed", "FeedLoadBoundaryCallback#onZeroItemsLoaded()")
            // The source label depends on whether the feed was opened from a room.
            val enterFrom = if (fromRoom) "enter_auto_from_room" else "enter_auto"
            refresh(enterFrom)
        }

        override fun onItemAtEndLoaded(itemAtEnd: FeedItem) {
            FeedLogger.getInstance().logMessage("garvinia_new_feed", "FeedLoadBoundaryCallback#onItemAtEndLoaded()")
            // loadMore applies its own running and hasMore checks, so repeated end callbacks
            // during a request start nothing.
            loadMore()
        }
    }

    /**
     * For items of type 3, casts item to AdInfo and copies the page's logPb string and the item's
     * resId onto it.
     */
    fun attachAdTrackInfo(
        resultResponse: FeedItem?,
        pageInfo: FeedPageInfo
    ) {
        if (resultResponse != null && resultResponse.type == 3) {
            val rawResponse = resultResponse.item as AdInfo
            if (pageInfo.logPb != null) {
                rawResponse.logPb = pageInfo.logPb.toString()
            }
            rawResponse.requestId = resultResponse.resId
        }
    }

    /**
     * Types 1 and 2 are cast to Room; logPb is copied onto the FeedItem, the room and its owner
     * when present, and the request id is set even without logPb. Type 1 rooms also receive the
     * recommend-card flag and live reason.
     */
    fun attachRoomLog(
        resultResponse: FeedItem?,
        pageInfo: FeedPageInfo
    ) {
        if (resultResponse != null) {
            if (resultResponse.type == 1 || resultResponse.type == 2) {
                val rawResponse = resultResponse.item as Room
                if (pageInfo.logPb != null) {
                    resultResponse.logPb = pageInfo.logPb.toString()
                    rawResponse.setLog_pb(pageInfo.logPb.toString())
                    if (rawResponse.getOwner() != null) {
                        rawResponse.getOwner().setLogPb(pageInfo.logPb.toString())
                    }
                }
                rawResponse.setRequestId(resultResponse.resId)
            }
        }
        if (resultResponse != null && resultResponse.type == 1) {
            val item: Any? = resultResponse.item
            if (item is Room) {
                item.isFromRecommendCard = resultResponse.isRecommendCard
                item.liveReason = resultResponse.liveReason
            }
        }
    }

    /**
     * Returns 0 for a null page or when hasMore is false, and callers treat 0 as no further page.
     */
    fun extractCursor(pagePb: FeedPageInfo?): Long {
        return if (pagePb != null && pagePb.hasMore) pagePb.offset else 0L
    }

    /**
     * Sends only the throwable's stack trace elements to FeedLogger, with the fixed level argument
     * 6.
     */
    fun logLoadError(throwable: Throwable) {
        FeedLogger.getInstance().logStackTrace(6, throwable.stackTrace)
    }
}
