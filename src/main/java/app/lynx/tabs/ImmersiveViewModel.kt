package app.lynx.tabs

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import g.r.f.o.r.d

/**
 * The Lynx view pager's tab element; its native view is the pager's [TabLayout]. When the page
 * listens for the element's "change" event ([tabChangeEnabled]), each selected tab is sent to the
 * page (TabChangeEventListener) with its tag from [tabTags], its index and its scene: "click" for
 * the tab the user picked ([pendingTab]), "slide" for one reached by paging, "" while the pager
 * is scrolled by the page ([isPageScrolling]). Until [initialized], the tab selected when the
 * view is attached is reported too (TabAttachListener).
 */
class ImmersiveViewModel(context: g.r.f.o.f?) : d<TabLayout>(context) {

    /** Hears the tab the user picked, before its selection is reported. */
    interface AnimatedItem {
        fun onPendingTab(tab: TabLayout.Tab)
    }

    var initialized: Boolean = false

    var tabChangeEnabled: Boolean = false

    /** The tag of each tab, by index, as the page's tab items give it. */
    val tabTags: MutableMap<Int, String> = HashMap()

    var isPageScrolling: Boolean = false

    var pendingTab: TabLayout.Tab? = null

    override fun createView(context: Context): TabLayout {
        val tabLayout = TabLayout(context)
        val selectListener = TabChangeEventListener(this)
        tabLayout.addOnTabSelectedListener(selectListener)
        tabLayout.addOnAttachStateChangeListener(TabAttachListener(this, selectListener))
        return tabLayout
    }

    /** The page listens for tab changes when it binds the element's "change" event. */
    override fun setEvents(events: Map<String, Any>?) {
        super.setEvents(events)
        tabChangeEnabled = events?.containsKey("change") == true
    }

    /** The position of [tab] in the tab layout, or -1 when it is not one of its tabs. */
    fun indexOf(tab: TabLayout.Tab?): Int {
        val tabLayout = tabLayoutOf(this)
        for (i in 0 until tabLayout.tabCount) {
            if (tabLayout.getTabAt(i) === tab) return i
        }
        return -1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun tabLayoutOf(presenter: ImmersiveViewModel): TabLayout = presenter.view
    }
}
