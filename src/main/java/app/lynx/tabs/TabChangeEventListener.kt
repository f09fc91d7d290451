/*
 * Sends a Lynx "change" custom event for each tab selection while presenter.tabChangeEnabled
 * holds, with the tab's tag, index and a scene, then resets the shared scroll and pending-tab
 * state.
 */
package app.lynx.tabs

import com.google.android.material.tabs.TabLayout
import com.lynx.tasm.TemplateAssembler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabChangeEventListener(private val presenter: ImmersiveViewModel) :
    TabLayout.OnTabSelectedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 112550).isSupported) {
            return
        }
        if (presenter.tabChangeEnabled) {
            val index = presenter.indexOf(tab)
            val context: g.r.f.o.f = presenter.lynxContext
            val runtime = context.m
            val event = g.r.f.r.b(presenter.sign, "change")
            // A null entry in tabTags for this index gives an empty tag.
            event.d.put("tag", presenter.tabTags[index] ?: "")
            event.d.put("index", index)
            // Scene is "" while a page scroll is flagged, "click" if TabPendingListener stored
            // this same tab, and "slide" otherwise; a swipe with pendingTab null gives "slide".
            event.d.put(
                "scene",
                if (!presenter.isPageScrolling) (if (presenter.pendingTab == tab) "click" else "slide") else ""
            )
            val assembler: TemplateAssembler? = runtime.a
            if (assembler != null) {
                assembler.o(event)
            }
            runtime.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event)
            // Clearing both values after sending stops one selection's state from labelling the
            // next one.
            presenter.isPageScrolling = false
            presenter.pendingTab = null
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
