package app.lynx.tabs

import android.content.Context
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import g.r.f.o.r.d

/**
 * The Lynx tab bar element; its native view is a [TabBarView]. When the page listens for the
 * element's "change" event ([isPerformanceTracking]), each newly selected tab is reported to the
 * page with its tag, index and scene: "click" for the tab the user picked ([pendingTab]), "slide"
 * otherwise, and "" for the first selection ([isInitialLoadPending]).
 */
class ChallengeManager(context: g.r.f.o.f?) : d<TabBarView>(context) {

    var isPerformanceTracking: Boolean = false

    var pendingTab: TabLayout.Tab? = null

    var isInitialLoadPending: Boolean = true

    override fun createView(context: Context): TabBarView {
        val bar = TabBarView(context)
        bar.acceptedStatus = SelectedTabTracker(this)
        bar.invitingStatus = TabVisibilityListener(this)
        bar.mTabLayout?.addOnTabSelectedListener(TabTextStyleListener(this))
        bar.addOnAttachStateChangeListener(TabInitListener(this))
        return bar
    }

    /** The page listens for tab changes when it binds the element's "change" event. */
    override fun setEvents(events: Map<String, Any>?) {
        super.setEvents(events)
        isPerformanceTracking = events?.containsKey("change") == true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun tabBarOf(host: ChallengeManager): TabBarView = host.view

        /**
         * Once the bar is laid out: a tab the user taps is handed to the bar's acceptedStatus before
         * the layout selects it, and every tab title gets the style of its state.
         */
        @JvmStatic
        fun initTabs(host: ChallengeManager) {
            val bar = tabBarOf(host)
            val tabLayout = bar.mTabLayout ?: return
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i) ?: continue
                tab.view.setOnClickListener { bar.acceptedStatus?.onAccepted(tab) }
                val title = tab.customView?.findViewById<TextView>(android.R.id.text1) ?: continue
                if (tab.isSelected) bar.setSelectedTextStyle(title) else bar.setUnSelectedTextStyle(title)
            }
        }

        /** The position of [tab] in [tabLayout], or -1 when it is not one of its tabs. */
        @JvmStatic
        fun indexOf(host: ChallengeManager, tabLayout: TabLayout?, tab: TabLayout.Tab?): Int {
            if (tabLayout == null || tab == null) return -1
            for (i in 0 until tabLayout.tabCount) {
                if (tabLayout.getTabAt(i) === tab) return i
            }
            return -1
        }

        /** Sends the page the element's "change" event, as the view pager's tabs do (TabChangeEventListener). */
        @JvmStatic
        fun reportTabChange(host: ChallengeManager, tag: String, index: Int, scene: String) {
            val context = host.lynxContext ?: return
            val event = g.r.f.r.b(host.sign, "change")
            event.d["tag"] = tag
            event.d["index"] = index
            event.d["scene"] = scene
            context.m.a?.o(event)
            context.m.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event)
        }
    }
}
