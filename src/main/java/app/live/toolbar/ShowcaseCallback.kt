/*
 * Implements CacheDataContext with no members of its own, and the LiveAdWidget passed in is not
 * kept.
 */
package app.live.toolbar

import app.commerce.showcase.CacheDataContext
import com.meituan.robust.ChangeQuickRedirect

class ShowcaseCallback(@Suppress("UNUSED_PARAMETER") widget: LiveAdWidget) :
        CacheDataContext {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
