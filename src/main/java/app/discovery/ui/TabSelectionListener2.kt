/*
 * Keeps DiscoveryFragment2's selection state and reports in step with its tab layout. For a tab's
 * channel that is not loading, a scrolls the list back to the top. b tells LearningMarker
 * fragments about the switch, then stores the selected index, tab and channel and restarts the
 * stay-time clock. It also reports a page view and, when the channel changes, a click event. c
 * hands the tab to hideTab for its stay-time report.
 */
package app.discovery.ui

import android.os.SystemClock
import discovery.learning.callback.LearningMarker
import app.discovery.tab.DiscoverTabReporter
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabSelectionListener2(private val discoveryFragment: DiscoveryFragment2) : DuxTabLayout.d {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(tab: DuxTabLayout.g) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132553).isSupported) {
            return
        }
        // Uses the same bound check as reportTabHidden, so a tab past the end of the channel list
        // is ignored.
        if (tab.d >= discoveryFragment.channels.size) {
            return
        }

        val fragment = discoveryFragment.channelFragments[discoveryFragment.channels[tab.d]]
        if (fragment != null) {
            // The loading check can itself be redirected. Otherwise the channel counts as busy
            // while its loading or pending LiveData holds true, and a missing view model counts as
            // idle.
            val result = PatchProxy.proxy(arrayOf(), fragment, ChannelFragment.changeQuickRedirect, false, 132539)
            val isLoading = if (result.isSupported) {
                result.result as Boolean
            } else {
                fragment.viewModel?.let { viewModel ->
                    viewModel.loadingLiveData?.value == true || viewModel.pendingLiveData?.value == true
                } ?: false
            }

            if (!isLoading) {
                if (!PatchProxy.proxy(arrayOf(), fragment, ChannelFragment.changeQuickRedirect, false, 132517).isSupported) {
                    // Scrolls when the adapter is missing or has items; an adapter that exists but
                    // is empty is left alone.
                    if (fragment.adapter == null || fragment.adapter!!.itemCount != 0) {
                        fragment.recyclerView?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun b(tab: DuxTabLayout.g) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132552).isSupported) {
            return
        }
        if (tab.d >= discoveryFragment.channels.size) {
            return
        }
        // Each LearningMarker fragment is told of the switch from the current channel, which is
        // null before any selection, to the new one. This happens before currentChannel is updated
        // below.
        for (fragment in discoveryFragment.channelFragments.values) {
            if (fragment is LearningMarker) {
                if (discoveryFragment.currentChannel != null) {
                    fragment.onChannelSwitched(discoveryFragment.currentChannel, discoveryFragment.channels[tab.d])
                } else {
                    fragment.onChannelSwitched(null, discoveryFragment.channels[tab.d])
                }
            }
        }

        if (!PatchProxy.proxy(arrayOf(tab.d), DiscoveryFragment2.Companion, DiscoveryFragment2.changeQuickRedirect, false, 132548).isSupported) {
            DiscoveryFragment2.setSelectedIndex(tab.d)
        }
        // currentChannel and feedModeTabId are read back through getSelectedIndex, so a redirect
        // of that getter decides which channel is chosen.
        discoveryFragment.currentTab = tab
        discoveryFragment.currentChannel = discoveryFragment.channels[DiscoveryFragment2.getSelectedIndex()]
        DiscoverTabReporter.feedModeTabId = discoveryFragment.channels[DiscoveryFragment2.getSelectedIndex()].channelId

        // For tab stay-time reports
        discoveryFragment.tabEnterTimes[DiscoveryFragment2.getSelectedIndex()] = SystemClock.elapsedRealtime()
        // The page view is skipped only when the selected index equals the pending tab index. The
        // pending marker is cleared in every case afterwards.
        if (!discoveryFragment.hasPendingTab() || discoveryFragment.pendingTabIndex != DiscoveryFragment2.getSelectedIndex()) {
            discoveryFragment.onTabShown(tab)
        }
        discoveryFragment.pendingTabIndex = -1

        val newChannelId = discoveryFragment.channels[DiscoveryFragment2.getSelectedIndex()].channelId
        // Reports a click only when the new channel differs from a previously selected one; the
        // empty initial lastChannelId suppresses it.
        if (discoveryFragment.lastChannelId != newChannelId && discoveryFragment.lastChannelId.isNotEmpty()) {
            DiscoverTabReporter.reportTabEvent("click_discover_tab", newChannelId)
        }

        // A null channelId is stored as empty text, so the selection that follows it reports no
        // click event.
        val targetId = discoveryFragment.channels[DiscoveryFragment2.getSelectedIndex()].channelId ?: ""
        if (!PatchProxy.proxy(arrayOf(targetId), discoveryFragment, DiscoveryFragment2.changeQuickRedirect, false, 132580).isSupported) {
            discoveryFragment.lastChannelId = targetId
        }
    }

    /**
     * Calls hideTab without forcing, so nothing is reported while the fragment is hidden.
     */
    override fun c(tab: DuxTabLayout.g) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 132554).isSupported) {
            return
        }
        discoveryFragment.hideTab(tab)
    }
}
