package app.search.hotspot

import com.meituan.robust.ChangeQuickRedirect

/**
 * The factory of the home menu's search tab; the menu builds the tab itself unless a patch
 * supplies it through this object's redirect.
 */
object SearchFragmentFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
