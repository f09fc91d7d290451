package app.feed.room

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout
import app.live.config.LiveInterestExploreConfig
import app.core.cache.ItemListStore
import app.core.cache.KeyValueCache
import app.core.model.feed.FeedExtra
import app.user.model2.UserInfo
import app.loading.LoadState
import app.core.network.api.ApiFactory
import app.core.ServiceLocator
import app.core.ui.recycler.RecyclerViewUtils
import app.core.utils.MainThreadHandler
import app.core.utils.ResUtil
import app.core.utils.monitor.RefreshMonitor
import app.common.util.rx.RxTransformers
import app.core.widget.toast.ToastHelper
import app.drawer.style.DrawerStyleConfig
import app.feed.room.adapter.BaseFeedAdapter
import app.feed.room.adapter.FeedOwnerAdapter
import app.feed.room.config.FeedItemConfig
import app.feed.room.decoration.DrawerItemDecoration
import app.live.feed.drawer2.GridSpacingDecoration
import app.feed.room.di.FeedComponents
import app.feed.room.list.FeedListFragment
import app.feed.room.list.exposure.FeedExposureTracker
import app.feed.room.location.MapLocationChecker
import app.feed.room.data.FeedDataKey
import app.feed.room.model.FeedTab
import app.feed.room.tab.TabStateListener
import app.feed.room.tab.TabStateOwner
import app.feed.tab.BaseFeedViewModel
import app.feed.room.viewmodel.DrawerUrlViewModel
import app.feed.room.viewmodel.TabFeedViewModel
import app.feed.room.viewmodel.TabSwitchViewModel
import app.feed.style.FeedStyleSettings
import app.host.HostServices
import app.host.feed.preload.FeedPreloadHost
import app.host.location.LocationInfo
import app.live.LiveServices
import app.net.url.UrlBuilder
import app.user.model.BaseSubscriber
import com.bytedance.android.live.base.model.follow.PlaceHolder
import com.bytedance.android.live.core.feed.FeedApi
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.viewholder.MemorySafeStaggeredGridLayoutManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.LinkedHashMap

