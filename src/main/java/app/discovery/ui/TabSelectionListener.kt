/*
 * Turns tab layout callbacks into DiscoverFragment state and reports. c reports the stay time of
 * the tab passed in. b tells every channel page about the old and new channel, stores the
 * selection, restarts its timer, sends the click and page-view reports, and schedules the voice
 * guide once. a scrolls the tab's page to the top when its presenter is not attached.
 */
package app.discovery.ui

import android.os.SystemClock
import app.discovery.tab.DiscoverTabReporter
import voice.guide.VoiceGuideScheduler
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabSelectionListener(private val discoverFragment: DiscoverFragment) : DuxTabLayout.d {

    override fun c(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 132419).isSupported) {
            return
        }
        discoverFragment.reportTabLeave(tab)
    }

    override fun b(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 132417).isSupported) {
            return
        }
        // Guards every channels lookup below against a key past the list.
        if (tab.d >= discoverFragment.channels.size) {
            return
        }
        // selectedTab changes only after this loop, so every page sees the same pair. On the first
        // selection the previous channel is null.
        for (f in discoverFragment.channelFragments) {
            val previousTab = discoverFragment.selectedTab
            if (previousTab != null) {
                f.onChannelChanged(
                    discoverFragment.channels[previousTab.d],
                    discoverFragment.channels[tab.d]
                )
            } else {
                f.onChannelChanged(
                    null,
                    discoverFragment.channels[tab.d]
                )
            }
        }
        discoverFragment.selectedTab = tab
        DiscoverTabReporter.defaultChannelMobName = discoverFragment.channels[tab.d].channelMobName
        discoverFragment.tabEnterTimes[tab.d] = SystemClock.elapsedRealtime()
        DiscoverTabReporter.reportTabEvent(
            "click_discover_tab",
            discoverFragment.channels[tab.d].channelMobName
        )
        discoverFragment.reportChannelShown(tab)

        // For example, the first selection only clears firstSelection. A later selection to the
        // "game" channel fills the card with that channel's mob name and name and schedules it,
        // and voiceGuideShown blocks every selection after that.
        if (!discoverFragment.firstSelection && !discoverFragment.voiceGuideShown) {
            discoverFragment.voiceGuideShown = true
            discoverFragment.voiceGuide.subTab =
                discoverFragment.channels[tab.d].channelMobName
            discoverFragment.voiceGuide.channelName =
                discoverFragment.channels[tab.d].channelName
            VoiceGuideScheduler.showStyle(discoverFragment.voiceGuide)
        }
        discoverFragment.firstSelection = false
    }

    override fun a(tab: DuxTabLayout.g_2) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 132418).isSupported) {
            return
        }
        // This check uses channelFragments instead of channels, because the page list is what gets
        // indexed here.
        if (tab.d >= discoverFragment.channelFragments.size) {
            return
        }
        val frag = discoverFragment.channelFragments[tab.d]
        if (frag.presenter?.isAttached != true) {
            frag.scrollToTop()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
