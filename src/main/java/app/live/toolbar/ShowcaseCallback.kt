/*
 * Supplies an ICommerceComponentCallback built from a LiveAdWidget, keeping each interface member
 * as the interface declares it, plus a shared changeQuickRedirect holder.
 */
package app.live.toolbar

import app.live.hostapi.ad.ICommerceComponentCallback
import com.meituan.robust.ChangeQuickRedirect

class ShowcaseCallback(@Suppress("UNUSED_PARAMETER") widget: LiveAdWidget) :
        ICommerceComponentCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
