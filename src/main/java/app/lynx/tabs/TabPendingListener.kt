/*
 * Stores the tab passed to onPendingTab in presenter.pendingTab; TabChangeEventListener compares
 * it with the selected tab to report "click" and clears it after each event it sends.
 */
package app.lynx.tabs

import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabPendingListener(private val presenter: ImmersiveViewModel) :
    ImmersiveViewModel.AnimatedItem {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPendingTab(tab: TabLayout.Tab) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 112547).isSupported) {
            return
        }
        presenter.pendingTab = tab
    }
}
