/*
 * Saves the tab that TabBarView reports as accepted into host.pendingTab, where
 * TabTextStyleListener checks it against the next selected tab to label that change "click" before
 * clearing it.
 */
package app.lynx.tabs

import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectedTabTracker(private val host: ChallengeManager) : TabBarView.AcceptedStatus {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAccepted(tab: TabLayout.Tab) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 112586).isSupported) {
            return
        }
        host.pendingTab = tab
    }
}
