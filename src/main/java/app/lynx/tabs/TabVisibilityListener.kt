/*
 * When the tab bar becomes visible, sets k on host.lynxContext.n to true, skipping this when
 * either is null; becoming hidden changes nothing.
 */
package app.lynx.tabs

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabVisibilityListener(private val host: ChallengeManager) : TabBarView.InvitingStatus {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The Boolean goes into the patch argument array as the byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 112583).isSupported) {
            return
        }
        if (visible) {
            val lynxContext = host.lynxContext
            if (lynxContext != null) {
                val pageState = lynxContext.n
                if (pageState != null) {
                    pageState.k = true
                }
            }
        }
    }
}
