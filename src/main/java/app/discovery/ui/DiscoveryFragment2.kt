/*
 * Hosts the discovery screen: a tab layout bound to a view pager of channels, a status view, and a
 * TeenChannelListViewModel whose channels and state LiveData are observed by
 * DiscoveryChannelsObserver and TabVisibilityObserver. onViewCreated wires the status view, the
 * tab listener and the observers, then starts the first load through refreshChannel. That load
 * shows the loading state, checks the network and hands off to the view model. Tab callbacks and
 * lifecycle callbacks keep currentTab, currentChannel and tabEnterTimes in step so page views and
 * stay times are reported per channel. An exposure callback registered with TeenModeManager
 * triggers a reload, which pendingRefresh defers while the fragment is not visible.
 */
package app.discovery.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import app.discovery.feed.TeenChannelListViewModel
import app.discovery.tab.DiscoverTabReporter
import app.discovery.adapter.ChannelPagerAdapter
import pagestats.PageTracker
import com.ss.android.ugc.aweme.teen.common.observer.ExposureHelper
import com.ss.android.ugc.aweme.teen.common.observer.ExposureListener
import app.teen.mode3.TeenModeManager
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.views.RtlViewPager
import app.ui.toast.ToastHelper

class DiscoveryFragment2 : VisibilityFragment() {

    /**
     * Dropped in onDestroyView together with the view cache.
     */
    var pagerAdapter: ChannelPagerAdapter? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Index into channels of the last tab handled by TabSelectionListener2.b. It lives in the
         * companion, so it is shared by every instance of this fragment.
         */
        private var selectedIndex: Int = 0

