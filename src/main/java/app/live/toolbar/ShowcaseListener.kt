/*
 * Implements FallbackUrlBuilder with no members of its own, and the LiveAdWidget passed in is not
 * kept.
 */
package app.live.toolbar

import app.commerce.showcase.FallbackUrlBuilder
import com.meituan.robust.ChangeQuickRedirect

class ShowcaseListener(@Suppress("UNUSED_PARAMETER") widget: LiveAdWidget) :
        FallbackUrlBuilder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
