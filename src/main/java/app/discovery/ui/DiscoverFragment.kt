/*
 * Hosts a tab layout and a view pager of DiscoveryFragment pages, one per channel from
 * DiscoverTabs, and reports page views and stay time for the selected tab. onViewCreated links the
 * tab layout to the pager, then initAdapter builds channelFragments, reusing earlier pages when
 * their channelId still matches. onResume and being shown report a page view and store a start
 * time in tabEnterTimes; onPause and being hidden report the stay time, which needs that stored
 * entry. A sticky switch_tab event moves the pager to the channel named by sub_tab, and
 * VoiceGuideCard offers a voice prompt that produces the same intent.
 */
package app.discovery.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.common.activity.BaseFragment
import pagestats.PageTracker
import app.event4.EventSnapshot
import app.discovery.tab.DiscoverTabReporter
import app.discovery.tab.DiscoverTabs
import app.discovery.adapter.DiscoveryPagerAdapter
import app.voice.guide.VoiceGuideButtons
import app.voice.guide.VoiceGuideTracker
import app.voice.interact.intent.VoiceIntent
import app.voice.interact.action.BaseVoiceGuideStyle
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.views.RtlViewPager
import com.ss.android.ugc.aweme.voice.interact.model.Slot
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发现Tab壳
 */
class DiscoverFragment : BaseFragment() {

    /**
     * Set in initAdapter and cleared in onDestroyView so the reference does not outlive its view.
     */
    private var pagerAdapter: DiscoveryPagerAdapter? = null

    /**
     * While null, the lifecycle callbacks skip all reporting.
     */
    var selectedTab: DuxTabLayout.g_2? = null

    /**
     * Filled in initAdapter; its order matches channelFragments and the pager positions, and both
     * onEvent and the report methods index into it.
     */
    var channels: List<DiscoveryChannel> = listOf()

    /**
     * Rebuilt to the same length as channels in initAdapter, but kept across view recreation so
     * its pages can be reused.
     */
    val channelFragments: MutableList<DiscoveryFragment> = mutableListOf()

    /**
     * Start time from elapsedRealtime in ms, keyed by the tab's d value; e.g. entry 10000 and
     * leaving at 13500 reports 3500, then the entry is removed.
     */
    val tabEnterTimes = ArrayMap<Int, Long>()

    var firstSelection = true

