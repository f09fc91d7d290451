/*
 * Opens the soft keyboard on the search page's searchEdit; InviteContainerFragment posts this 100
 * ms after switching to search and cancels it in onDestroy.
 */
package app.live.interact.evronex

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.KeyboardUtil

class ShowInviteListRunnable(val fragment: InviteContainerFragment) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22390).isSupported) {
            return
        }
        // When searchFragment is null, a null view is passed.
        KeyboardUtil.showSoftKeyboard(fragment.context, fragment.searchFragment?.searchEdit)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
