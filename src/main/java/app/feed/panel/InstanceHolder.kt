/*
 * Holds a static changeQuickRedirect slot and has no other state or behavior.
 */
package app.feed.panel

import com.meituan.robust.ChangeQuickRedirect

object InstanceHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
