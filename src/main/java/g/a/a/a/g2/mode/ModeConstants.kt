/*
 * Holds only the Robust patch redirect field and declares no constants.
 */
package g.a.a.a.g2.mode

import com.meituan.robust.ChangeQuickRedirect

object ModeConstants {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
