/*
 * Keeps the tab strip in step with the pager when the user swipes. The selected page is mirrored
 * onto the TabLayout, the history container's selected state follows whether that page is the
 * history tab, and landing on the history tab is reported as a "history" click.
 */
package app.screening.tab

import androidx.viewpager.widget.ViewPager
import app.theater.tabs.TabType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Tab 的 ViewPager 的滑动监听
 */
class TabPageChangeListener(val fragment: TheaterFeedFragment) : ViewPager.OnPageChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float,
                                positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 141307)
            .run { if (isSupported) return }

        val isHistory = TheaterFeedFragment.fragmentStateAdapterOf(fragment).getTabType(position) == TabType.HISTORY
        fragment.historyContainer2.isSelected = isHistory
        val tabLayout = TheaterFeedFragment.tabLayoutOf(fragment)
        // This guard stops the loop back from TabSelectedListener, which moves the pager itself.
        // Selecting a tab that is already selected would also fire onTabReselected.
        if (tabLayout.selectedTabPosition != position) {
            tabLayout.selectTab(tabLayout.getTabAt(position), true)
        }
        if (isHistory) {
            TheaterFeedFragment.reportTabClick(fragment, "history")
        }
    }

}
