/*
 * Gives the selected tab's label the bar's selected text style and the unselected tab's label the
 * other style; while host tracking is on, it reports each selection with the label text as tag,
 * the tab's index and a scene.
 */
package app.lynx.tabs

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabTextStyleListener(private val host: ChallengeManager) : TabLayout.OnTabSelectedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 112584).isSupported) {
            return
        }
        // Tabs with no custom view holding android.R.id.text1 are neither restyled nor reported.
        val tabView = tab?.customView?.findViewById<TextView>(android.R.id.text1)
        if (tabView != null) {
            ChallengeManager.tabBarOf(host).setSelectedTextStyle(tabView)
            if (host.isPerformanceTracking) {
                val tag = tabView.text.toString()
                val index = ChallengeManager.indexOf(host, ChallengeManager.tabBarOf(host).mTabLayout, tab)
                // While isInitialLoadPending is set, the report gets an empty scene; after that, a
                // tab that SelectedTabTracker stored gives "click" and any other gives "slide".
                val scene = if (host.isInitialLoadPending) {
                    ""
                } else if (host.pendingTab == tab) {
                    "click"
                } else {
                    "slide"
                }
                ChallengeManager.reportTabChange(host, tag, index, scene)
                host.isInitialLoadPending = false
            }
        }
        // Cleared on every selection, reported or not, so an old accepted tab cannot mark a later
        // swipe as a click.
        host.pendingTab = null
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 112585).isSupported) {
            return
        }
        val tabView = tab?.customView?.findViewById<TextView>(android.R.id.text1)
        if (tabView != null) {
            ChallengeManager.tabBarOf(host).setUnSelectedTextStyle(tabView)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