class DrawerFeedFragment : FeedListFragment(), FeedTabHost, LiveDrawerFeedRepository.RoomContext,
    TabStateOwner {
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    @JvmField
    var swipeRefreshLayout: DoubleBallSwipeRefreshLayout? = null
    @JvmField
    var bannerSwipeRefreshLayout: BannerSwipeRefreshLayout? = null
    @JvmField
    var loadingLayout: DouyinLoadingLayout? = null
    @JvmField
    var loginView: View? = null
    @JvmField
    var lastScrollOffset = 0
    @JvmField
    var lastVisibleCount = 0
    @JvmField
    var retryCount = 0
    @JvmField
    var isSubTag = false
    @JvmField
    val exposedPositions: MutableList<Int> = ArrayList()
    @JvmField
    var feedAdapter: ViewHolderFactory = run {
        FeedComponents.dataManager()
        FeedLiveViewModel(this, this).createAdapter()
    }
    @JvmField
    var isPullRefreshing = false
    @JvmField
    var feedViewModelHolder: DrawerUrlViewModel? = null
    @JvmField
    var feedViewModel: BaseFeedViewModel? = null
    @JvmField
    var feedPresenter: FeedPreloadHost? = null
    @JvmField
    var viewModelCache: FeedViewModel? = null
    @JvmField
    var timingTracker: FeedShowTracker? = null
    @JvmField
    var autoEnterViewModel: FeedPlayState? = null
    @JvmField
    val exposureTracker: FeedExposureTracker = FeedExposureTracker()
    @JvmField
    var extraParams: MutableMap<String, String>? = null
    @JvmField
    var tabViewModel: TabSwitchViewModel? = null
    @JvmField
    var itemTab: FeedTab = LiveDrawerTabRepository.inst.feedTabList[0]
    @JvmField
    var drawUrl = ""
    @JvmField
    var isFirstLoad = true
    @JvmField
    var tagId = -1L
    @JvmField
    var tabType = -1L

    @JvmField
    val feedObserver: BaseSubscriber<UserInfo> = object : BaseSubscriber<UserInfo>() {
        override fun onSubscribe(d: Disposable) {
            if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 57934).isSupported) {
                return
            }
            disposables.add(d)
        }
    }
    @JvmField
    var tabListener: TabStateListener? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRecyclerView(fragment: DrawerFeedFragment): RecyclerView? {
            return fragment.feedList
        }

        @JvmStatic
        fun applyCity(fragment: DrawerFeedFragment, cityInfo: LocationInfo?) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, cityInfo), null, changeQuickRedirect, true, 57981).isSupported) {
                return
            }
            fragment.appendCityParams(cityInfo)
        }
    }

    override fun getItemTypes(): List<Int?>? {
        return exposedPositions
    }

    override fun getRefreshLayout(): DoubleBallSwipeRefreshLayout? {
        return swipeRefreshLayout
    }

    override fun getSubtitle(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57946)
        if (result.isSupported) {
            return result.result as String
        }
        val event = itemTab.replaceEvent
        return if (event == null) "" else event
    }

    override fun getSubtitleText(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57977)
        if (result.isSupported) {
            return result.result as String
        }
        return if (itemTab.type == 1) "" else if (itemTab.tabDescription == null) "" else itemTab.tabDescription
    }

    override fun getPageName2(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57954)
        if (result.isSupported) {
            return result.result as String
        }
        return if (FeedUrlSwitch.isEnabled()) "" else if (itemTab.type == 1) "" else if (TextUtils.isEmpty(
                itemTab.reqFrom
            )
        ) "" else itemTab.reqFrom
    }

    override fun isLazyLoadEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57953)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            itemTab.needLogin() && !ServiceLocator.getService(IUserService::class.java).user().isLogin
        }
    }

    override fun createViewModel(): BaseFeedViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57952)
        if (result.isSupported) {
            return result.result as BaseFeedViewModel
        }
        // A view model cached for this tab id is reused so its loaded data outlives this fragment
        // instance. Otherwise a new one is built and stored under the same id.
        val cached: BaseFeedViewModel? = viewModelCache?.getViewModel(itemTab.id)
        if (cached != null) {
            feedViewModel = cached
        } else {
            // The factory reads currentTabId and tabHost, so both must be set before
            // ViewModelProviders asks it to build the model.
            pageParams.currentTabId = itemTab.id
            pageParams.tabHost = this
            val model = ViewModelProviders.of(
                this,
                pageParams
            ).get(BaseFeedViewModel::class.java)
            feedViewModel = model
            model?.let { it1 ->
                val cache = viewModelCache
                if (cache != null) {
                    val tabId = itemTab.id
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(tabId, it1),
                            cache,
                            FeedViewModel.changeQuickRedirect,
                            false,
                            58095
                        ).isSupported
                    ) {
                        cache.viewModels.put(tabId, it1)
                    }
                }
            }
        }
        feedViewModel?.loadState?.observe(this, object : Observer<LoadState?> {
            override fun onChanged(loadState: LoadState?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(loadState),
                        this,
                        changeQuickRedirect,
                        false,
                        57924
                    ).isSupported
                ) {
                    // A pull-to-refresh stays in charge of the spinner until a non-loading state
                    // arrives; only then does isPullRefreshing drop, so later loads fall back to
                    // the centre loading view.
                    if (isPullRefreshing) {
                        swipeRefreshLayout?.setRefreshing(loadState != null && loadState.isLoading())
                        if (swipeRefreshLayout?.isRefreshing == true) {
                            // Positions recorded before the refresh no longer match the new list,
                            // so they are cleared while the pull spinner is showing.
                            exposedPositions.clear()
                        } else {
                            isPullRefreshing = false
                        }
                    } else if (loadState != null && loadState.isLoading()) {
                        // 0 is View.VISIBLE and 8 is View.GONE; the loading view is shown only for
                        // loads that were not started by a pull.
                        loadingLayout?.visibility = 0
                        loadingLayout?.startLoading()
                    } else {
                        loadingLayout?.visibility = 8
                        loadingLayout?.stopLoading()
                    }
                    bannerSwipeRefreshLayout?.setRefreshing(loadState != null && loadState.isLoading())
                    // Any status other than RUNNING, including a null state, hides the host
                    // loading indicator.
                    if (loadState?.status !== LoadState.Status.RUNNING) {
                        feedPresenter?.hideLoading()
                    }
                    if (loadState != null && loadState.isSuccess()) {
                        exposureTracker.onFeedLoaded()
                        val list = viewModel.pagedData.value as List<*>?
                        if (userVisibleHint) {
                            // The preloader sees the new list only while the fragment is visible
                            // to the user. The decoration below is updated whether or not it is
                            // visible.
                            feedPresenter?.getPreloader()?.onListChanged(list)
                        }
                        val preloader = feedPresenter?.getPreloader()
                        if (preloader != null) {
                            val decoration = feedController.itemDecoration
                            if (decoration is DrawerItemDecoration) {
                                // Only a DrawerItemDecoration takes the computed info; a
                                // GridSpacingDecoration from createItemDecoration is left as it
                                // is.
                                decoration.decorationInfo = preloader.computeDecoration(list)
                            }
                        }
                    }
                }
            }
        })
        val pageName = getPageName2()
        // A non-empty page name becomes a prefix, e.g. "hot" gives "hot_feed_refresh"; an empty
        // one leaves plain "feed_refresh".
        val appLogName: String =
            if (!TextUtils.isEmpty(pageName)) ("${pageName}_") else ""
        timingTracker = FeedShowTracker(
            this,
            feedViewModel?.loadingLive,
            feedViewModel?.loadResultLive,
            itemTab.replaceEvent,
            "drawer_cover",
            LiveServices.getLiveService()?.getLiveOntologyRecord()?.getDrawerSource() ?: "drawer_null"
        )
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57925).isSupported) {
                    return
                }
                val value = feedViewModel?.loadState?.value as LoadState?
                if (value != null && value.isLoading()) {
                    swipeRefreshLayout?.setRefreshing(false)
                    return
                }
                // Set before refresh() so the first loading state from this request is routed to
                // the pull spinner and not the loading view.
                isPullRefreshing = true
                timingTracker?.setEnterType(FeedShowTracker.refreshEnterType())
                feedViewModel?.refreshFeed(appLogName + "feed_refresh")
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // The refresh is still issued with no network; the toast only tells the user
                    // why it may fail.
                    ToastHelper.show(context, R.string.garvinia_feed_live_no_network)
                }
                if (FeedMonitorSwitch.enabled) {
                    RefreshMonitor.getInstance().markRefresh()
                }
            }
        })
        // The banner layout's refresh does not set isPullRefreshing, so its spinner follows
        // networkStat directly through setRefreshing.
        bannerSwipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57926).isSupported) {
                    return
                }
                timingTracker?.setEnterType(FeedShowTracker.refreshEnterType())
                feedViewModel?.refreshFeed(appLogName + "feed_refresh")
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastHelper.show(context, R.string.garvinia_feed_live_no_network)
                }
                if (FeedMonitorSwitch.enabled) {
                    RefreshMonitor.getInstance().markRefresh()
                }
            }
        })
        // Falls back to the parent's model if neither the cache nor the provider gave one.
        return feedViewModel ?: super.createViewModel()
    }

    override fun configureAdapter(adapter: FeedOwnerAdapter.Builder): FeedOwnerAdapter.Builder {
        val result = PatchProxy.proxy(arrayOf<Any?>(adapter), this, changeQuickRedirect, false, 57958)
        if (result.isSupported) {
            return result.result as FeedOwnerAdapter.Builder
        }
        // Hands the scrolling child views built by the adapter to the banner refresh layout, so it
        // can tell when a pull should start a refresh.
        adapter.bannerScrollListener = object : BannerSwipeRefreshLayout.ScrollChildListener {
            override fun onRecyclerViewBound(recyclerView: RecyclerView?) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView), this, changeQuickRedirect, false, 57928).isSupported) {
                    return
                }
                bannerSwipeRefreshLayout?.recyclerView = recyclerView
            }

            override fun onViewPagerBound(viewPager: ViewPager?, tabLayout: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(viewPager, tabLayout), this, changeQuickRedirect, false, 57927).isSupported) {
                    return
                }
                bannerSwipeRefreshLayout?.viewPager = viewPager
            }
        }
        return adapter
    }

    fun appendCityParams(cityInfo: LocationInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cityInfo), this, changeQuickRedirect, false, 57970).isSupported) {
            return
        }
        if (cityInfo != null) {
            // Appends city_code and city_name to whatever drawUrl holds at the time; a null city
            // leaves the URL unchanged. Calling this twice adds the parameters twice.
            drawUrl = Uri.parse(drawUrl).buildUpon()
                .appendQueryParameter("city_code", cityInfo.cityCode)
                .appendQueryParameter("city_name", cityInfo.cityName)
                .build().toString()
        }
    }

    fun isLoginViewShown(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57962)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Reports true while the login view is visible, and also on first load whatever the
            // view's state.
            loginView != null && loginView?.visibility == View.VISIBLE || isFirstLoad
        }
    }

    fun pauseFeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57978).isSupported) {
            return
        }
        // -1 clears the selected tab index while the feed is hidden.
        tabViewModel?.selectedIndex = -1
        val playState = autoEnterViewModel
        if (playState != null
            && !PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58099).isSupported
            && playState.pauseTime == Long.MAX_VALUE
        ) {
            playState.pauseTime = System.currentTimeMillis()
        }
        timingTracker?.onHide()
        exposureTracker.pause()
    }

    override fun getTrackingTag(): String {
        return drawUrl
    }

    override fun getReportParams(): Map<String, String>? {
        return extraParams
    }

    fun resumeFeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57947).isSupported) {
            return
        }
        val playState = autoEnterViewModel
        if (playState != null
            && !PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58098).isSupported
        ) {
            // An auto refresh fires when the feed was hidden longer than the timeout, unless
            // skipNextRefresh was set. The setting is in seconds, e.g. 30 gives a 30000 ms limit.
            if (!playState.skipNextRefresh && playState.pauseTime != Long.MAX_VALUE) {
                val elapsed = System.currentTimeMillis() - playState.pauseTime
                val timeoutResult =
                    PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58097)
                val timeout = if (timeoutResult.isSupported) {
                    timeoutResult.result as Long
                } else {
                    (LiveFeedSettings.DRAWER_REFRESH_TIME_OUT.value * 1000).toLong()
                }
                if (elapsed > timeout) {
                    playState.autoEnterSubject.onNext(RxTransformers.REFRESH_SIGNAL)
                }
            }
            // Resuming always resets the pause marker and the skip flag, whether or not a refresh
            // fired.
            playState.pauseTime = Long.MAX_VALUE
            playState.skipNextRefresh = false
        }
        timingTracker?.onShow()
        exposureTracker.resume()
        // Only the staggered layout tells the preloader that the list became visible, and whether
        // its first item is in view.
        if (DrawerStyleConfig.isStaggered()) {
            val preloader = feedPresenter?.getPreloader()
            if (preloader != null) {
                // whether the list is scrolled to its first item
                var isAtTop = false
                val recyclerView = feedList
                val topResult = PatchProxy.proxy(
                    arrayOf<Any?>(recyclerView),
                    null,
                    RecyclerViewUtils.changeQuickRedirect,
                    true,
                    10405
                )
                if (topResult.isSupported) {
                    isAtTop = topResult.result as Boolean
                } else if (recyclerView != null) {
                    val layoutManager = recyclerView.layoutManager
                    // The list counts as at the top when its first visible position is 0; a null
                    // recycler view or layout manager leaves it false.
                    if (layoutManager != null && RecyclerViewUtils.findFirstVisiblePosition(layoutManager) == 0) {
                        isAtTop = true
                    }
                }
                preloader.onVisible(isAtTop, viewModel?.pagedData?.value, feedList)
            }
        }
    }

    /**
     * Refresh requested from the top tab; it uses the default enter type and a "click_top_tab"
     * source, not the pull-refresh one.
     */
    fun triggerRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57965).isSupported) {
            return
        }
        val pageName = getPageName2()
        val appLogName: String = if (!TextUtils.isEmpty(pageName)) ("${pageName}_") else ""
        timingTracker?.setEnterType(FeedShowTracker.defaultEnterType())
        feedViewModel?.refreshFeed(appLogName + "click_top_tab")
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.show(context, R.string.garvinia_feed_live_no_network)
        }
        if (FeedMonitorSwitch.enabled) {
            RefreshMonitor.getInstance().markRefresh()
        }
    }

    fun setItemTab(tab: FeedTab) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 57949).isSupported) {
            return
        }
        itemTab = tab
    }

    /**
     * Returns the first tab of type 1 in the repository, or the current tab when there is none.
     */
    override fun getFeedAdapter(): FeedTab {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57974)
        return if (result.isSupported) {
            result.result as FeedTab
        } else LiveDrawerTabRepository.inst.feedTabList
            ?.filter { it.type == 1 }
            ?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: itemTab
    }

    override fun getFeedAdapterOwner(): FeedDataKey? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57972)
        return if (result.isSupported) {
            result.result as FeedDataKey
        } else (feedController.dataViewModel as TabFeedViewModel).getDataKey()
    }

    override fun getLastId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57960)
        return if (result.isSupported) {
            result.result as Long
        } else itemTab.id
    }

    override fun getEnterFrom(useTabItem: Boolean): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>((if (useTabItem) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            57951
        )
        if (result.isSupported) {
            return result.result as String
        }
        // For non-type-1 tabs this can name the event of the type-1 tab, e.g. "hot-drawer_cover",
        // not the tab's own.
        if (useTabItem && itemTab.type != 1) {
            return "${getFeedAdapter().replaceEvent}-drawer_cover"
        }
        return "${itemTab.replaceEvent}-drawer_cover"
    }

    override fun getCurrentTab(): FeedTab {
        return itemTab
    }

    override fun getRoomId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57968)
        if (result.isSupported) {
            return result.result as Long
        }
        val key: SettingKey<LiveInterestExploreConfig> = LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG
        // In enter mode 2, a launch from an explore card takes its tag id straight from the
        // arguments. Otherwise tagId applies only when the saved tab type matches this tab.
        if (key.value.enterMode == 2) {
            if (arguments?.getBoolean("extra_live_enter_from_explore_card", false) == true) {
                return arguments?.getLong("tag_id", -1L) ?: -1L
            }
        }
        if (tabType != -1L && tabType == itemTab.type.toLong()) {
            return tagId
        }
        return -1L
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57959)
        return if (result.isSupported) {
            result.result as RecyclerView.LayoutManager?
        } else {
            if (DrawerStyleConfig.isStaggered()) {
                val context: Context = this.context!!
                val layoutManager = MemorySafeStaggeredGridLayoutManager(
                    context,
                    3,
                    StaggeredGridLayoutManager.VERTICAL
                )
                // GAP_HANDLING_NONE stops the staggered grid from moving items to fill gaps, so
                // items keep their columns while scrolling.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
                return layoutManager
            }
            val layoutManager = GridLayoutManager(context, 3)
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val spanResult = PatchProxy.proxy(
                        arrayOf<Any?>(position),
                        this,
                        changeQuickRedirect,
                        false,
                        57929
                    )
                    return if (spanResult.isSupported) {
                        spanResult.result as Int
                    } else if (feedAdapter.getItemViewType(position) == R.layout.garvinia_feed_item_drawer_feed_iot) 1 else 3
                }
            })
            layoutManager
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57971)
        return if (result.isSupported) {
            result.result as RecyclerView.ItemDecoration
        } else if (FeedStyleSettings.useSpacingDecoration()) GridSpacingDecoration(
            3,
            UIUtils.dip2Px(
                context,
                12.0f
            ).toInt()
        ) else DrawerItemDecoration()
    }

    override fun getAdapter(): BaseFeedAdapter {
        return feedAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.garvinia_feed_drawer_live_fragment
    }

    override fun isLiveDrawerVisible(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "a100.a201"
    }

    override fun rewriteParam(backUrl: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(backUrl), this, changeQuickRedirect, false, 57980)
        if (result.isSupported) {
            return result.result as String
        }
        // Type-1 tabs keep the given URL. Other tabs switch to a feed URL only when some item of
        // type 11 carries a placeholder of type 1.
        if (itemTab.type == 1) {
            return backUrl
        }
        val count = feedAdapter.getDataCount()
        var useFeed = false
        var idx = 0
        while (idx < count) {
            val feedItem = feedAdapter.getFeedItem(idx)
            if (feedItem != null && feedItem.type == 11) {
                val placeHolder: PlaceHolder? = feedItem.placeHolder
                if (placeHolder != null && placeHolder.type == 1) {
                    useFeed = true
                    break
                }
            }
            idx++
        }
        Log.d("FeedCategoryFragment", "useFeed = $useFeed size = ${feedAdapter.getDataCount()}")
        if (!useFeed) {
            return backUrl
        }
        val feedUrlResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57963)
        return if (feedUrlResult.isSupported) {
            feedUrlResult.result as String
        } else if (FeedUrlSwitch.isEnabled()) UrlBuilder(if (itemTab.type == 5) "webcast/appointment/feed/" else "/webcast/feed/")
            .appendString("source_key", "${itemTab.replaceEvent}_drawer_cover")
            .appendInt("need_map", 1)
            .appendLong("tab_id", itemTab.id)
            .build() else getFeedAdapter().url
    }

    override fun canShowItem(i: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 57975)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (itemTab.type == 1) true else if (feedAdapter.itemCount < i) false else {
            var useFeed: Boolean? = null
            var idx = 0
            while (idx <= i) {
                val feedItem = feedAdapter.getFeedItem(idx)
                if (feedItem != null && feedItem.placeHolder != null && feedItem.placeHolder?.type == 1) {
                    useFeed = true
                    break
                }
                idx++
            }

            useFeed != null || false
        }
    }

    override fun createPageParams(): FeedViewModelFactory? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57956)
        if (result.isSupported) {
            return result.result as FeedViewModelFactory?
        }
        // The repository is found in three steps: from a cached view model for this tab, then from
        // the data manager by event, URL and tab id, and last by building a new one.
        var repository: FeedRepository? = null
        val cachedViewModel = viewModelCache?.getViewModel(itemTab.id)
        if (cachedViewModel != null) {
            repository = cachedViewModel.feedSource
            // The reused repository is registered again under the cached model's key so the data
            // manager can find it.
            FeedComponents.dataManager().register(cachedViewModel.getRequest(), repository)
        }
        // Lookup by key needs a non-empty replaceEvent; without one a new repository is built.
        if (repository == null && !TextUtils.isEmpty(itemTab.replaceEvent)) {
            val pageKey =
                FeedDataKey.create(itemTab.replaceEvent, itemTab.url, itemTab.id)
            repository =
                FeedComponents.dataManager().getRepository(pageKey) as? FeedRepository
        }
        if (repository == null) {
            val broadcast = FeedComponents.dataManager()
            val api = ApiFactory.shared().createService(
                FeedApi::class.java
            )
            val mapper =
                KeyValueCache<FeedDataKey, FeedExtra>()
            val key = ItemKeyMapper
            val missProcessor =
                MissingItemHandler()
            val assembler = FeedListZipper
            val rankNumMapper =
                KeyValueCache<Long, Int>()
            val cache = FeedComponents.itemCache()
            val filter = LiveDrawerTabRepository.inst
            val foldItems =
                TabItemFilter(filter)
            repository = LiveDrawerFeedRepository(
                broadcast,
                api,
                mapper,
                ItemListStore(key, missProcessor, assembler),
                rankNumMapper,
                cache,
                null,
                foldItems
            )
        }
        val repository3 =
            if (repository is LiveDrawerFeedRepository) repository else null
        // The room context is set only on LiveDrawerFeedRepository, and onDestroy clears it again.
        repository3?.roomContext = this
        val feedTabs = LiveDrawerTabRepository.inst
        return FeedViewModelFactory(
            repository,
            feedTabs,
            LiveFeedContext.appContext().applicationContext,
            NoOpFilter(),
            FeedItemConfig()
        )
    }

    /**
     * Filters out nothing: every key passes.
     */
    class NoOpFilter : FeedDataFilter {
        override fun shouldFilter(item: FeedDataKey): Boolean {
            return false
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 57939).isSupported) {
                throwable.printStackTrace()
            }
        }
    }

    private object ItemKeyMapper : Function<FeedDataKey, Int> {
        @Throws(Exception::class)
        override fun apply(item: FeedDataKey): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 57922)
            // Items are keyed by their hashCode, so equal keys map to the same list slot.
            return if (result.isSupported) result.result as Int else item.hashCode()
        }
    }

    private object FeedListZipper : BiFunction<FeedDataKey, List<FeedExtra>?, List<FeedExtra>> {
        @Throws(Exception::class)
        override fun apply(video: FeedDataKey, list: List<FeedExtra>?): List<FeedExtra> {
            val result = PatchProxy.proxy(arrayOf<Any?>(video, list), this, changeQuickRedirect, false, 57923)
            @Suppress("UNCHECKED_CAST")
            return if (result.isSupported) result.result as List<FeedExtra> else list!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 57943).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        var url =
            LiveServices.getLiveService()?.getLiveOntologyRecord()?.getEnterDrawerUrl() ?: ""
        // Set when any tab in the drawer list has type 3.
        var drawerListContainsNearBy = false
        for (tab in LiveDrawerTabRepository.inst.feedTabList) {
            if (tab.type == 3) {
                drawerListContainsNearBy = true
                break
            }
        }
        val isMapLocation: Boolean = MapLocationChecker.isMapLocation(
            LiveServices.getLiveService()?.getLiveOntologyRecord()?.getDrawerSource(),
            LiveServices.getLiveService()?.getLiveOntologyRecord()?.getLocationSource()
        )
        if (itemTab.type == 1) {
            val record = LiveServices.getLiveService()?.getLiveOntologyRecord()
            // Type-1 tabs use the drawer entry URL only when entered from the drawer and not both
            // from a map location and with a type-3 tab in the list. Otherwise the fallback below
            // applies.
            if (record != null && record.isEnterDrawer() && (!isMapLocation || !drawerListContainsNearBy)) {
                if (FeedUrlSwitch.isEnabled()) {
                    url = UrlBuilder(url).appendLong("tab_id", itemTab.id)
                        .build()
                }
                drawUrl = url
            }
        }
        // With no entry URL, the URL is built from the tab or taken from the tab as is.
        if (TextUtils.isEmpty(drawUrl)) {
            drawUrl = if (FeedUrlSwitch.isEnabled()) UrlBuilder(if (itemTab.type == 5) "webcast/appointment/feed/" else "/webcast/feed/")
                .appendString("source_key", "${itemTab.replaceEvent}_drawer_cover")
                .appendInt("need_map", 1)
                .appendLong("tab_id", itemTab.id)
                .build() else itemTab.url
        }
        // Type-3 tabs get city parameters now when a location is already known; onCreateView
        // observes for one when it is not.
        if (itemTab.type == 3) {
            val location: LocationInfo? =
                HostServices.host?.hostContext()?.nearByLocation
            if (location != null) {
                appendCityParams(location)
            }
        }
        pageParams.currentTabId = itemTab.id
        feedViewModelHolder = ViewModelProviders.of(this, pageParams).get(
            DrawerUrlViewModel::class.java
        )
        // requestUrl must hold the final drawUrl, city parameters included, before the holder is
        // made active.
        feedViewModelHolder?.prepare()
        feedViewModelHolder?.requestUrl = drawUrl
        feedViewModelHolder?.setActive(true)
        feedViewModelHolder?.staggered = DrawerStyleConfig.isStaggered()
        val args = arguments
        if (!PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 57945).isSupported && args != null) {
            // Extra report params are built only when arguments exist; pull_type is added only
            // when it is non-empty, and is_preview is always "1" or "0".
            extraParams = LinkedHashMap<String, String>()
            val pull_type = args.getString("pull_type") ?: ""
            extraParams?.let { params ->
                if (!TextUtils.isEmpty(pull_type)) {
                    params["pull_type"] = pull_type
                }
                params["is_preview"] =
                    if (args.getBoolean("live_drawer_is_preview", false)) "1" else "0"
            }
        }
        // Without arguments the tag and tab type stay -1; a missing key reads as 0.
        tagId = if (getArguments() == null) -1 else getArguments()!!.getLong("tag_id")
        tabType = if (getArguments() == null) -1 else getArguments()!!.getLong("tab_type")
        isSubTag =
            if (getArguments() == null) false else getArguments()!!.getBoolean("is_sub_tag")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57948
        )
        if (result.isSupported) {
            return result.result as View
        }
        // A null view from the parent is treated as fatal, since the lookups below need it.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw NullPointerException()
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 57950).isSupported) {
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
            loadingLayout = view.findViewById(R.id.loading_view)
            loginView = view.findViewById(R.id.login)
            feedList.addOnScrollListener(FeedScrollListener(this))
            // Logged-out users on a login-only tab see the login view in place of the list, and
            // the list reloads through LoginStateConsumer when the login state changes.
            if (itemTab.needLogin() && !ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                feedPresenter?.hideLoading()
                loginView?.visibility = 0
                feedList?.visibility = 8
                loginView?.findViewById<View>(R.id.drawer_login)?.setOnClickListener(LoginClickListener(this))
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57944).isSupported) {
                    disposables.add(
                        ServiceLocator.getService(IUserService::class.java).user().observeCurrentUserChanges()
                            .subscribe(LoginStateConsumer(this))
                    )
                }
            }
            if (itemTab.type == 3) {
                val nearByLocation = HostServices.host?.hostContext()?.nearByLocation
                // When no nearby location is known yet, the location live data is observed for the
                // view's lifetime.
                if (nearByLocation == null) {
                    val liveData = HostServices.host?.hostContext()?.locationLiveData
                    liveData?.observe(viewLifecycleOwner, LocationObserver(this))
                }
            }
            if (DrawerStyleConfig.isStaggered()) {
                feedList.setPadding(
                    ResUtil.dp2Px(6),
                    0,
                    ResUtil.dp2Px(6),
                    0
                )
            }
        }
        return view
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57957).isSupported) {
            return
        }
        super.onDestroy()
        // Only the repository's room context is cleared; the cached view model and repository stay for
        // the next fragment on this tab.
        viewModelCache?.getViewModel(itemTab.id)?.feedSource?.let {
            if (it is LiveDrawerFeedRepository) it.roomContext = null
        }
        disposables.clear()
        exposureTracker.destroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57979).isSupported) {
            return
        }
        super.onDestroyView()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57961).isSupported) {
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (hidden) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                57969
            ).isSupported
        ) {
            return
        }
        super.onHiddenChanged(hidden)
        // Hiding and showing the fragment pause and resume the tracking, the same as a visibility
        // hint change.
        if (hidden) {
            pauseFeed()
        } else {
            resumeFeed()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isVisibleToUser) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                57976
            ).isSupported
        ) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            pauseFeed()
        } else {
            resumeFeed()
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57941).isSupported) {
            return
        }
        super.onStop()
        // Recorded positions are dropped on stop, then the feed is paused so the pause time is
        // kept.
        exposedPositions.clear()
        pauseFeed()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57973).isSupported) {
            return
        }
        super.onResume()
        resumeFeed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 57966).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        pageParams.currentTabId = itemTab.id
        tabViewModel = ViewModelProviders.of(
            this,
            pageParams
        ).get(TabSwitchViewModel::class.java)
        // Auto refresh after a long pause is set up only for tabs that need no login and are not
        // static.
        if (!itemTab.needLogin() && !itemTab.isStaticTab()) {
            pageParams.currentTabId = itemTab.id
            autoEnterViewModel =
                ViewModelProviders.of(this, pageParams).get(FeedPlayState::class.java)
            val disposable = autoEnterViewModel?.autoEnterSubject?.subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 57938).isSupported) {
                        return
                    }
                    timingTracker?.setEnterType(FeedShowTracker.defaultEnterType())
                    feedViewModel?.refreshFeed("enter_auto")
                }
            }, ErrorLogger)
            if (disposable != null) {
                disposables.add(disposable)
            }
        }
        viewModel.refreshStatus.observe(this, object : Observer<BaseFeedRepository.LoadStatus?> {
            override fun onChanged(loadStatus: BaseFeedRepository.LoadStatus?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(loadStatus),
                        this,
                        changeQuickRedirect,
                        false,
                        57936
                    ).isSupported
                ) {
                    if (loadStatus === BaseFeedRepository.LoadStatus.SUCCESS) {
                        val recordTabId = viewModelCache?.scrollRecord?.recordTabId ?: -1L
                        val firstVisiblePosition = viewModelCache?.scrollRecord?.scrollPosition ?: 0
                        val filterRate = viewModelCache?.scrollRecord?.scrollOffset ?: 0
                        // A saved scroll spot is restored only for the same tab, a position above
                        // 0, and a list long enough to hold it; the record is then reset so it is
                        // used once.
                        if (itemTab.id == recordTabId && (firstVisiblePosition > 0) && feedAdapter.itemCount > firstVisiblePosition) {
                            // Scrolling is delayed 50 ms so the adapter has the new items laid out
                            // first.
                            MainThreadHandler.getHandler().postDelayed({
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57935).isSupported) {
                                    return@postDelayed
                                }
                                exposedPositions.clear()
                                feedList.layoutManager?.scrollToPosition(firstVisiblePosition)
                            }, 50L)
                            viewModelCache?.scrollRecord = FeedViewModel.ScrollRecord()
                        }
                    }
                    if (loadStatus === BaseFeedRepository.LoadStatus.FAIL) {
                        // A failed refresh reports state 0, the same state as a list that has more
                        // pages.
                        tabListener?.onStateChanged(0)
                    }
                }
            }
        })
        viewModel.hasMore.observe(this, object : Observer<Boolean?> {
                override fun onChanged(hasNext: Boolean?) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(hasNext),
                            this,
                            changeQuickRedirect,
                            false,
                            57937
                        ).isSupported
                    ) {
                        // A null hasMore counts as no more pages and reports 1.
                        if (hasNext == true) {
                            tabListener?.onStateChanged(0)
                        } else {
                            tabListener?.onStateChanged(1)
                        }
                    }
                }
            })

        // A sub-tag page whose tag differs from the saved scroll record refreshes once; retryCount
        // caps it at a single refresh per instance.
        if (isSubTag && retryCount < 1 && tabType == itemTab.type.toLong()) {
            if (tagId != viewModelCache?.scrollRecord?.recordTagId) {
                retryCount++
                triggerRefresh()
            }
        }
        exposureTracker.attach(feedList)
    }
}
