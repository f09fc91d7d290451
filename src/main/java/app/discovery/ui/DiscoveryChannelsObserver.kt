/*
 * Takes a (flag, channel list) pair, resets the status view, and for a non-empty list rebuilds
 * DiscoveryFragment2's channels and channelFragments, showing a toast when the flag is true. The
 * first delivery creates a ChannelPagerAdapter, attaches it to the pager and restores a tab index.
 * Later deliveries pass the new lists to updateChannels and return to the first page. All shared
 * state lives in the fragment, whose view must exist when onChanged runs.
 */
package app.discovery.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.views.RtlViewPager
import app.discovery.adapter.ChannelPagerAdapter
import app.ui.toast.ToastHelper
import k.o.y_2

/**
 * Fills the channel pager of [DiscoveryFragment2] once the channel list arrives,
 * reusing restored channel fragments where their channel id still matches.
 */
class DiscoveryChannelsObserver<T>(
    val discoveryFragment: DiscoveryFragment2?,
    val args: Bundle?
) : y_2<T> {
    override fun onChanged(result: T) {
        // Only the Pair type is checked at runtime; its parts are assumed to be a Boolean and a
        // nullable Channel list.
        val pair = result as Pair<Boolean, List<Channel>?>
        if (PatchProxy.proxy(
                arrayOf<Any?>(pair), this, changeQuickRedirect,
                false, 132555
            ).isSupported
        ) {
            return
        }
        val statusView = discoveryFragment!!.requireView()
            .findViewById<CarStatusView>(R.id.discoveryStatusView)
        statusView.reset()
        val channelList = pair.second
        // A null or empty list only resets the status view, leaving channels, fragments and the
        // adapter as they were.
        if (channelList != null && channelList.isNotEmpty()) {
            discoveryFragment.channels.clear()
            discoveryFragment.channels.addAll(channelList)
            discoveryFragment.channelFragments.clear()
            if (pair.first) {
                ToastHelper.makeText(
                    discoveryFragment.activity,
                    discoveryFragment.getString(R.string.discovery_age_reset)
                ).show()
            }
            var idx = 0
            val isFragRecreated =
                if (args != null) args.getBoolean("is_from_recreated") else false
            for (channel in channelList) {
                val f: Fragment? = if (isFragRecreated) {
                    val childManager = discoveryFragment!!.childFragmentManager
                    // Restored children are matched by position. For example, with children for
                    // channel ids 5 and 7 and new channels 5 and 9, the first child is reused and
                    // a new ChannelFragment is made for 9.
                    if (idx < childManager.fragments.size) {
                        childManager.fragments[idx]
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (f is ChannelFragment && f.currentChannelId() == channel.channelId) {
                    discoveryFragment!!.channelFragments[channel] = f
                } else {
                    discoveryFragment!!.channelFragments[channel] =
                        ChannelFragment.Companion.instance(channel)
                }
                idx++
            }
            if (discoveryFragment!!.pagerAdapter == null) {
                // The fragment list is the map's values in its iteration order, which the adapter
                // pairs with channels by index.
                discoveryFragment.pagerAdapter = ChannelPagerAdapter(
                    discoveryFragment.childFragmentManager,
                    discoveryFragment.channels,
                    discoveryFragment!!.channelFragments.values.toMutableList() as MutableList<VisibilityFragment>
                )
                // getInt with a default never yields null, so pendingTabIndex is used only when
                // args is null. A missing key gives -1, and then no tab is selected.
                var tabPos = args?.getInt("current_channel_index", -1)
                    ?: discoveryFragment.pendingTabIndex
                if (discoveryFragment!!.hasPendingTab()) {
                    discoveryFragment.pendingTabIndex = 0
                }
                val viewPager = discoveryFragment!!.requireView()
                    .findViewById<RtlViewPager>(R.id.discoveryViewPager)
                viewPager.adapter = discoveryFragment.pagerAdapter
                if (tabPos != -1) {
                    discoveryFragment.pendingTabIndex = tabPos
                    viewPager.currentItem = tabPos
                    // Written again after moving the pager, so pendingTabIndex still equals tabPos
                    // once the currentItem change has run.
                    discoveryFragment.pendingTabIndex = tabPos
                    // A null currentTab returns from onChanged here, so offscreenPageLimit is not
                    // set on that delivery.
                    val currentTab = discoveryFragment.currentTab ?: return
                    discoveryFragment.onTabShown(currentTab)
                }
            } else {
                val channelsCache: List<Channel> = discoveryFragment!!.channels
                val fragmentsCache: MutableList<VisibilityFragment> =
                    discoveryFragment.channelFragments.values.toMutableList() as MutableList<VisibilityFragment>
                discoveryFragment.pagerAdapter!!.updateChannels(
                    channelsCache,
                    fragmentsCache
                )
                val viewPager = discoveryFragment.requireView()
                    .findViewById<RtlViewPager>(R.id.discoveryViewPager)
                // After an update, the pager goes back to page 0 and the tab strip scrolls to its
                // start.
                viewPager.currentItem = 0
                discoveryFragment.requireView()
                    .findViewById<DuxTabLayout>(R.id.discoveryTabLayout).scrollTo(0, 0)
            }
            val viewPager = discoveryFragment.requireView()
                .findViewById<RtlViewPager>(R.id.discoveryViewPager)
            // A limit equal to the channel count keeps every channel page alive once created, so
            // switching tabs does not recreate them.
            viewPager.offscreenPageLimit = discoveryFragment.channels.size
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
