/*
 * Reacts to tab changes in the discovery pager. Reselecting a tab reloads that page unless its
 * presenter reports isAttached. Selecting a tab hides every other page, refreshes the chosen one,
 * and records the channel name and entry time. Unselecting reports the exit. The listener reads
 * and writes the pager's fragments, channels, selectedTab, tabEnterTimes and pendingLoad.
 */
package app.discovery.ui

import android.os.SystemClock
import app.discovery.tab.DiscoverTabReporter
import com.bytedance.dux.tabs.DuxTabLayout

class DiscoveryTabListener(@JvmField val fragment: DiscoveryPagerFragment) : DuxTabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: DuxTabLayout.Tab) {
        // A position beyond the pages created so far is ignored.
        if (tab.position >= fragment.fragments.size) {
            return
        }
        val f: FeedModeDiscoveryFragment = fragment.fragments[tab.position]
        // A null presenter also counts as not attached, so refreshData runs then.
        if (FeedModeDiscoveryFragment.presenterOf(f)?.isAttached() != true) {
            f.refreshData()
        }
    }

    override fun onTabSelected(tab: DuxTabLayout.Tab) {
        val pos = tab.position
        if (pos < 0 || pos >= fragment.channels.size) {
            return
        }
        // Only the page at pos stays visible.
        for ((i, f: FeedModeDiscoveryFragment) in fragment.fragments.withIndex()) {
            if (i != pos) {
                f.onUserVisibilityChanged(false)
            }
        }
        fragment.fragments[pos].onVisibleRefresh()
        fragment.selectedTab = tab

        DiscoverTabReporter.defaultChannelMobName = fragment.channels[pos].channelMobName
        // Entry time per position comes from elapsedRealtime, which does not jump when the wall
        // clock is changed.
        fragment.tabEnterTimes.put(pos, SystemClock.elapsedRealtime())
        // While pendingLoad is set, the click event and tab-enter report are skipped. The flag is
        // cleared afterwards either way, so only the first selection after it is set is affected.
        if (!fragment.pendingLoad) {
            DiscoverTabReporter.reportTabEvent(
                "click_discover_tab",
                fragment.channels[pos].channelMobName
            )
            fragment.reportTabEnter(tab)
        }
        fragment.pendingLoad = false
    }

    override fun onTabUnselected(tab: DuxTabLayout.Tab) {
        fragment.reportTabExit(tab)
    }
}