        fun getSelectedIndex(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132549)
            if (result.isSupported) {
                return result.result as Int
            }
            return selectedIndex
        }
        /**
         * Unlike the getter, this setter has no PatchProxy check of its own; TabSelectionListener2
         * runs that check, with id 132548, before calling it.
         */
        fun setSelectedIndex(selectedIndex: Int) {
            this.selectedIndex = selectedIndex
        }
    }

    /**
     * Built on first access from getViewModel, so the view model is requested only once and is
     * scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModelLazy: Lazy<TeenChannelListViewModel> = lazy {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 132550)
        if (result.isSupported) {
            return@lazy result.result as TeenChannelListViewModel
        }
        ViewModelProvider(this).get(TeenChannelListViewModel::class.java)
    }

    fun getViewModel(): TeenChannelListViewModel {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132571)
        if (result.isSupported) {
            return result.result as TeenChannelListViewModel
        }
        return viewModelLazy.value
    }
    /**
     * Last tab passed to TabSelectionListener2.b. While it is null, the hide, pause and resume
     * callbacks skip all tab reporting.
     */
    internal var currentTab: DuxTabLayout.g? = null
    /**
     * Channel at the selected index, used to switch the matching ChannelFragment's adapter
     * visibility when this fragment is hidden or shown.
     */
    internal var currentChannel: Channel? = null
    /**
     * Set when an exposure arrives while the fragment is not visible. It is cleared once
     * onVisibilityChanged or onHiddenChanged runs the deferred refresh with refreshCache true.
     */
    private var pendingRefresh = false

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Registered with TeenModeManager at the end of onViewCreated and removed in onDestroyView, so
     * its registration spans the life of the view.
     */
    private val networkListener = ExposureHelper(object : ExposureListener {
        override fun onFeedExposed(assetTypeCode: Int) {
            if (PatchProxy.proxy(arrayOf(assetTypeCode), this, changeQuickRedirect, false, 132557).isSupported) {
                return
            }
            // Negative codes are ignored, and so are codes that arrive while the fragment has no
            // context.
            if (assetTypeCode < 0 || context == null) {
                return
            }
            // While the fragment is not visible, the reload is only recorded; the next visibility
            // change or unhide performs it.
            if (!visibleState) {
                pendingRefresh = true
                return
            }

            // The exposed code becomes the load type, with refreshCache true.
            loadChannelAt(assetTypeCode, true)
        }

        override fun onFeedHidden(type: Int) {}
    })
    /**
     * Keyed by Channel; TabSelectionListener2 looks up the fragment for the channel at a tab's
     * index.
     */
    internal val channelFragments = LinkedHashMap<Channel, ChannelFragment>()
    /**
     * Every use of a tab's d value as an index into this list is first checked against its size.
     */
    internal val channels: MutableList<Channel> = mutableListOf()

    /**
     * -1 means no tab is pending. TabSelectionListener2.b skips onTabShown when the selected index
     * equals this value, then resets it to -1.
     */
    internal var pendingTabIndex = -1
    /**
     * Maps a tab's d value to the elapsedRealtime at which that tab was entered; reportTabHidden
     * turns the difference into a stay time.
     */
    internal val tabEnterTimes = ArrayMap<Int, Long>()
    /**
     * Starts empty, so the very first selection never produces a click_discover_tab event.
     */
    internal var lastChannelId = ""

    fun hasPendingTab(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132563)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return (pendingTabIndex != -1)
    }


    fun onTabShown(tab: DuxTabLayout.g) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132579).isSupported) {
            return
        }
        reportTabShown(tab)
    }


    /**
     * Runs loadChannel directly; refreshCache is passed through as its second argument.
     */
    fun loadChannelAt(type: Int, refreshCache: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(type, refreshCache), this, changeQuickRedirect, false, 132569).isSupported) {
            return
        }
        loadChannel(type, refreshCache)
    }


    fun hideTab(tab: DuxTabLayout.g, forced: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(tab, forced), this, changeQuickRedirect, false, 132581).isSupported) {
            return
        }
        reportTabHidden(tab, forced)
    }

    /**
     * The default type comes from TeenModeManager.getAge() and is evaluated on every call, so a
     * changed age is picked up without passing it.
     */
    fun refreshChannel(
        type: Int = TeenModeManager.getAge(),
        refreshCache: Boolean = false
    ) {
        if (PatchProxy.proxy(arrayOf(type, refreshCache), this, changeQuickRedirect, false, 132582).isSupported) {
            return
        }
        loadChannel(type, refreshCache)
    }

    /**
     * Reports how long a tab stayed in view. It is skipped while the fragment is hidden unless
     * forced, which lets onHiddenChanged report on the way out.
     */
    internal fun reportTabHidden(tab: DuxTabLayout.g, forced: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(tab, forced), this, changeQuickRedirect, false, 132562).isSupported) {
            return
        }
        if (this.isHidden && !forced) {
            return
        }

        if (tab.d >= channels.size) {
            return
        }

        // Only a tab with a recorded entry time is reported. For example, an entry at 10000 ms and
        // an exit at 13500 ms give a stay time of 3500 ms, and the entry is then removed so the
        // same visit is not reported twice.
        if (tabEnterTimes.containsKey(tab.d)) {
            val enterStamp = tabEnterTimes[tab.d]!!
            val exitStamp = SystemClock.elapsedRealtime()
            val duration = exitStamp - enterStamp
            // A zero or negative duration returns early and leaves the entry in place.
            if (duration <= 0) {
                return
            }
            tabEnterTimes.remove(tab.d)

            PageTracker.reportStayTime(
                "discover", duration,
                DiscoverTabReporter.buildEventParams(
                    channels[tab.d].channelId,
                    false
                )
            )
        }
    }

    /**
     * Reports a page view for the tab's channel but records no entry time; the callers set
     * tabEnterTimes themselves.
     */
    internal fun reportTabShown(tab: DuxTabLayout.g) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132564).isSupported) {
            return
        }
        if (this.isHidden) {
            return
        }
        if (tab.d >= channels.size) {
            return
        }
        PageTracker.reportPageView(
            "discover",
            DiscoverTabReporter.buildEventParams(channels[tab.d].channelId, true)
        )
    }

    /**
     * After the patch check, the loading state is always shown first. Without a network it is
     * replaced by the network-error state and a toast, and the view model is never asked to load.
     */
    internal fun loadChannel(type: Int, same: Boolean) {
        if (PatchProxy.proxy(arrayOf(type, same), this, changeQuickRedirect, false, 132570).isSupported) {
            return
        }
        (findCachedViewById(R.id.discoveryStatusView) as CarStatusView).showLoading()

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            (findCachedViewById(R.id.discoveryStatusView) as CarStatusView).showNetworkError(false)
            ToastHelper.makeText(activity, getString(R.string.teen_network_unavailable)).show()
            return
        }

        val viewModel = getViewModel()
        viewModel.loadChannels(type, same)
    }

    /**
     * The deferred refresh runs only when the fragment becomes visible and is not hidden.
     * Otherwise pendingRefresh stays set for onHiddenChanged.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf(isVisible), this, changeQuickRedirect, false, 132565).isSupported) {
            return
        }
        super.onVisibilityChanged(isVisible)
        if (isVisible && pendingRefresh && !isHidden) {
            refreshChannel(refreshCache = true)
            pendingRefresh = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 132561).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Loads TeenModeManager data at creation, before onViewCreated calls refreshChannel, whose
        // default type comes from TeenModeManager.getAge().
        TeenModeManager.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 132568)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.fragment_discovery_viewpager, container, false)
    }

    /**
     * Clearing the view cache makes later lookups query the next view instead of returning views
     * from the destroyed one.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132578).isSupported) {
            return
        }
        super.onDestroyView()
        TeenModeManager.removeListener(networkListener)
        pagerAdapter = null
        clearFindViewByIdCache()
    }

    /**
     * Hiding force-reports the current tab's stay time and turns the current channel's adapter
     * visibility off. Showing reports a page view, restarts the tab's entry time and turns the
     * adapter visibility back on. Any deferred refresh then runs as soon as the fragment is
     * unhidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf(hidden), this, changeQuickRedirect, false, 132572).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        val tab = currentTab
        if (tab != null) {
            if (hidden) {
                reportTabHidden(tab, true)
                currentChannel?.let { channel ->
                    channelFragments[channel]?.setAdapterVisibility(false)
                }
            } else {
                reportTabShown(tab)
                tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
                currentChannel?.let { channel ->
                    channelFragments[channel]?.setAdapterVisibility(true)
                }
            }
        }
        if (pendingRefresh && !hidden) {
            refreshChannel(refreshCache = true)
            pendingRefresh = false
        }
    }

    /**
     * Reports the stay time, which is skipped while hidden, and then drops the entry time in every
     * case, so onResume starts a fresh interval.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132576).isSupported) {
            return
        }
        super.onPause()
        val tab = currentTab
        if (tab != null) {
            hideTab(tab)
            tabEnterTimes.remove(tab.d)
        }
    }

    /**
     * A page view is reported only when no tab is pending; the entry time is restarted either way.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132573).isSupported) {
            return
        }
        super.onResume()
        val tab = currentTab
        if (tab != null) {
            if (pendingTabIndex == -1) {
                reportTabShown(tab)
            }
            tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
        }
    }

    /**
     * When the view pager is absent, only is_from_recreated is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 132567).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        (findCachedViewById(R.id.discoveryViewPager) as RtlViewPager?)?.run {
            outState.putInt("current_channel_index", currentItem)
        }
        outState.putBoolean("is_from_recreated", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 132566).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // The status view gets its error view from a CarStatusView.Builder, with
        // RefreshClickListener as the retry action, and its empty text from the same builder.
        val statusView = findCachedViewById(R.id.discoveryStatusView) as CarStatusView
        if (!PatchProxy.proxy(arrayOf(statusView), this, changeQuickRedirect, false, 132577).isSupported) {
            val builder = CarStatusView.Builder.create(context)
            val retryClickListener = RefreshClickListener(this)
            builder.setErrorView(
                R.string.uikit_network_error,
                R.string.uikit_check_and_retry,
                R.string.uikit_retry,
                retryClickListener
            )
            builder.setEmptyText(R.string.discovery_empty_list)
            statusView.setBuilder(builder)
        }

        // Tab setup runs only when the tab layout exists in the view. TabSelectionListener2 is
        // handed to b before setupWithViewPager binds the pager.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132559).isSupported && findCachedViewById(R.id.discoveryTabLayout) != null) {
            val tabLayout = findCachedViewById(R.id.discoveryTabLayout) as DuxTabLayout
            tabLayout.setTabMargin(4)
            val listener = TabSelectionListener2(this)
            tabLayout.b(listener)
            tabLayout.setupWithViewPager(findCachedViewById(R.id.discoveryViewPager) as RtlViewPager?)
        }

        // Both observers are bound to viewLifecycleOwner, so they live only as long as this view.
        // savedInstanceState is handed to DiscoveryChannelsObserver.
        if (!PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 132574).isSupported) {
            getViewModel().channels.observe(viewLifecycleOwner, DiscoveryChannelsObserver(this, savedInstanceState))
            getViewModel().stateLiveData.observe(viewLifecycleOwner, TabVisibilityObserver(this))
        }

        // Starts the first load with the current age and no cache refresh, then begins listening
        // for exposures.
        refreshChannel()
        TeenModeManager.addListener(networkListener)
    }

    /**
     * Creates the cache lazily and returns null while the fragment has no view. A null lookup
     * result is stored but treated as a miss, so the lookup is retried on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 132575)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = getView() ?: return null
            cachedView = rootView.findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132560).isSupported) {
            return
        }
        viewCache?.clear()
    }
}