    fun getPageType() = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // When PatchProxy reports support for id 132427, its result replaces the inflated layout;
        // every method here opens with this check under its own id.
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group, bundle), this, changeQuickRedirect, false, 132427)
        return if (result.isSupported) {
            result.result as View?
        } else inflater.inflate(R.layout.fragment_discovery_viewpager, group, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132434).isSupported) {
            return
        }
        super.onDestroyView()
        // channelFragments is deliberately kept so the next initAdapter can reuse its pages.
        pagerAdapter = null
    }

    /**
     * Sticky, so a switch_tab event posted before registration is still delivered; the main thread
     * is needed because the pager is touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSnapshot) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 132433).isSupported) {
            return
        }
        // Only the visible fragment reacts, so a switch is not applied while this screen is not
        // shown.
        if (!userVisibleHint) {
            return
        }
        if (event.action == "switch_tab") {
            val params = event.params
            // Missing params or a missing sub_tab fall back to hot.
            val sub = params?.get("sub_tab") ?: "hot"
            for ((index, ch) in channels.withIndex()) {
                // First channel whose channelMobName equals sub and that is not already selected;
                // with no selectedTab any match moves the pager, and with no match nothing
                // changes.
                if ((ch.channelMobName == sub) && index != selectedTab?.d) {
                    view?.findViewById<RtlViewPager>(R.id.discoveryViewPager)
                        ?.setCurrentItem(index)
                    break
                }
            }

        }
    }

    val voiceGuide = VoiceGuideCard()

    var voiceGuideShown = false

    class VoiceGuideCard : BaseVoiceGuideStyle() {

        /**
         * Fixed at 6 and exposed through styleId.
         */
        private var guideStyleId = 6

        override val styleId: Int
            get() = guideStyleId

        override fun buildTitle(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132416)
            if (result.isSupported) {
                return result.result as String
            }
            // Title is a fixed prompt followed by VoiceGuideButtons.viaName.
            return buildString {
                append("下次试试说：")
                append(VoiceGuideButtons.viaName)
            }
        }

        var channelName: String? = null
        var subTab: String? = null

        override val contents: List<Pair<VoiceIntent, String>>
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132415)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as List<Pair<VoiceIntent, String>>
                }
                // channelName and subTab are read on each access, so later assignments change the
                // prompt; the sub_tab slot is the same key onEvent reads, with game and its label
                // used when they are null.
                return listOf(
                    VoiceIntent("switch_tab", listOf(Slot("sub_tab", subTab ?: "game"))) to
                            "切换${channelName ?: "游戏"}频道"

                )
            }

        override fun show() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132414).isSupported) {
                return
            }
            super.show()
            // Reports the current contents under discover and inner after the base show.
            VoiceGuideTracker.showVoiceGuide("discover", contents, "inner")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(outState), this, changeQuickRedirect, false, 132426).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        // Lets initAdapter tell a recreated fragment apart and take its pages from
        // childFragmentManager.
        outState.putBoolean("is_from_recreated", true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(hidden), this, changeQuickRedirect, false, 132429).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // isHidden already holds the new state here, so hiding passes hide = true to get past
        // reportTabLeave's hidden check; showing reports a view and restarts the timer.
        selectedTab?.let {
            if (hidden) {
                reportTabLeave(it, true)
                selectedTab?.let { channelFragments[it.d].setVisibleToUser(false) }
            } else {
                reportChannelShown(it)
                tabEnterTimes[it.d] = SystemClock.elapsedRealtime()
                selectedTab?.let { channelFragments[it.d].setVisibleToUser(true) }
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132432).isSupported) {
            return
        }
        super.onPause()
        selectedTab?.let {
            reportTabLeave(it)
            // Removed even when reportTabLeave skipped reporting, so a stale start time is never
            // reused after resume.
            tabEnterTimes.remove(it.d)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132430).isSupported) {
            return
        }
        super.onResume()
        selectedTab?.let {
            // Pairs with onPause: report the view, then start the timer that reportTabLeave reads.
            reportChannelShown(it)
            tabEnterTimes[it.d] = SystemClock.elapsedRealtime()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, changeQuickRedirect, false, 132424).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)

        // The tab layout is linked to the pager before the pager gets its adapter.
        initTabLayout()

        initAdapter(bundle)
    }

    private fun initTabLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132420).isSupported) {
            return
        }
        view?.findViewById<DuxTabLayout>(R.id.discoveryTabLayout)?.let {
            it.setTabMargin(4)
            it.b(TabSelectionListener(this@DiscoverFragment))
            val iconMap = HashMap<String, Int>()
            // One tab title is given a custom selector drawable.
            iconMap["世界杯"] = R.drawable.fifa_tab_icon_selector
            requireView().findViewById<DuxTabLayout>(R.id.discoveryTabLayout).setCustomIconMap(iconMap)
                it.setupWithViewPager(
                    requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
                )
        }

    }

    private fun initAdapter(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 132425).isSupported) {
            return
        }
        // Absent bundle or key means no restored children; a view made again on this same
        // instance reuses the pages of the earlier view, which the pager still holds.
        val recreated = bundle?.getBoolean("is_from_recreated") ?: false
        channels = DiscoverTabs.getDiscoveryChannels()
        // Snapshot taken before clearing, so pages from an earlier view on this instance can be
        // matched by position.
        val previousFragments = channelFragments.toList()
        channelFragments.clear()
        channels.forEachIndexed { index, channel ->
            val fragment = if (recreated) {
                // Restored children are taken by position; the size check stops an index past the
                // end.
                if (index < childFragmentManager.fragments.size) {
                    childFragmentManager.fragments.get(index)
                } else null
            } else previousFragments.getOrNull(index)
            // Reuse needs a DiscoveryFragment whose channelId equals the channel's, with null
            // counted as empty; e.g. if the channel at index 2 changed, a new instance replaces
            // that page.
            val f = if (fragment is DiscoveryFragment && (fragment.channelId ?: "") == (channel.channelId ?: "")) {
                fragment
            } else DiscoveryFragment.getInstance(channel)
            channelFragments.add(f)
        }
        pagerAdapter = DiscoveryPagerAdapter(childFragmentManager, channels, channelFragments)
        requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
            .adapter = pagerAdapter
        // A limit equal to the channel count keeps every created page alive, so the entries in
        // channelFragments stay attached.
        requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
            .offscreenPageLimit = channels.size
    }

    fun reportChannelShown(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 132423).isSupported) {
            return
        }
        // No page view while hidden; onHiddenChanged calls this only after isHidden has turned
        // false.
        if (isHidden) {
            return
        }
        // Guards the channels lookup when d is past the list, e.g. before channels is filled.
        if (tab.d >= channels.size) {
            return
        }
        PageTracker.reportPageView(
            "discover",
            DiscoverTabReporter.buildEventParams(
                channels[tab.d].channelMobName,
                true
            )
        )
    }

    fun reportTabLeave(tab: DuxTabLayout.g_2, hide: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(
                tab,
                hide
            ), this, changeQuickRedirect, false, 132422).isSupported
        ) {
            return
        }
        // Only a caller passing hide = true may report while hidden.
        if (isHidden && !hide) {
            return
        }
        if (tab.d >= channels.size) {
            return
        }
        if (tabEnterTimes.containsKey(tab.d)) {
            val startTime = tabEnterTimes[tab.d]!!
            val stayTime = SystemClock.elapsedRealtime() - startTime
            // A zero or negative duration is not reported and leaves the entry in place.
            if (stayTime <= 0) {
                return
            }
            tabEnterTimes.remove(tab.d)
            // Reuses the channel parameters from the page view, with the flag set to false.
            PageTracker.reportStayTime(
                "discover",
                stayTime,
                DiscoverTabReporter.buildEventParams(
                    channels[tab.d].channelMobName, false
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
