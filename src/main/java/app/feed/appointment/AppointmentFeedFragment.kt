/*
 * Shows an appointment feed as a pull-to-refresh list with a back button and a stay-time tracker.
 * onCreate fills the shared itemTab (request source, url, page size, id) and gets a FeedViewModel2
 * from the pageParams factory. createPageParams builds the view-model factory around a cached feed
 * session or a new LiveDrawerFeedRepository. createViewModel then gets a BaseFeedViewModel, ties
 * its load state to the refresh spinner, builds the DrawerTimingTracker and wires pull-to-refresh.
 * Most methods first ask PatchProxy, and when it reports the call as supported they return its
 * result and skip the local body.
 */
package app.feed.appointment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.sdk.base.common.cache.CacheStore
import app.paging.cache.ExtraCache
import app.common.util.ImageRequests
import app.live.stats.EventTracker
import feed.user.FeedUserSource
import app.feed.data.FeedDataFactory
import app.feed.fragment.BaseFeedFragment
import app.live.sdk.core.feed.room.DrawerItem
import app.feed.room.data.FeedDataKey
import app.feed.model.FeedPageInfo
import app.feed.room.DrawerTimingTracker
import app.feed.room.FeedAdapterHolder
import app.feed.room.FeedDataSource
import app.feed.room.FeedItemFilter
import app.feed.room.FeedLiveParams
import app.live.sdk.main.feed.FeedConfig
import app.feed.room.FeedViewModelFactory
import app.feed.room.InterleaveFunction
import app.feed.tab.BaseFeedViewModel
import app.feed.room.tabs.FeedProviders
import com.bytedance.android.live.base.model.feed.FeedItem
import io.reactivex.functions.Function4
import app.feed.tab.FeedViewModel2
import app.feed.tab.VideoFeedViewModel
import app.feed.fennevan.FeedAdapter
import app.feed.fennevan.FeedLiveDependencies
import app.live.feed.drawer2.FeedItemDecoration
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout
import app.live.room3.LiveServiceProvider
import app.loading.LoadState
import app.network.api.NetworkManager
import app.ui.toast.ToastUtils
import com.bytedance.android.live.core.feed.FeedApi
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.context.LiveFeedContext
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository
import com.bytedance.common.utility.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Acts as its own FeedLiveParams and repository RoomContext, so it passes itself as roomState in
 * createViewModel and as roomContext in createPageParams.
 */
class AppointmentFeedFragment : BaseFeedFragment(), FeedLiveParams, LiveDrawerFeedRepository.RoomContext {
   
