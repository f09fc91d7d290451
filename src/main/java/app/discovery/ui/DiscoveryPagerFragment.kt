/*
 * Hosts the discovery channels as pages of a view pager with a tab strip on top, building one
 * FeedModeDiscoveryFragment per channel and reusing earlier pages when their channel id still
 * matches. The fragments list runs parallel to channels by index, and selectedTab's d field is
 * used throughout as that index to reach the current page or channel. Pause, resume, hide and show
 * report page views and stay time for the current tab, with start times kept in tabEnterTimes
 * keyed by index. Views are looked up through findCachedView, whose cache is emptied in
 * onDestroyView so a new view never sees entries from an old one.
 */
package app.discovery.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.carplay.fragment.BaseCarPlayFragment
import app.discovery.adapter.DiscoveryPagerAdapter
import app.discovery.tab.DiscoverTabReporter
import app.discovery.tab.DiscoverTabs
import app.event4.EventSnapshot
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.views.RtlViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pagestats.PageTracker

class DiscoveryPagerFragment : BaseCarPlayFragment() {

    /**
     * Caches findViewById results per id for the current view; it is created lazily and cleared
     * when the view is destroyed.
     */
    var viewCache: HashMap<Int, View?>? = null
    var pagerAdapter: DiscoveryPagerAdapter? = null
    /**
     * Current tab; its d field is read as the index into channels and fragments, and nothing is
     * reported or forwarded while it is null.
     */
    var selectedTab: DuxTabLayout.g_2? = null
    var channels: List<DiscoveryChannel> = ArrayList()
    /**
     * One page per channel, in the same order as channels; rebuilt on every initFragments call.
     */
    val fragments: MutableList<FeedModeDiscoveryFragment> = ArrayList()

    // 记录每个 tab 的进入时间，用于计算停留时间
    val tabEnterTimes = ArrayMap<Int, Long>()

    /** 首次 onResume 时跳过 tab 进入上报 */
    var firstResume = true

    var pendingLoad = true

