/*
 * Shows one drawer tab's live feed as a grid list, tying a feed repository, several view models
 * and two pull-to-refresh layouts to the tab held in itemTab. onCreate builds drawUrl from the tab
 * and the live record and reads tag and tab arguments. createPageParams picks a cached, shared or
 * newly built repository, and createViewModel reuses or creates the tab's BaseFeedViewModel and
 * drives the loading and refresh UI from its load state. onViewCreated adds scroll-restore,
 * has-more and auto-refresh observers, while every visibility callback funnels into pauseFeed and
 * resumeFeed, which stamp and check the auto-refresh timeout. Many methods first call
 * PatchProxy.proxy and, when it reports isSupported, return its result instead of running their
 * own body.
 */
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
import app.live.sdk.base.common.cache.CacheStore
import app.paging.cache.ExtraCache
import com.bytedance.android.live.base.model.feed.FeedItem
import app.feed.model.FeedPageInfo
import app.user.model2.UserInfo
import app.loading.LoadState
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.live.layout4.LayoutManagerUtils
import app.common.util.MainThread
import app.common.util.ResUtil
import app.core.utils.monitor.RefreshMonitor
import app.common.util.rx.RxTransformers
import app.ui.toast.ToastHelper
import app.drawer.style.DrawerStyleConfig
import app.feed.fennevan.FeedAdapter
import app.feed.fragment.LiveFeedViewHolderFactory
import app.feed.fennevan.FeedAdapterBuilder
import app.feed.fennevan.FeedScrollListener
import feed.user.FeedUserSource
import app.feed.room.decoration.DrawerItemDecoration
import app.live.feed.drawer2.GridSpacingDecoration
import app.feed.data.FeedDataFactory
import app.feed.room.tabs.FeedProviders
import app.feed.fragment.BaseFeedFragment
import app.feed.room.list.exposure.FeedExposureTracker
import app.live.drawer.DrawerEntranceHelper
import app.feed.room.data.FeedDataKey
import app.live.sdk.core.feed.room.DrawerItem
import app.live.drawer.listener.DrawerScrollListener
import app.live.drawer.listener.DrawerMarker
import app.feed.tab.BaseFeedViewModel
import app.feed.tab.FeedViewModel2
import app.feed.room.viewmodel.TabSwitchViewModel
import app.feed.style.FeedStyleSettings
import app.live.room2.RoomController
import app.webview.NearbyLocation
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.live.room3.LiveServiceProvider
import app.live.layout4.ViewHolderFactory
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
import io.reactivex.functions.Function4
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * itemTab defaults to the first local tab. onCreate, createPageParams and createViewModel key
 * URLs, repositories and view models by itemTab, so setItemTab has to be called before onCreate
 * for those to follow the chosen tab.
 */
