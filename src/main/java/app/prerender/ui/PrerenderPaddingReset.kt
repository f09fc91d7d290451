/*
 * Runnable that zeroes all four paddings of the activity's contentLayout when run. A null
 * contentLayout is skipped, and an installed Robust patch may handle run in place of this body.
 */
package app.prerender.ui

import com.bytedance.ies.android.rifle.container.prerender.RiflePreRenderContainerActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PrerenderPaddingReset(val activity: RiflePreRenderContainerActivity): Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105064).isSupported) {
            return
        }
        activity.contentLayout?.setPadding(0, 0, 0, 0)
    }
}
