/*
 * The object holds only the PatchProxy redirect field and declares no constants.
 */
package live.vs.room

import com.meituan.robust.ChangeQuickRedirect

object VSConstants {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