    /**
     * Null until onCreate; it is kept apart from dataModel, which createViewModel fetches as a
     * different view-model class.
     */
    var appointmentViewModel: FeedViewModel2? = null
    lateinit var swipeRefresh: DoubleBallSwipeRefreshLayout
    /**
     * Assigned only in createViewModel; the refresh listener reads it later, so refreshing before
     * createViewModel would throw on the lateinit.
     */
    lateinit var dataModel: BaseFeedViewModel
    /**
     * Empty until onCreate, then passed to the view model as feedUrl and returned by
     * getTrackingTag.
     */
    var url = ""
    lateinit var viewHolderFactory: FeedAdapter
    val disposables = CompositeDisposable()
    /**
     * Null until createViewModel builds it; every caller uses ?., so pauseCover and visibility
     * changes before then do nothing.
     */
    var feedTracker: DrawerTimingTracker? = null
    /**
     * One object shared by onCreate, createPageParams, createViewModel and the getters, so its
     * fields must be set before those readers run.
     */
    var itemTab = DrawerItem()
    /**
     * getItemTypes hands out this same list instance, so clearing it in onStop or when the spinner
     * starts is seen by any caller holding it.
     */
    val loadedIds = mutableListOf<Int>()
    val requestTimeoutMs = 10L
    lateinit var mBackBtn: AutoRTLImageView
    var scrollState: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static access to swipeRefresh, used by the load-state observer; it still needs
         * onCreateView to have assigned the field.
         */
        @JvmStatic
        fun requireSwipeRefreshLayout(fragment: AppointmentFeedFragment): DoubleBallSwipeRefreshLayout {
            val result = PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 58804)
            if (result.isSupported) {
                return result.result as DoubleBallSwipeRefreshLayout
            }
            return fragment.swipeRefresh
        }
    }

    /**
     * Hashes a feed key by its own hashCode, so equal keys land on the same cache slot.
     */
    object ItemKeyHashFunction : Function<FeedDataKey, Int> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(obj: FeedDataKey): Int {
            val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 58774)
            return if (result.isSupported) {
                result.result as Int
            } else obj.hashCode()
        }
    }
    
    /**
     * The merge result is always the incoming list, whatever the key, so a new page replaces what
     * the cache held.
     */
    object ListMergeFunction : BiFunction<FeedDataKey, List<FeedItem>, List<FeedItem>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(key: FeedDataKey, list: List<FeedItem>): List<FeedItem> {
            val result = PatchProxy.proxy(arrayOf(key, list), this, changeQuickRedirect, false, 58775)
            if (result.isSupported) {
                return result.result as List<FeedItem>
            }
            return list!!
        }
    }

    /**
     * The view holder factory is built during construction, before onCreate, so
     * getAdapter never sees it uninitialized.
     */
    init {
        viewHolderFactory = FeedLiveDependencies(this).createViewHolderFactory()
    }

    /**
     * super.onCreate runs first, and itemTab is filled before pageParams.feedId reads its id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 58782).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        
        itemTab.apply {
            url = "https://api.feed.example/webcast/appointment/feed/"
            reqFrom = "drawer_chosen"
            // Asks for five items per request.
            loadCount = 5
            // lastId takes the value of requestTimeoutMs (10). The same number becomes feedId for
            // both view models and is part of the session key in createPageParams.
            id = requestTimeoutMs
        }
        // Holds the same address as itemTab.url: createPageParams keys the session on itemTab.url
        // while the view model gets this field, so both must change together.
        url = "https://api.feed.example/webcast/appointment/feed/"
        
        pageParams.let { params ->
            params.feedId = itemTab.id
            // ViewModelProviders keeps one instance per fragment, so a later onCreate gets back
            // the same FeedViewModel2.
            appointmentViewModel = ViewModelProviders.of(this, params).get(FeedViewModel2::class.java).apply {
                registerListeners()
                this.feedUrl = this@AppointmentFeedFragment.url
                this.setGroupingDisabled(true)
            }
        }
    }

    /**
     * Runs on both hide and stop, so one visit can report its stay duration more than once.
     */
    fun pauseCover() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58807).isSupported) {
            return
        }
        feedTracker?.reportStayDuration()
    }

    override fun getEnterFrom(coverType: Boolean): String? {
        // The Boolean goes to PatchProxy as a byte, 1 for true and 0 for false.
        val result = PatchProxy.proxy(arrayOf<Any>((if (coverType) 1 else 0).toByte()), this, changeQuickRedirect, false, 58788)
        if (result.isSupported) {
            return result.result as String?
        }
        // For example, reqFrom "drawer_chosen" gives "drawer_chosen-drawer_cover"; a null reqFrom
        // appends the text "null".
        return StringBuilder().apply {
            append(itemTab.reqFrom)
            append("-drawer_cover")
        }.toString()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58808).isSupported) {
            return
        }
        super.onDestroyView()
        // Patch hook only; nothing runs here locally
        PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58798).isSupported
    }   

    override fun setUserVisibleHint(userVisibleHint: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (userVisibleHint) 1 else 0).toByte()), this, changeQuickRedirect, false, 58805).isSupported) {
            return
        }
        super.setUserVisibleHint(userVisibleHint)
        // Hiding ends the stay period; showing starts a new one unless a second hook claims that
        // step.
        if (!userVisibleHint) {
            pauseCover()
        } else if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58784).isSupported) {
            feedTracker?.markStayStart()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58794).isSupported) {
            return
        }
        super.onDestroy()
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 58785)
        if (result.isSupported) {
            return result.result as View?
        }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        
        // swipeRefresh is only assigned here, and only when the base class returned a view and
        // this hook does not take over.
        if (view != null && !PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 58787).isSupported) {
            swipeRefresh = view.findViewById(R.id.swipe_refresh)
            feedList.addOnScrollListener(GridScrollListener(this))
        }
        
        // Logs a page-show event with a fixed enter_method every time the view is created.
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58789).isSupported) {
            val m = hashMapOf("enter_method" to "research_activity_page")
            EventTracker.getInstance().sendLog("livesdk_live_program_page_show", m)
        }
        
        return view
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58781).isSupported) {
            return
        }
        super.onStop()
        // Empties the list returned by getItemTypes before the stay duration is reported.
        loadedIds.clear()
        pauseCover()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 58800).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        
        // The cast requires the layout's back_btn to be an AutoRTLImageView.
        mBackBtn = view.findViewById(R.id.back_btn) as AutoRTLImageView
        mBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58780).isSupported) {
                    return
                }
                // Does nothing when the fragment is no longer attached to an activity.
                activity?.onBackPressed()
            }
        })
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58802)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration
        }
        return FeedItemDecoration()
    }
    
    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58796)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager?
        }
        // TwoColumnSpanLookup returns 2 for every position, and 2 is also the span count, so each
        // item fills a whole row: positions 0 and 1 sit on separate rows.
        return GridLayoutManager(context, 2).apply {
            this.setSpanSizeLookup(TwoColumnSpanLookup())
        }
    }

    /**
     * Returns the same itemTab object that onCreate changes, not a copy.
     */
    override val adapterSource: DrawerItem
        get() {
        return itemTab
    }

    override fun getItemTypes(): List<Int>? {
        return loadedIds
    }

    override fun getRefreshLayout(): DoubleBallSwipeRefreshLayout {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58795)
        if (result.isSupported) {
            return result.result as DoubleBallSwipeRefreshLayout
        }
        return swipeRefresh
    }

    fun getReplaceEvent(): String {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58783)
        if (result.isSupported) {
            return result.result as String
        }
        // A null reqFrom becomes "" here.
        return itemTab.reqFrom ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.garvinia_feed_appointment_fragment_layout
    }

    /**
     * After onCreate this is 10, the value the existing comment in onCreate traces.
     */
    override fun getLastId(): Long {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58797)
        if (result.isSupported) {
            return result.result as Long
        }
        return itemTab.id
    }

    /**
     * No report parameters are added unless PatchProxy supplies them.
     */
    override val reportParams: Map<String?, String?>?
        get() {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58806)
        if (result.isSupported) {
            return result.result as Map<String?, String?>?
        }
        return null
    }

    override fun getPageName2(): String? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58791)
        if (result.isSupported) {
            return result.result as String?
        }
        // TextUtils.isEmpty covers both null and "", so either gives "".
        return if (TextUtils.isEmpty(itemTab.reqFrom)) "" else itemTab.reqFrom
    }

    override fun getTrackingTag(): String? {
        return url
    }

    fun getFeedPresenter(): FeedDataKey? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58803)
        if (result.isSupported) {
            return result.result as FeedDataKey?
        }
        // Reads the request key from listViewModel, treated here as a VideoFeedViewModel.
        return (this.listViewModel as VideoFeedViewModel).getRequest()
    }

    /**
     * Returns -1 no matter the fragment's state.
     */
    override fun getRoomId(): Long {
        return -1L
    }

    override fun getAdapter(): FeedAdapter? {
        return viewHolderFactory
    }

    /**
     * Reports the drawer as visible whatever the fragment's state.
     */
    override val isLiveDrawerVisible: Boolean
        get() {
        return true
    }

    /**
     * Returns the back url unchanged.
     */
    override fun rewriteParam(backUrl: String): String {
        val result = PatchProxy.proxy(arrayOf(backUrl), this, changeQuickRedirect, false, 58809)
        if (result.isSupported) {
            return result.result as String
        }
        return backUrl
    }
    
    /**
     * Reuses the feed session stored under (reqFrom, url, id) when reqFrom is set and that session
     * is a FeedDataSource; otherwise builds a new repository.
     */
    override fun createPageParams(): FeedViewModelFactory {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58793)
        if (result.isSupported) {
            return result.result as FeedViewModelFactory
        }
        // With the onCreate values the key is ("drawer_chosen", the appointment url, 10); an empty
        // or null reqFrom skips the lookup.
        var repository: FeedDataSource? = if (itemTab.reqFrom.isNullOrEmpty()) null else
            FeedDataFactory.manager().getSession(FeedDataKey.create(itemTab.reqFrom, itemTab.url, itemTab.id)) as? FeedDataSource
        if (repository == null) {
            // The CacheStore joins ItemKeyHashFunction, InterleaveFunction and ListMergeFunction,
            // so cached pages are keyed by hashCode and replaced, never appended.
            repository = LiveDrawerFeedRepository(FeedDataFactory.manager(), 
                NetworkManager.getInstance().getService(FeedApi::class.java), 
                ExtraCache<FeedDataKey, FeedPageInfo>(), 
                CacheStore(ItemKeyHashFunction, InterleaveFunction() as Function4<FeedDataKey, List<FeedItem>, Int, List<FeedItem>, List<FeedItem>>, ListMergeFunction), 
                ExtraCache<Long, Int>(), 
                FeedDataFactory.loginChecker(), 
                null, 
                FeedAdapterHolder(FeedProviders.getInstance()))
        }
        (repository as? LiveDrawerFeedRepository)?.roomContext = this
        // roomContext has been set above, and only when the repository is a
        // LiveDrawerFeedRepository, whether it was reused or new.
        val card = FeedProviders.getInstance()
        val context = LiveFeedContext.appContext()
        // NoCacheFilter rejects every key, so no key is accepted by the factory's filter.
        return FeedViewModelFactory(repository, card, context.applicationContext, NoCacheFilter(), FeedUserSource())
    }
    
    /**
     * feedId and roomState are set on pageParams before the view model is fetched, and
     * swipeRefresh must already be assigned by onCreateView.
     */
    override fun createViewModel(): BaseFeedViewModel {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 58790)
        if (result.isSupported) {
            return result.result as BaseFeedViewModel
        }
        
        pageParams.let { params ->
            params.feedId = itemTab.id
            params.roomState = this
            dataModel = ViewModelProviders.of(this, params).get(BaseFeedViewModel::class.java).apply {
                // The spinner shows only while the state is non-null and running; when it turns
                // on, loadedIds is emptied so item types start over.
                loadState.observe(this@AppointmentFeedFragment, object : Observer<LoadState> {
                    override fun onChanged(state: LoadState?) {
                        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 58776).isSupported) {
                            return
                        }
                        requireSwipeRefreshLayout(this@AppointmentFeedFragment).setRefreshing(state != null && state.isRunning())
                        if (requireSwipeRefreshLayout(this@AppointmentFeedFragment).isRefreshing) {
                            loadedIds.clear()
                        }
                        if (state?.status != LoadState.Status.RUNNING) {
                            if (this@AppointmentFeedFragment == null) throw NullPointerException()
                        }
                    }
                })
            }

            // With page name "drawer_chosen" the prefix is "drawer_chosen_", giving the refresh
            // tag "drawer_chosen_feed_refresh"; an empty name gives "feed_refresh".
            val prefix = getPageName2().let { name ->
                if (!TextUtils.isEmpty(name)) name + "_" else ""
            }

            // The enter-from value falls back to "drawer_null" when the live service or its record
            // is missing.
            feedTracker = DrawerTimingTracker(this@AppointmentFeedFragment, dataModel.loadingLive, dataModel.loadResultLive, 
                itemTab.reqFrom ?: "", 
                "drawer_cover", 
                LiveServiceProvider.getLiveService()?.getLiveOntologyRecord()?.getEnterFrom() ?: "drawer_null")

            // Marks the pull-down in the tracker before the refresh is requested.
            swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 58777).isSupported) {
                        return
                    }
                    
                    feedTracker?.onTabChanged(DrawerTimingTracker.stats.typePullDown)
                    val fragment = this@AppointmentFeedFragment
                    // A static hook may supply the view model; otherwise the fragment's dataModel
                    // is refreshed.
                    val modelResult = PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 58801)
                    val model = if (modelResult.isSupported) modelResult.result as BaseFeedViewModel else fragment.dataModel
                    model.refreshFeed(prefix + "feed_refresh")
                    // The refresh is requested even with no network; the toast only tells the
                    // user.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.showToast(context, R.string.garvinia_feed_live_no_network)
                    }
                    // Clears the image preloader only when FeedConfig.enabled is set.
                    if (FeedConfig.enabled) {
                        ImageRequests.preloader().clear()
                    }
                }
            })
        }
        
        return dataModel
    }
    
    /**
     * Returns false for every key, null included.
     */
    class NoCacheFilter : FeedItemFilter {
        override fun accept(key: FeedDataKey?): Boolean {
            return false
        }
    }
    
    /**
     * Returns 2 for every position, the same as the grid's span count in createLayoutManager.
     */
    class TwoColumnSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 2
        }
    }
}
