/*
 * Holds one shared, settable ChangeQuickRedirect, which is null until assigned.
 */
package app.cache.proto

import com.meituan.robust.ChangeQuickRedirect

object PatchHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
