/*
 * Empty singleton whose single member is a PatchProxy redirect field, starting as null.
 */
package app.live.task.rx

import com.meituan.robust.ChangeQuickRedirect

object TaskDefaults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
