/*
 * Reacts to taps on the tab strip. A newly selected tab is reported, moves the pager to its page
 * and gets the selected background and primary text color. An unselected tab gets the unselected
 * background and tertiary color. Tapping the current tab again is passed to that page's fragment.
 */
package app.screening.tab

import androidx.appcompat.widget.AppCompatTextView
import app.feed.util.getColorCompat
import app.theater.tabs.TheaterTab
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * Tab 选中和不选中的监听
 */
class TabSelectedListener(val fragment: TheaterFeedFragment) : TabLayout.OnTabSelectedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 141308)
            .run { if (isSupported) return }

        // A tab whose tag is not a TheaterTab is still reported, with an empty name.
        val item = tab.tag as? TheaterTab
        TheaterFeedFragment.reportTabClick(fragment, item?.getTabNameOrEmpty() ?: "")
        // This jumps without animation. The pager's onPageSelected then finds this tab already
        // selected and does not select it again.
        TheaterFeedFragment.viewPagerOf(fragment).setCurrentItem(tab.position, false)
        tab.customView?.setBackgroundResource(TheaterFeedFragment.getTabBackground(fragment, true))
        (tab.customView as? AppCompatTextView)?.setTextColor(
            fragment.requireContext().getColorCompat(R.color.TextPrimary)
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 141310)
            .run { if (isSupported) return }

        val tabFragment = TheaterFeedFragment.fragmentStateAdapterOf(fragment).getFragmentAt(tab.position)
        // Nothing happens when the adapter holds no live fragment for that position.
        tabFragment?.onTabSelected()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 141309)
            .run { if (isSupported) return }

        tab.customView?.setBackgroundResource(TheaterFeedFragment.getTabBackground(fragment, false))
        (tab.customView as? AppCompatTextView)?.setTextColor(
            fragment.requireContext().getColorCompat(R.color.TextTertiary)
        )
    }
}
