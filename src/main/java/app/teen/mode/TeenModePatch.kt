/*
 * Holds one nullable, mutable ChangeQuickRedirect field, starting as null.
 */
package app.teen.mode

import com.meituan.robust.ChangeQuickRedirect

object TeenModePatch {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
