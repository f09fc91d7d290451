/*
 * Supplies one fragment per theater tab to a ViewPager, picking the fragment class from each tab's
 * resolved type. The tab list is read once at construction and every position indexes it, so tab i
 * is always page i. Fragments handed out by getItem are remembered by position until destroyItem
 * drops them, which lets listeners reach the live page through getFragmentAt.
 */
package app.screening.tab

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.theater.album.ui.TheaterRecommendListFragment
import app.theater.feed.filter.TheaterListFragment
import app.theater.feed.history.TheaterHistoryListFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.theater.tabs.TabRepository
import app.theater.tabs.TabType
import app.theater.tabs.TheaterTab

/**
 * Tab 内容切换
 */
class TabPagerAdapter(fragmentManager: FragmentManager) :
    // behavior = 1：只有当前显示的 Fragment 会进入 RESUMED 状态
    FragmentStatePagerAdapter(fragmentManager, 1) {
    /**
     * When changeQuickRedirect is set and PatchProxy reports a call as supported, each method
     * below returns early, with the proxy's result where it has a return value.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val tabs: List<TheaterTab> = TabRepository.getTheaterTabs()
    /**
     * Holds only fragments built through getItem and not yet destroyed. A position whose page was
     * destroyed or never built is absent.
     */
    val fragments: MutableMap<Int, TabFragment> = mutableMapOf()

    /**
     * 无则返回 null
     */
    fun getFragmentAt(position: Int): TabFragment? {
        PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 141343)
            .run { if (isSupported) return result as TabFragment }
        return fragments[position]
    }

    fun getTabType(position: Int): TabType {
        PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 141340)
            .run { if (isSupported) return result as TabType }
        return tabs[position].resolveType()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        PatchProxy.proxy(arrayOf<Any?>(container, position, `object`), this, changeQuickRedirect, false, 141339)
            .run { if (isSupported) return }
        super.destroyItem(container, position, `object`)
        // Dropping the entry after the state adapter destroys the page keeps getFragmentAt from
        // returning a removed fragment. getItem builds a new one when the page is needed again.
        fragments.remove(position)
    }

    override fun getCount(): Int {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141342)
            .run { if (isSupported) return result as Int }
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 141338).run {
            if (isSupported) return result as Fragment
        }
        fragments[position]?.run { return this }
        val fragment = getTabItem(position)
        fragments[position] = fragment
        return fragment
    }

    private fun getTabItem(position: Int): TabFragment {
        PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 141341)
            .run { if (isSupported) return result as TabFragment }
        val tab = tabs[position]
        // The when has no else, so these three branches cover every TabType. A null filterPageId
        // is passed as an empty string.
        return when (tab.resolveType()) {
            TabType.RECOMMEND -> TheaterRecommendListFragment.newInstance(tab.getTabNameOrEmpty())
            TabType.ALBUM -> TheaterListFragment.newInstance(theaterPageId = tab.filterPageId ?: "", tabName = tab.getTabNameOrEmpty())
            TabType.HISTORY -> TheaterHistoryListFragment.newInstance(tab.getTabNameOrEmpty())
        }
    }
}