class DrawerFeedFragment : BaseFeedFragment(), FeedLiveParams, LiveDrawerFeedRepository.RoomContext,
    DrawerMarker {
    /**
     * Subscriptions that live as long as the fragment. feedObserver adds its subscription here,
     * and onDestroy clears them all.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Subscriptions tied to the view: login-change updates and auto-enter refresh events.
     * onDestroyView clears them, so a recreated view subscribes again without leaving the old
     * subscriptions running.
     */
    private val viewDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Found by R.id.swipe_refresh in onCreateView. createViewModel attaches its refresh listener
     * through a null-safe call, so the listener is skipped if this is still null at that point.
     */
    @JvmField
    var swipeRefreshLayout: DoubleBallSwipeRefreshLayout? = null
    /**
     * Gets its recyclerView and viewPager from the banner listener set in configureAdapter. Its
     * refreshing flag follows the running state of every load, not only pull refreshes.
     */
    @JvmField
    var bannerSwipeRefreshLayout: BannerSwipeRefreshLayout? = null
    /**
     * Shown and animated while a load that was not started by a pull runs; hidden and stopped
     * otherwise.
     */
    @JvmField
    var loadingLayout: DouyinLoadingLayout? = null
    /**
     * Shown in place of the list when the tab requires login and no user is logged in;
     * isLoginViewShown reads its visibility.
     */
    @JvmField
    var loginView: View? = null
    @JvmField
    var lastScrollOffset = 0
    @JvmField
    var lastVisibleCount = 0
    /**
     * Limits the sub-tag refresh in onViewCreated to one per fragment instance, because it is
     * checked against 1 and then incremented.
     */
    @JvmField
    var retryCount = 0
    /**
     * Read from the "is_sub_tag" argument in onCreate; false when there are no arguments.
     */
    @JvmField
    var isSubTag = false
    /**
     * Returned as-is by getItemTypes. It is cleared when a pull refresh is running, in onStop, and
     * just before a saved scroll position is restored.
     */
    @JvmField
    val exposedPositions: MutableList<Int> = ArrayList()
    /**
     * Built once when the fragment is constructed, with this fragment passed as both of the
     * factory's first two arguments. The grid span lookup, rewriteParam and canShowItem all read
     * its items.
     */
    @JvmField
    var feedAdapter: FeedAdapter = run {
        FeedDataFactory.manager()
        LiveFeedViewHolderFactory(this, this, null, null).createViewHolder()
    }
    /**
     * Set by the swipe refresh listener. While it is true, the load-state observer drives the
     * swipe spinner instead of loadingLayout. It is reset once the spinner is no longer
     * refreshing, so later loads use loadingLayout again.
     */
    @JvmField
    var isPullRefreshing = false
    /**
     * FeedViewModel2 created in onCreate for itemTab.id and given drawUrl as its feed URL.
     */
    @JvmField
    var feedViewModelHolder: FeedViewModel2? = null
    /**
     * The tab's BaseFeedViewModel, either reused from viewModelCache or created in
     * createViewModel. Every refresh path here goes through its refreshFeed with a reason string.
     */
    @JvmField
    var feedViewModel: BaseFeedViewModel? = null
    /**
     * Gives access to the player used for item padding and preloading, and to fullscreen state.
     * Every use in this class is null-safe.
     */
    @JvmField
    var feedPresenter: RoomController? = null
    /**
     * Per-tab store of view models keyed by tab id. It also holds the scrollRecord that
     * onViewCreated uses to restore a list position once and then resets.
     */
    @JvmField
    var viewModelCache: FeedViewModel? = null
    /**
     * Created in createViewModel. Each refresh path reports its trigger type through onTabChanged,
     * and pause and resume mark the stay duration.
     */
    @JvmField
    var timingTracker: DrawerTimingTracker? = null
    /**
     * Holds a pause timestamp in timeout, a paused flag and an events subject. It is created only
     * in onViewCreated, and only for tabs that need no login and are not static. A timeout of
     * Long.MAX_VALUE means no pause has been recorded.
     */
    @JvmField
    var autoEnterViewModel: FeedPlayState? = null
    /**
     * Attached to feedList in onViewCreated, paused and resumed with visibility, told of each
     * successful load, and destroyed in onDestroy.
     */
    @JvmField
    val exposureTracker: FeedExposureTracker = FeedExposureTracker()
    /**
     * Built from the arguments in onCreate and exposed as reportParams. It stays null when the
     * fragment has no arguments.
     */
    @JvmField
    var extraParams: MutableMap<String?, String?>? = null
    /**
     * Its selectedIndex is set to -1 on every pauseFeed.
     */
    @JvmField
    var tabViewModel: TabSwitchViewModel? = null
    /**
     * Indexing [0] needs at least one local tab at the moment the fragment is constructed.
     */
    @JvmField
    var itemTab: DrawerItem = FeedProviders.getInstance().getLocalTabs()[0]
    /**
     * Feed request URL built in onCreate, with city parameters appended for type-3 tabs.
     * getTrackingTag also returns it.
     */
    @JvmField
    var drawUrl = ""
    /**
     * While true, isLoginViewShown reports true whatever the login view's visibility is.
     */
    @JvmField
    var isFirstLoad = true
    /**
     * -1 when there are no arguments. getRoomId returns it when tabType matches the current tab's
     * type.
     */
    @JvmField
    var tagId = -1L
    /**
     * -1 when there are no arguments, and then it never matches itemTab.type in getRoomId or
     * onViewCreated.
     */
    @JvmField
    var tabType = -1L

    /**
     * Puts its subscription into disposables, so onDestroy cancels it together with the fragment's
     * other long-lived work.
     */
    @JvmField
    val feedObserver: BaseSubscriber<UserInfo> = object : BaseSubscriber<UserInfo>() {
        override fun onSubscribe(d: Disposable) {
            if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 57934).isSupported) {
                return
            }
            disposables.add(d)
        }
    }
    /**
     * Told position 0 or 1 by the has-more observer, and position 0 when a load fails.
     */
    @JvmField
    var tabListener: DrawerScrollListener? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the given fragment's feedList, which can be null before its view exists.
         */
        @JvmStatic
        fun getRecyclerView(fragment: DrawerFeedFragment): RecyclerView? {
            return fragment.feedList
        }

        /**
         * Static entry point that forwards a location to appendCityParams on the given fragment.
         */
        @JvmStatic
        fun applyCity(fragment: DrawerFeedFragment, cityInfo: NearbyLocation?) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, cityInfo), null, changeQuickRedirect, true, 57981).isSupported) {
                return
            }
            fragment.appendCityParams(cityInfo)
        }
    }

    /**
     * Hands out the live exposedPositions list rather than a copy, so callers see its later
     * clears.
     */
    override fun getItemTypes(): List<Int?>? {
        return exposedPositions
    }

    override fun getRefreshLayout(): DoubleBallSwipeRefreshLayout? {
        return swipeRefreshLayout
    }

    /**
     * Returns the tab's reqFrom, or "" when it is null.
     */
    override fun getSubtitle(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57946)
        if (result.isSupported) {
            return result.result as String
        }
        val event = itemTab.reqFrom
        return if (event == null) "" else event
    }

    /**
     * Returns "" for type-1 tabs and for tabs without a description; otherwise returns the
     * description.
     */
    fun getSubtitleText(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57977)
        if (result.isSupported) {
            return result.result as String
        }
        return if (itemTab.type == 1) "" else if (itemTab.tabDescription == null) "" else itemTab.tabDescription!!
    }

    /**
     * Returns "" when hasQueryNewTab() is true, for type-1 tabs, or when reqFrom is empty;
     * otherwise returns reqFrom. createViewModel and triggerRefresh use it as a log prefix:
     * reqFrom "r" gives the reason "r_feed_refresh", and "" gives just "feed_refresh".
     */
    override fun getPageName2(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57954)
        if (result.isSupported) {
            return result.result as String
        }
        return if (hasQueryNewTab()) "" else if (itemTab.type == 1) "" else if (TextUtils.isEmpty(
                itemTab.reqFrom
            )
        ) "" else itemTab.reqFrom!!
    }

    /**
     * True only when the tab requires login and no user is logged in. This is the same condition
     * under which onCreateView shows the login view instead of the list.
     */
    override fun isLazyLoadEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57953)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            itemTab.requiresLogin() && !ServiceLocator.getService(IUserService::class.java).user().isLogin
        }
    }

    /**
     * Reuses the cached model for itemTab.id, or else creates one and stores it in the cache.
     * Either way it then attaches the load-state observer, the timing tracker and both refresh
     * listeners. It falls back to super.createViewModel() only when no model was obtained.
     */
    override fun createViewModel(): BaseFeedViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57952)
        if (result.isSupported) {
            return result.result as BaseFeedViewModel
        }
        val cached: BaseFeedViewModel? = viewModelCache?.getViewModel(itemTab.id)
        if (cached != null) {
            feedViewModel = cached
        } else {
            // The factory reads feedId and roomState, so both must be set before get() for the
            // model to be built for this tab.
            pageParams.feedId = itemTab.id
            pageParams.roomState = this
            val model = ViewModelProviders.of(
                this,
                pageParams
            ).get(BaseFeedViewModel::class.java)
            feedViewModel = model
            model?.let { it1 ->
                val cache = viewModelCache
                if (cache != null) {
                    val tabId = itemTab.id
                    // Stores the new model under the tab id, so a later fragment for the same tab
                    // finds it both here and in createPageParams.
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
        // The observer is bound to viewLifecycleOwner, which exists only once the view has been
        // created, and it is removed when the view is destroyed.
        feedViewModel?.loadState?.observe(viewLifecycleOwner, object : Observer<LoadState?> {
            override fun onChanged(loadState: LoadState?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(loadState),
                        this,
                        changeQuickRedirect,
                        false,
                        57924
                    ).isSupported
                ) {
                    // During a pull refresh, the spinner shows whether the load is running. While
                    // it spins, exposedPositions is cleared so items are counted afresh; when it
                    // stops, isPullRefreshing is reset so later loads fall through to
                    // loadingLayout.
                    if (isPullRefreshing) {
                        swipeRefreshLayout?.setRefreshing(loadState != null && loadState.isRunning())
                        if (swipeRefreshLayout?.isRefreshing == true) {
                            exposedPositions.clear()
                        } else {
                            isPullRefreshing = false
                        }
                    } else if (loadState != null && loadState.isRunning()) {
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        loadingLayout?.visibility = 0
                        loadingLayout?.startAnimation()
                    } else {
                        loadingLayout?.visibility = 8
                        loadingLayout?.stopAnimation()
                    }
                    bannerSwipeRefreshLayout?.setRefreshing(loadState != null && loadState.isRunning())
                    // Any status other than RUNNING, including a null load state, turns fullscreen
                    // off.
                    if (loadState?.status !== LoadState.Status.RUNNING) {
                        feedPresenter?.setFullscreen(false)
                    }
                    // After a successful load, item padding is applied only while the fragment is
                    // visible to the user. The decoration's info is updated whenever a player
                    // exists, but only if the decoration is a DrawerItemDecoration rather than
                    // GridSpacingDecoration.
                    if (loadState != null && loadState.isSuccess()) {
                        exposureTracker.onFeedLoaded()
                        val list = feedViewModel?.pagedItems?.pagedList?.value as List<FeedItem>?
                        if (userVisibleHint) {
                            feedPresenter?.getPlayer()?.applyItemsPadding(list)
                        }
                        val preloader = feedPresenter?.getPlayer()
                        if (preloader != null) {
                            val decoration = feedController.config.itemDecoration
                            if (decoration is DrawerItemDecoration) {
                                decoration.decorationInfo = preloader.needsPadding(list)
                            }
                        }
                    }
                }
            }
        })
        // Computed once here, so both refresh listeners keep this prefix even if itemTab changes
        // later.
        val pageName = getPageName2()
        val appLogName: String =
            if (!TextUtils.isEmpty(pageName)) ("${pageName}_") else ""
        // reqFrom falls back to "" and the live record's enter-from falls back to "drawer_null";
        // "drawer_cover" is fixed.
        timingTracker = DrawerTimingTracker(
            this,
            feedViewModel?.loadingLive,
            feedViewModel?.loadResultLive,
            itemTab.reqFrom ?: "",
            "drawer_cover",
            LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()?.getEnterFrom() ?: "drawer_null"
        )
        // A pull made while a load is already running only stops the spinner and does not start a
        // second load.
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57925).isSupported) {
                    return
                }
                val value = feedViewModel?.loadState?.value as LoadState?
                if (value != null && value.isRunning()) {
                    swipeRefreshLayout?.setRefreshing(false)
                    return
                }
                // The flag is set before refreshFeed, so the load-state observer already treats
                // the new load as a pull refresh.
                isPullRefreshing = true
                timingTracker?.onTabChanged(DrawerTimingTracker.stats.typePullDown)
                feedViewModel?.refreshFeed(appLogName + "feed_refresh")
                // The refresh is requested even when there is no network; the toast only informs
                // the user.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastHelper.showToast(context, R.string.garvinia_feed_live_no_network)
                }
                if (FeedMonitorSwitch.enabled) {
                    RefreshMonitor.getInstance().markRefresh()
                }
            }
        })
        // Unlike the swipe listener, this one does not check for a running load and does not set
        // isPullRefreshing, so the load-state observer shows loadingLayout for this refresh.
        bannerSwipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57926).isSupported) {
                    return
                }
                timingTracker?.onTabChanged(DrawerTimingTracker.stats.typePullDown)
                feedViewModel?.refreshFeed(appLogName + "feed_refresh")
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastHelper.showToast(context, R.string.garvinia_feed_live_no_network)
                }
                if (FeedMonitorSwitch.enabled) {
                    RefreshMonitor.getInstance().markRefresh()
                }
            }
        })
        return feedViewModel ?: super.createViewModel()
    }

    /**
     * Installs a banner listener that passes the bound list and view pager to
     * bannerSwipeRefreshLayout, then returns the same config object.
     */
    override fun configureAdapter(adapter: FeedAdapterBuilder.Config): FeedAdapterBuilder.Config {
        val result = PatchProxy.proxy(arrayOf<Any?>(adapter), this, changeQuickRedirect, false, 57958)
        if (result.isSupported) {
            return result.result as FeedAdapterBuilder.Config
        }
        adapter.bannerListener = object : BannerSwipeRefreshLayout.BannerLayoutListener {
            override fun onRecyclerViewBound(recyclerView: RecyclerView?) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView), this, changeQuickRedirect, false, 57928).isSupported) {
                    return
                }
                bannerSwipeRefreshLayout?.recyclerView = recyclerView
            }

            // tabLayout is ignored; only the view pager is passed on.
            override fun onViewPagerBound(viewPager: ViewPager?, tabLayout: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(viewPager, tabLayout), this, changeQuickRedirect, false, 57927).isSupported) {
                    return
                }
                bannerSwipeRefreshLayout?.viewPager = viewPager
            }
        }
        return adapter
    }

    /**
     * Appends city_code and city_name to drawUrl, encoded by Uri.Builder, and does nothing for
     * null. Each call appends again, so calling it twice adds both parameters twice.
     */
    fun appendCityParams(cityInfo: NearbyLocation?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cityInfo), this, changeQuickRedirect, false, 57970).isSupported) {
            return
        }
        if (cityInfo != null) {
            drawUrl = Uri.parse(drawUrl).buildUpon()
                .appendQueryParameter("city_code", cityInfo.cityCode)
                .appendQueryParameter("city_name", cityInfo.city)
                .build().toString()
        }
    }

    /**
     * Also true before the first load has finished, because isFirstLoad is true then.
     */
    fun isLoginViewShown(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57962)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            loginView != null && loginView?.visibility == View.VISIBLE || isFirstLoad
        }
    }

    /**
     * Runs from onHiddenChanged, setUserVisibleHint and onStop. The pause time is stamped only if
     * no pause is already recorded (timeout is Long.MAX_VALUE), so repeated pauses keep the
     * earliest time.
     */
    fun pauseFeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57978).isSupported) {
            return
        }
        tabViewModel?.selectedIndex = -1
        val playState = autoEnterViewModel
        if (playState != null
            && !PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58099).isSupported
            && playState.timeout == Long.MAX_VALUE
        ) {
            playState.timeout = System.currentTimeMillis()
        }
        timingTracker?.reportStayDuration()
        exposureTracker.pause()
    }

    /**
     * Tracking uses the same URL the feed loads from.
     */
    override fun getTrackingTag(): String {
        return drawUrl
    }

    /**
     * Exposes the extraParams map itself, which is null when there were no arguments.
     */
    override val reportParams: Map<String?, String?>?
        get() = extraParams

    /**
     * If the feed was paused longer than the timeout, it emits a refresh signal, which the
     * subscription from onViewCreated turns into refreshFeed("enter_auto"). For example, a setting
     * of 30 gives 30000 ms, so resuming 45000 ms after the pause refreshes the feed. A second
     * resume right after the first finds timeout at Long.MAX_VALUE and does nothing.
     */
    fun resumeFeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57947).isSupported) {
            return
        }
        val playState = autoEnterViewModel
        if (playState != null
            && !PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58098).isSupported
        ) {
            // When paused is set, no refresh is emitted, but the flag is still cleared below.
            if (!playState.paused && playState.timeout != Long.MAX_VALUE) {
                val elapsed = System.currentTimeMillis() - playState.timeout
                val timeoutResult =
                    PatchProxy.proxy(arrayOf<Any?>(), playState, FeedPlayState.changeQuickRedirect, false, 58097)
                val timeout = if (timeoutResult.isSupported) {
                    timeoutResult.result as Long
                } else {
                    (LiveFeedSettings.DRAWER_REFRESH_TIME_OUT.value * 1000).toLong()
                }
                if (elapsed > timeout) {
                    playState.events.onNext(RxTransformers.REFRESH_SIGNAL)
                }
            }
            // Clears the pause stamp, so only the next pauseFeed can arm the timeout again.
            playState.timeout = Long.MAX_VALUE
            playState.paused = false
        }
        timingTracker?.markStayStart()
        exposureTracker.resume()
        // In the staggered layout, the player is told whether the list sits at its first item,
        // together with the current paged list.
        if (DrawerStyleConfig.isStaggered()) {
            val preloader = feedPresenter?.getPlayer()
            if (preloader != null) {
                // whether the list is scrolled to its first item
                var isAtTop = false
                val recyclerView = feedList
                val topResult = PatchProxy.proxy(
                    arrayOf<Any?>(recyclerView),
                    null,
                    changeQuickRedirect,
                    true,
                    10405
                )
                if (topResult.isSupported) {
                    isAtTop = topResult.result as Boolean
                } else if (recyclerView != null) {
                    val layoutManager = recyclerView.layoutManager
                    // A first visible position of 0 counts as being at the top; a missing layout
                    // manager leaves isAtTop false.
                    if (layoutManager != null && LayoutManagerUtils.getFirstVisiblePosition(layoutManager) == 0) {
                        isAtTop = true
                    }
                }
                preloader.onDataChanged(isAtTop, feedViewModel?.pagedItems?.pagedList?.value, feedList)
            }
        }
    }

    /**
     * Refreshes with the reason "click_top_tab" and reports a tab switch to the timing tracker.
     * onViewCreated also calls it for the one-time sub-tag refresh.
     */
    fun triggerRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57965).isSupported) {
            return
        }
        val pageName = getPageName2()
        val appLogName: String = if (!TextUtils.isEmpty(pageName)) ("${pageName}_") else ""
        timingTracker?.onTabChanged(DrawerTimingTracker.stats.typeTabSwitch)
        feedViewModel?.refreshFeed(appLogName + "click_top_tab")
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.showToast(context, R.string.garvinia_feed_live_no_network)
        }
        if (FeedMonitorSwitch.enabled) {
            RefreshMonitor.getInstance().markRefresh()
        }
    }

    fun setItemTab(tab: DrawerItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 57949).isSupported) {
            return
        }
        itemTab = tab
    }

    /**
     * Returns the first local tab of type 1, or itemTab when there is none. For example, tabs of
     * types [2, 1, 1] yield the second tab.
     */
    override val adapterSource: DrawerItem
        get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57974)
        return if (result.isSupported) {
            result.result as DrawerItem
        } else FeedProviders.getInstance().getLocalTabs()
            ?.filter { it.type == 1 }
            ?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: itemTab
    }

    /**
     * Returns the request key of the feed controller's drawer state.
     */
    fun getFeedAdapterOwner(): FeedDataKey? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57972)
        return if (result.isSupported) {
            result.result as FeedDataKey
        } else feedController.drawerState.getRequest()
    }

    /**
     * Returns the current tab's id.
     */
    override fun getLastId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57960)
        return if (result.isSupported) {
            result.result as Long
        } else itemTab.id
    }

    /**
     * A type-1 tab, or useTabItem false, uses itemTab.reqFrom; otherwise adapterSource.reqFrom is
     * used. For example, reqFrom "a" gives "a-drawer_cover". A null reqFrom becomes
     * "null-drawer_cover" through the string template.
     */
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
        if (useTabItem && itemTab.type != 1) {
            return "${adapterSource.reqFrom}-drawer_cover"
        }
        return "${itemTab.reqFrom}-drawer_cover"
    }

    fun getCurrentTab(): DrawerItem {
        return itemTab
    }

    /**
     * The first matching case wins. With explore enter mode 2 and the explore-card flag set, the
     * "tag_id" argument is returned, or -1 without it. Otherwise tagId is returned when tabType
     * matches the tab's type: tabType 4, type 4 and tagId 77 give 77. In all other cases the
     * result is -1.
     */
    override fun getRoomId(): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57968)
        if (result.isSupported) {
            return result.result as Long
        }
        val key: SettingKey<LiveInterestExploreConfig> = LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG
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
                // The !! throws if the fragment is not attached to a context when the layout
                // manager is built.
                val context: Context = this.context!!
                val layoutManager = MemorySafeStaggeredGridLayoutManager(
                    context,
                    3,
                    StaggeredGridLayoutManager.VERTICAL
                )
                // GAP_HANDLING_NONE keeps the staggered manager from moving items between columns
                // to fill gaps.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
                return layoutManager
            }
            // Three spans: items whose view type is the small live layout take 1 span, so three
            // fit in a row, while every other item fills the whole row with 3 spans.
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
                    } else if (feedAdapter.getItemViewType(position) == R.layout.garvinia_feed_item_vs_live_small) 1 else 3
                }
            })
            layoutManager
        }
    }

    /**
     * Uses a 3-column spacing decoration with 12 dp gaps when the setting is on. Otherwise it uses
     * DrawerItemDecoration, which is the only decoration the load-state observer updates.
     */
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

    override fun getAdapter(): FeedAdapter {
        return feedAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.garvinia_feed_drawer_live_fragment
    }

    /**
     * Always reports the drawer as visible.
     */
    override val isLiveDrawerVisible: Boolean
        get() = true

    override fun getPageName(): String {
        return "a100.a201"
    }

    /**
     * Type-1 tabs keep backUrl. Other tabs look for the first adapter item of type 11 whose
     * placeholder has type 1; without one, backUrl is kept. With one, the URL is rebuilt: when
     * hasQueryNewTab() is true it is a feed URL with source_key "<reqFrom>_drawer_cover",
     * need_map=1 and tab_id, otherwise adapterSource.url or "". For example, reqFrom "r" and id 9
     * give source_key=r_drawer_cover and tab_id=9.
     */
    override fun rewriteParam(backUrl: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(backUrl), this, changeQuickRedirect, false, 57980)
        if (result.isSupported) {
            return result.result as String
        }
        if (itemTab.type == 1) {
            return backUrl
        }
        val count = feedAdapter.items.size
        var useFeed = false
        var idx = 0
        while (idx < count) {
            val feedItem = feedAdapter.getItemAt(idx)
            if (feedItem != null && feedItem.type == 11) {
                val placeHolder: PlaceHolder? = feedItem.placeHolder
                if (placeHolder != null && placeHolder.type == 1) {
                    useFeed = true
                    break
                }
            }
            idx++
        }
        // Logs whether a placeholder was found and how many items the adapter has.
        Log.d("FeedCategoryFragment", "useFeed = $useFeed size = ${feedAdapter.items.size}")
        if (!useFeed) {
            return backUrl
        }
        val feedUrlResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57963)
        return if (feedUrlResult.isSupported) {
            feedUrlResult.result as String
        } else if (hasQueryNewTab()) UrlBuilder(if (itemTab.type == 5) "webcast/appointment/feed/" else "/webcast/feed/")
            .addString("source_key", "${itemTab.reqFrom}_drawer_cover")
            .addInt("need_map", 1)
            .addLong("tab_id", itemTab.id)
            .build() else adapterSource.url ?: ""
    }

    /**
     * Type-1 tabs may always show item i, and an i larger than itemCount is refused. Otherwise it
     * returns true when any item from 0 through i has a type-1 placeholder. For example, a
     * placeholder at index 1 allows i = 2, but a placeholder only at index 5 does not. Unlike
     * rewriteParam, the item itself does not need type 11.
     */
    fun canShowItem(i: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 57975)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (itemTab.type == 1) true else if (feedAdapter.itemCount < i) false else {
            var useFeed: Boolean? = null
            var idx = 0
            while (idx <= i) {
                val feedItem = feedAdapter.getItemAt(idx)
                if (feedItem != null && feedItem.placeHolder != null && feedItem.placeHolder?.type == 1) {
                    useFeed = true
                    break
                }
                idx++
            }

            useFeed != null || false
        }
    }

    /**
     * Picks the repository in this order: the cached view model's source, then a session
     * registered under the tab's key, then a newly built LiveDrawerFeedRepository. It wraps the
     * repository in a factory with a filter that accepts nothing.
     */
    override fun createPageParams(): FeedViewModelFactory? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57956)
        if (result.isSupported) {
            return result.result as FeedViewModelFactory?
        }
        var repository: FeedDataSource? = null
        val cachedViewModel = viewModelCache?.getViewModel(itemTab.id)
        if (cachedViewModel != null) {
            repository = cachedViewModel.feedSource
            // Registers the cached source under its request key again, so lookups by key find it.
            // The cast requires that source to be a FeedSession.
            FeedDataFactory.manager().registerSession(cachedViewModel.getRequest(), repository as FeedSession<*>)
        }
        // Lookup by key needs a non-empty reqFrom; without one a new repository is built.
        if (repository == null && !TextUtils.isEmpty(itemTab.reqFrom)) {
            // The key combines reqFrom, url and id, so tabs differing in any of them use separate
            // sessions.
            val pageKey =
                FeedDataKey.create(itemTab.reqFrom, itemTab.url, itemTab.id)
            repository =
                FeedDataFactory.manager().getSession(pageKey) as? FeedDataSource
        }
        if (repository == null) {
            // The new repository is assembled from the shared data manager, the feed API, two
            // ExtraCache maps, a CacheStore keyed by ItemKeyMapper and assembled by
            // FeedListZipper, the login checker and the tab providers.
            val broadcast = FeedDataFactory.manager()
            val api = NetworkManager.getInstance().getService(
                FeedApi::class.java
            )
            val mapper =
                ExtraCache<FeedDataKey, FeedPageInfo>()
            val key = ItemKeyMapper
            val missProcessor =
                InterleaveFunction()
            val assembler = FeedListZipper
            val rankNumMapper =
                ExtraCache<Long, Int>()
            val cache = FeedDataFactory.loginChecker()
            val filter = FeedProviders.getInstance()
            val foldItems =
                FeedAdapterHolder(filter)
            repository = LiveDrawerFeedRepository(
                broadcast,
                api,
                mapper,
                CacheStore(key, missProcessor as Function4<FeedDataKey, List<FeedItem>, Int, List<FeedItem>, List<FeedItem>>, assembler),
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
        val feedTabs = FeedProviders.getInstance()
        // Builds the factory with the application context.
        return FeedViewModelFactory(
            repository,
            feedTabs,
            LiveFeedContext.appContext().applicationContext,
            NoOpFilter(),
            FeedUserSource()
        )
    }

    /**
     * Accepts no key, as LiveDrawerFeedFragment's NoOpFeedFilter: the tab's feed is not preloaded.
     */
    class NoOpFilter : FeedItemFilter {
        /**
         * Returns false for every key.
         */
        override fun accept(item: FeedDataKey): Boolean {
            return false
        }
    }

    /**
     * Error handler for the auto-enter event subscription. It prints the stack trace, so an error
     * ends that stream instead of reaching RxJava's global error handler.
     */
    private object ErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 57939).isSupported) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Keys cache entries by the key's hashCode, so two keys with equal hash codes map to the same
     * Int.
     */
    private object ItemKeyMapper : Function<FeedDataKey, Int> {
        @Throws(Exception::class)
        override fun apply(item: FeedDataKey): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 57922)
            return if (result.isSupported) result.result as Int else item.hashCode()
        }
    }

    /**
     * Returns the list unchanged and ignores the key.
     */
    private object FeedListZipper : BiFunction<FeedDataKey, List<FeedItem>, List<FeedItem>> {
        @Throws(Exception::class)
        override fun apply(video: FeedDataKey, list: List<FeedItem>): List<FeedItem> {
            val result = PatchProxy.proxy(arrayOf<Any?>(video, list), this, changeQuickRedirect, false, 57923)
            @Suppress("UNCHECKED_CAST")
            return if (result.isSupported) result.result as List<FeedItem> else list!!
        }
    }

    /**
     * Builds drawUrl and the FeedViewModel2, and reads the report parameters and tag and tab
     * arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 57943).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        var url =
            LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()?.getDrawerUrl() ?: ""
        var drawerListContainsNearBy = false
        // Checks whether any local tab has type 3.
        for (tab in FeedProviders.getInstance().getLocalTabs()) {
            if (tab.type == 3) {
                drawerListContainsNearBy = true
                break
            }
        }
        val isMapLocation: Boolean = DrawerEntranceHelper.isCityChannel(
            LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()?.getEnterFrom(),
            LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()?.getEnterMethod()
        )
        // A type-1 tab takes the live record's drawer URL, with tab_id added when hasQueryNewTab()
        // is true. This happens only when the drawer is available and the entrance is not a city
        // channel while a type-3 tab exists.
        if (itemTab.type == 1) {
            val record = LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()
            if (record != null && record.isDrawerAvailable() && (!isMapLocation || !drawerListContainsNearBy)) {
                if (hasQueryNewTab()) {
                    url = UrlBuilder(url).addLong("tab_id", itemTab.id)
                        .build()
                }
                drawUrl = url
            }
        }
        // Fallback for every other case: a built feed URL when hasQueryNewTab() is true (the
        // appointment path for type 5), otherwise the tab's own URL or "".
        if (TextUtils.isEmpty(drawUrl)) {
            drawUrl = if (hasQueryNewTab()) UrlBuilder(if (itemTab.type == 5) "webcast/appointment/feed/" else "/webcast/feed/")
                .addString("source_key", "${itemTab.reqFrom}_drawer_cover")
                .addInt("need_map", 1)
                .addLong("tab_id", itemTab.id)
                .build() else itemTab.url ?: ""
        }
        // Type-3 tabs get city parameters now if the host already knows the location; otherwise
        // onCreateView observes the location live data.
        if (itemTab.type == 3) {
            val location: NearbyLocation? =
                ServiceLocator.getService(IHostContext::class.java)?.nearByLocation
            if (location != null) {
                appendCityParams(location)
            }
        }
        pageParams.feedId = itemTab.id
        feedViewModelHolder = ViewModelProviders.of(this, pageParams).get(
            FeedViewModel2::class.java
        )
        feedViewModelHolder?.feedUrl = drawUrl
        feedViewModelHolder?.registerListeners()
        feedViewModelHolder?.setGroupingDisabled(true)
        feedViewModelHolder?.staggered = DrawerStyleConfig.isStaggered()
        // pull_type is stored only when it is non-empty, and is_preview is always "1" or "0". For
        // example, arguments with only live_drawer_is_preview=true give {is_preview=1}.
        val args = arguments
        if (!PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 57945).isSupported && args != null) {
            extraParams = LinkedHashMap<String?, String?>()
            val pull_type = args.getString("pull_type") ?: ""
            extraParams?.let { params ->
                if (!TextUtils.isEmpty(pull_type)) {
                    params["pull_type"] = pull_type
                }
                params["is_preview"] =
                    if (args.getBoolean("live_drawer_is_preview", false)) "1" else "0"
            }
        }
        // The -1 defaults apply only when there is no Bundle at all. A Bundle without "tag_id" or
        // "tab_type" gives 0, because Bundle.getLong defaults to 0.
        tagId = if (getArguments() == null) -1 else getArguments()!!.getLong("tag_id")
        tabType = if (getArguments() == null) -1 else getArguments()!!.getLong("tab_type")
        isSubTag =
            if (getArguments() == null) false else getArguments()!!.getBoolean("is_sub_tag")
    }

    /**
     * Looks up the refresh, loading and login views, then sets up login gating, location
     * observation and staggered padding. It throws NullPointerException if the base class returns
     * no view.
     */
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
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw NullPointerException()
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 57950).isSupported) {
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
            loadingLayout = view.findViewById(R.id.loading_view)
            loginView = view.findViewById(R.id.login)
            // Feeds list scrolling into the feed controller.
            feedList.addOnScrollListener(FeedScrollListener(feedController))
            // The list is hidden and the login view shown until a user logs in. A click on
            // drawer_login and changes of the current user are handled by this fragment's listener
            // and consumer. That subscription lives in viewDisposables.
            if (itemTab.requiresLogin() && !ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                feedPresenter?.setFullscreen(false)
                loginView?.visibility = 0
                feedList?.visibility = 8
                loginView?.findViewById<View>(R.id.drawer_login)?.setOnClickListener(DrawerUserClickListener(this))
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57944).isSupported) {
                    viewDisposables.add(
                        ServiceLocator.getService(IUserService::class.java).user().observeCurrentUserChanges()
                            .subscribe(DrawerUserUpdateConsumer(this))
                    )
                }
            }
            if (itemTab.type == 3) {
                val nearByLocation = ServiceLocator.getService(IHostContext::class.java)?.nearByLocation
                // Observes location updates only when the location is not yet known, bound to the
                // view's lifecycle.
                if (nearByLocation == null) {
                    val liveData = ServiceLocator.getService(IHostContext::class.java)?.locationLiveData
                    liveData?.observe(viewLifecycleOwner, DrawerFeedObserver(this))
                }
            }
            // Adds 6 dp of side padding to the staggered list.
            if (DrawerStyleConfig.isStaggered()) {
                feedList.setPadding(
                    ResUtil.dpToPxInt(6),
                    0,
                    ResUtil.dpToPxInt(6),
                    0
                )
            }
        }
        return view
    }

    /**
     * Clears only the repository's room context. The cached view model and repository stay for the
     * next fragment on this tab. After that it cancels the fragment-scoped subscriptions.
     */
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
        // clear() disposes every subscription in the set and leaves the set usable.
        disposables.clear()
        exposureTracker.destroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57979).isSupported) {
            return
        }
        // Cancels view-scoped subscriptions, so a new view does not run duplicate login or
        // auto-enter handlers.
        super.onDestroyView()
        viewDisposables.clear()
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
        // Hiding pauses and showing resumes, in the same way setUserVisibleHint does.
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
        // Visible resumes and invisible pauses.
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
        // Forgets exposed positions and pauses, so returning to the fragment counts items afresh.
        exposedPositions.clear()
        pauseFeed()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57973).isSupported) {
            return
        }
        super.onResume()
        // resumeFeed can also run from setUserVisibleHint; a second call skips the refresh check
        // because the timeout was already reset.
        resumeFeed()
    }

    /**
     * Creates the tab-switch and auto-enter view models, wires the load-status and has-more
     * observers, runs the one-time sub-tag refresh and attaches exposure tracking.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 57966).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        pageParams.feedId = itemTab.id
        tabViewModel = ViewModelProviders.of(
            this,
            pageParams
        ).get(TabSwitchViewModel::class.java)
        // Auto refresh on re-entry applies only to tabs that need no login and are not static;
        // other tabs never get a FeedPlayState.
        if (!itemTab.requiresLogin() && !itemTab.isStaticTab) {
            pageParams.feedId = itemTab.id
            autoEnterViewModel =
                ViewModelProviders.of(this, pageParams).get(FeedPlayState::class.java)
            // Each event, including the refresh signal from resumeFeed, refreshes the feed with
            // the reason "enter_auto".
            val disposable = autoEnterViewModel?.events?.subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 57938).isSupported) {
                        return
                    }
                    timingTracker?.onTabChanged(DrawerTimingTracker.stats.typeTabSwitch)
                    feedViewModel?.refreshFeed("enter_auto")
                }
            }, ErrorLogger)
            if (disposable != null) {
                viewDisposables.add(disposable)
            }
        }
        listViewModel.loadingLive.observe(viewLifecycleOwner, object : Observer<BaseFeedRepository.LoadStatus?> {
            override fun onChanged(loadStatus: BaseFeedRepository.LoadStatus?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(loadStatus),
                        this,
                        changeQuickRedirect,
                        false,
                        57936
                    ).isSupported
                ) {
                    // On success, the saved position is restored only if it belongs to this tab,
                    // is above 0 and is below the item count. For example, position 12 needs at
                    // least 13 items. The scroll is posted 50 ms later, and the record is reset so
                    // it is used only once.
                    if (loadStatus === BaseFeedRepository.LoadStatus.SUCCESS) {
                        val recordTabId = viewModelCache?.scrollRecord?.recordTabId ?: -1L
                        val firstVisiblePosition = viewModelCache?.scrollRecord?.scrollPosition ?: 0
                        val filterRate = viewModelCache?.scrollRecord?.scrollOffset ?: 0
                        if (itemTab.id == recordTabId && (firstVisiblePosition > 0) && feedAdapter.itemCount > firstVisiblePosition) {
                            MainThread.getHandler().postDelayed({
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
                        tabListener?.onPositionSelected(0)
                    }
                }
            }
        })
        // hasMore true selects position 0; false or null selects position 1.
        feedViewModel?.pagedItems?.hasMore?.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(hasNext: Boolean?) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(hasNext),
                            this,
                            changeQuickRedirect,
                            false,
                            57937
                        ).isSupported
                    ) {
                        if (hasNext == true) {
                            tabListener?.onPositionSelected(0)
                        } else {
                            tabListener?.onPositionSelected(1)
                        }
                    }
                }
            })

        // A sub-tag fragment whose tab type matches refreshes once when its tagId differs from the
        // tag recorded in the scroll record.
        if (isSubTag && retryCount < 1 && tabType == itemTab.type.toLong()) {
            if (tagId != viewModelCache?.scrollRecord?.recordTagId) {
                retryCount++
                triggerRefresh()
            }
        }
        // Exposure tracking attaches only after the list view exists.
        exposureTracker.attach(feedList)
    }
}