    /**
     * The flag written here tells initFragments, on the next creation from this state, to match
     * against children restored by childFragmentManager instead of the earlier list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 132475).isSupported) return
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_from_recreated", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 132473).isSupported) return
        super.onViewCreated(view, savedInstanceState)
        // The tab layout is linked to the pager here, before initFragments sets the adapter and
        // current item.
        initView()
        initFragments(savedInstanceState)
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132468).isSupported) return
        (findCachedView(R.id.discoveryTabLayout) as DuxTabLayout?)?.apply {
            setTabMargin(4)
            setAutoFillWhenScrollable(true)

            b(DiscoveryTabListener(this@DiscoveryPagerFragment))

            val iconMap = HashMap<String, Int>()
            iconMap["世界杯"] = R.drawable.fifa_tab_icon_selector
            setCustomIconMap(iconMap)

            setupWithViewPager(findCachedView(R.id.discoveryViewPager) as RtlViewPager?)
        }
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 132474).isSupported) return
        // A missing bundle or flag both read as false, so no restored child is reused; a view
        // made again on this same instance reuses the pages of the earlier view, which the pager
        // still holds.
        val isFromRecreated = savedInstanceState?.getBoolean("is_from_recreated") ?: false

        var defaultTabIndex = 0
        // A copy is taken before clearing so pages from a previous view on this instance can still
        // be matched by index.
        val previousFragments = fragments.toList()
        fragments.clear()
        channels = DiscoverTabs.getDiscoveryChannels()
        channels.forEachIndexed { index, channel ->
            val existingFragment = if (isFromRecreated) {
                childFragmentManager.fragments.getOrNull(index)
            } else {
                previousFragments.getOrNull(index)
            }
            // A page is reused only when it is a FeedModeDiscoveryFragment with the same channel
            // id at the same index; for example, if channel order changes from [a, b] to [b, a],
            // both pages are built anew.
            if (existingFragment is FeedModeDiscoveryFragment && existingFragment.channelId == channel.channelId) {
                fragments.add(existingFragment)
            } else {
                val fragment = FeedModeDiscoveryFragment.newInstance(channel)
                // Only newly built pages get onRegisterEventBus; reused pages skip this call.
                fragment.onRegisterEventBus()
                fragments.add(fragment)
            }

            // Later default channels override earlier ones: with defaults at 1 and 3 the pager
            // starts on 3, and with none it starts on 0.
            if (channel.isDefault) {
                defaultTabIndex = index
            }
        }

        // Built after the loop, when channels and fragments have the same length.
        pagerAdapter = DiscoveryPagerAdapter(childFragmentManager, channels, fragments)
        (findCachedView(R.id.discoveryViewPager) as RtlViewPager).apply {
            adapter = pagerAdapter
        }
        (findCachedView(R.id.discoveryViewPager) as RtlViewPager).setCurrentItem(defaultTabIndex)
        // 设置 offscreenPageLimit 以保持所有 Fragment 活跃
        (findCachedView(R.id.discoveryViewPager) as RtlViewPager).offscreenPageLimit = channels.size
    }

    fun getTabMode(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 132476)
        if (result.isSupported) return result.result as View?
        return inflater.inflate(R.layout.fragment_feed_mode_discovery_pager, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 132482).isSupported) return
        // When not yet added, the hint is dropped before super, so the base class never records
        // it.
        if (!isAdded) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)

        // 触发当前 tab 中的 fragment 的流程
        selectedTab?.let { selectedTab ->
            if (selectedTab.d >= fragments.size) {
                return
            }
            // Only the current tab's page is told: becoming visible runs onVisibleRefresh,
            // becoming hidden calls onUserVisibilityChanged(false); an index at or past
            // fragments.size is ignored.
            if (isVisibleToUser) {
                fragments[selectedTab.d].onVisibleRefresh()
            } else {
                fragments[selectedTab.d].onUserVisibilityChanged(false)
            }
        }
    }

    /**
     * Sticky and on the main thread, so the latest switch request is delivered on subscribe even
     * if it was posted earlier; it is ignored while this fragment is not user-visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSnapshot) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 132484).isSupported) return
        if (!userVisibleHint) return
        val action = event.action
        if (action == "switch_tab") {
            // Without a sub_tab parameter the target is the channel whose mob name is "hot".
            val subTab = event.params?.get("sub_tab") ?: "hot"
            // The first channel with the wanted name that is not already selected becomes current;
            // if the match is the current tab the loop goes on and usually changes nothing.
            channels.forEachIndexed { index, channel ->
                if (channel.channelMobName == subTab && index != selectedTab?.d) {
                    (findCachedView(R.id.discoveryViewPager) as RtlViewPager?)?.setCurrentItem(index)
                    return
                }
            }
        }
    }

    override fun onRedirect() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132478).isSupported) return
        // Scrolls the current page's feed to its next item; an index with no page is skipped
        // through getOrNull.
        selectedTab?.let { selectedTab ->
            val index = selectedTab.d
            val fragment: BaseFeedListFragment<*, *>? = fragments.getOrNull(index)
            fragment?.scrollToNext(false)
        }
    }

    /**
     * Looks up a view by id once per view lifetime: a hit in viewCache is returned directly,
     * otherwise findViewById on the root is stored. Null results are stored too but, being null,
     * are looked up again next time; with no root view null is returned and nothing is cached.
     */
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 132480)
        if (result.isSupported) return result.result as View?
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var targetView: View? = viewCache!![id]
        if (targetView == null) {
            val rootView = this.view ?: return null
            targetView = rootView.findViewById<View>(id)
            viewCache!![id] = targetView
        }
        return targetView
    }

    /**
     * Sends a page-view event for the tab's channel; skipped when hidden or when the index is past
     * channels. It records no start time, so callers put one into tabEnterTimes after calling it.
     */
    fun reportTabEnter(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132472).isSupported) return
        if (isHidden) return
        val position = tab.d
        if (position >= channels.size) return

        PageTracker.reportPageView(
            "discover",
            DiscoverTabReporter.buildEventParams(channels[position].channelMobName, true)
        )
    }

    /**
     * Reports stay time since the tab's recorded start, e.g. entered at 10000 ms and left at 13500
     * ms gives 3500. force lets the report go out while isHidden is true, as onHiddenChanged(true)
     * needs.
     */
    fun reportTabExit(tab: DuxTabLayout.g_2, force: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any>(tab, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 132471).isSupported) return
        if (isHidden && !force) return
        val position = tab.d
        if (position >= channels.size) return

        if (tabEnterTimes.containsKey(position)) {
            val enterTime = tabEnterTimes[position]
            val duration = SystemClock.elapsedRealtime() - enterTime!!
            // A non-positive duration returns before removal, so the start time is kept.
            if (duration <= 0) return
            // Removing the entry means a second exit for the same index reports nothing until a
            // new start is recorded.
            tabEnterTimes.remove(position)

            PageTracker.reportStayTime(
                "discover", duration,
                DiscoverTabReporter.buildEventParams(channels[position].channelMobName, false)
            )
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132483).isSupported) return
        super.onPause()
        val tab = selectedTab ?: return
        // The start time is dropped even when reportTabExit skipped it (hidden or non-positive
        // duration), so no stale time carries past the pause.
        reportTabExit(tab)
        tabEnterTimes.remove(tab.d)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132479).isSupported) return
        super.onResume()
        // The first resume records no start here, so unless another caller records one, the next
        // exit finds no entry and sends nothing.
        if (firstResume) {
            firstResume = false
            return
        }
        val tab = selectedTab ?: return
        reportTabEnter(tab)
        tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 132477).isSupported) return
        super.onHiddenChanged(hidden)
        val tab = selectedTab ?: return
        // Hiding reports the exit with force; showing again reports an enter and starts a new stay
        // timer.
        if (hidden) {
            reportTabExit(tab, force = true)
        } else {
            reportTabEnter(tab)
            tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132485).isSupported) return
        super.onDestroyView()
        // Clearing the cache here keeps views from a destroyed hierarchy out of lookups for the
        // next one.
        clearFindViewByIdCache()
    }

    fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132470).isSupported) return
        viewCache?.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
